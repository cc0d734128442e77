/*
 * Shows the home entry section by calling MainEnter3 with the fixed first argument 2.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeEnter(
    backStack: BackStack<PageRoute>
) {
        MainEnter3(2, backStack)
}
