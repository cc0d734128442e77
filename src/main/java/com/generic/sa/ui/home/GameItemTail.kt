/*
 * Shows one game counted back from the end of the list and opens its detail page on click.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun GameItemTail(
    games: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        // 从列表末尾倒序取
        val game = games[games.size - 1 - index]

        // Index 0 on a ten-game list picks games[9]; the lambda is keyed on that game, so it is
        // rebuilt when the list grows and the pick shifts.
        val onClick = remember(game, backStack) {
            {
                PageRoute.GameDetail.setInfo(game)
                backStack.push(PageRoute.GameDetail)
            }
        }

        Main1HItem(game, onClick)
}
