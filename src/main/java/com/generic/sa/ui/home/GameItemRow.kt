/*
 * Shows one game from a four-wide grid and opens its detail page on click.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
internal fun GameItemRow(
    games: SnapshotStateList<HomeGame>,
    column: Int,
    row: Int,
    backStack: BackStack<PageRoute>
) {
        // Skips the first four games: column 2, row 0 reads index 2 + (0 + 1) * 4 = 6; columns 0
        // to 3 keep rows from overlapping.
        val game = games[column + (row + 1) * 4]

        val onClick = remember(game, backStack) {
            {
                PageRoute.GameDetail.setInfo(game)
                backStack.push(PageRoute.GameDetail)
            }
        }

        Main1HItem(game, onClick)
}
