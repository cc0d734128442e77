package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

class Home3EnterItem(private val stack: BackStack<PageRoute>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Scope is unused; MainEnter3 gets a fixed 3.
        MainEnter3(3, stack)
    }
}
