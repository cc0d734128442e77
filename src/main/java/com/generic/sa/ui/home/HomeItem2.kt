/*
 * Renders one game from the block starting at index 4 as a Main2HItem1. A tap opens its detail
 * route the same way HomeItem1 does.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem2(
    list: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        // With offset 4, index 0 reads list[4] and index 2 reads list[6]. It throws when index + 4
        // is past the end.
        val gameItem = list[index + 4]
        Main2HItem1(gameItem) {
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
}
