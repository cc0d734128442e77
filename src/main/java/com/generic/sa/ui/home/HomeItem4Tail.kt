/*
 * Renders games counted back from the end of the list as Main2HItem2 cards. A tap opens the detail
 * route like the other items.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem4Tail(
    list: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        // With 30 games, index 0 reads list[29] and index 2 reads list[27]. The index must stay
        // below list.size.
        val gameItem = list[list.size - 1 - index]
        Main2HItem2(gameItem) {
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
}
