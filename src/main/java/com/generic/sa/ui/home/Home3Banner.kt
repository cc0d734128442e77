/*
 * Home section that renders TopBanner1 and hands it the caller's navigation back stack unchanged.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack

@Composable
fun Home3Banner(
    stack: BackStack<PageRoute>
) {
        TopBanner1(stack)
}
