/*
 * Renders one game from the block starting at index 8 as a Main2HItem1. A tap opens its detail
 * route like the other item composables.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem2Later(
    list: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        // With offset 8, index 0 reads list[8] and index 3 reads list[11]. It throws when index +
        // 8 is past the end.
        val gameItem = list[index + 8]
        Main2HItem1(gameItem) {
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
}
