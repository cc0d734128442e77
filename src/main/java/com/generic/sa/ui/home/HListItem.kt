/*
 * Shows the game at an index through Main1VerticalItem and, on click, stores it on the GameDetail
 * route and pushes that route.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun HListItem(
    games: SnapshotStateList<HomeGame>,
    backStack: BackStack<PageRoute>,
    index: Int
) {
        // Unchecked index: it must lie within games.size.
        val game = games[index]

        val onClick = remember(game, backStack) {
            {
                PageRoute.GameDetail.setInfo(game)
                backStack.push(PageRoute.GameDetail)
            }
        }

        Main1VerticalItem(game, onClick)
}
