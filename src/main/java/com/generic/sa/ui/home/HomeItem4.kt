/*
 * Renders one game as a Main2HItem2 from the block starting at index 16, laid out in rows of four.
 * A tap opens its detail route.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem4(
    list: SnapshotStateList<HomeGame>,
    index: Int,
    row: Int,
    backStack: BackStack<PageRoute>
) {
        // Row 0, index 0 reads list[16], and row 1, index 2 reads 16 + 4 + 2 = list[22].
        val gameItem = list[index + 16 + row * 4]
        Main2HItem2(gameItem) {
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
}
