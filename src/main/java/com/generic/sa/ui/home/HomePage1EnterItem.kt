package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

internal class HomePage1EnterItem(
    private val backStack: BackStack<PageRoute>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // MainEnter3 always receives 1 first here, plus the shared back stack.
        MainEnter3(1, backStack)
    }

}
