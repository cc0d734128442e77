/*
 * Shows the game at a given index and, on click, opens the game-detail route for it.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun GameItem2(
    games: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        val game = games[index]

        val onClick = remember(game, backStack) {
            {
                // setInfo runs before push so GameDetail already carries this game when it lands
                // on the back stack.
                PageRoute.GameDetail.setInfo(game)
                backStack.push(PageRoute.GameDetail)
            }
        }

        Main1HItem(game, onClick)
}
