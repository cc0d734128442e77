package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

class EnterItem(private val backStack: BackStack<PageRoute>) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Renders MainEnter3 with the fixed argument 2 and the back stack.
        MainEnter3(2, backStack)
    }
}
