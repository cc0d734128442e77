/*
 * Renders MainEnter3 with the fixed first argument 3 and the caller's back stack.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun Home3Enter(
    stack: BackStack<PageRoute>
) {
        MainEnter3(3, stack)
}
