package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

class GameItemFromEnd(
    private val list: SnapshotStateList<HomeGame>,
    private val index: Int,
    private val backStack: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(item: LazyItemScope) {
        // Counts back from the last game: index 0 is the last element. Needs index < list.size.
        val gameItem = list[list.size - 1 - index]
        Main2HItem2(gameItem) {
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
    }
}
