/*
 * Renders the game at list[index] as a Main2CardItem. A tap stores that game on
 * PageRoute.GameDetail and pushes the route.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem1(
    list: SnapshotStateList<HomeGame>,
    index: Int,
    backStack: BackStack<PageRoute>
) {
        val gameItem = list[index]
        Main2CardItem(gameItem) {
            // setInfo runs before push, so the route already carries this game when it goes on the
            // stack.
            PageRoute.GameDetail.setInfo(gameItem)
            backStack.push(PageRoute.GameDetail)
        }
}
