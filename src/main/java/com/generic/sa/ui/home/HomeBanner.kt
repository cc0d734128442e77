/*
 * Places TopBanner1 on the home screen, handing it the same back stack the other home sections
 * use.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack
import com.generic.sa.route.PageRoute

@Composable
fun HomeBanner(
    backStack: BackStack<PageRoute>
) {
        TopBanner1(backStack)
}
