/*
 * Places MainEnter3 with a fixed first argument of 1 and the back stack.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable

import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun EnterItem(
    backStack: BackStack<PageRoute>
) {
        MainEnter3(1, backStack)
}
