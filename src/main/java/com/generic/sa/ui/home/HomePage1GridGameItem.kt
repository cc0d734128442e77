package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

internal class HomePage1GridGameItem(
    private val games: SnapshotStateList<HomeGame>,
    private val column: Int,
    private val row: Int,
    private val backStack: BackStack<PageRoute>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Four games per row, skipping the first four: row 0, column 0 reads games[4]; row 1,
        // column 3 reads games[11].
        val game = games[column + (row + 1) * 4]

        val onClick = remember(game, backStack) {
            {
                // Set before the push so GameDetail already holds this game.
                PageRoute.GameDetail.setInfo(game)
                backStack.push(PageRoute.GameDetail)
            }
        }

        Main1HItem(data = game, onClick = onClick)
    }

}
