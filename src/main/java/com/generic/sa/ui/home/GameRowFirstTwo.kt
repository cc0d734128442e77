package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

class GameRowFirstTwo(
    private val list: SnapshotStateList<HomeGame>,
    private val backStack: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // subList is a view of the first two games. It throws if the list holds fewer than two.
        Main2H2(list.subList(0, 2), backStack)
    }
}
