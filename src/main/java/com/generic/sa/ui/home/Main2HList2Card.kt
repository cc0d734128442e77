/*
 * Renders one game from list as a Main2CardItem2 card whose click stores that game on the detail
 * route and pushes the route.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun Main2HList2Card(
    list: List<HomeGame>,
    index: Int,
    stack: BackStack<PageRoute>
) {
        val current = list[index]
        // Keyed on current, so the click lambda is rebuilt whenever a different game sits at
        // index.
        val onClick = remember(current, stack) {
            {
                PageRoute.GameDetail.setInfo(current)
                stack.push(PageRoute.GameDetail)
            }
        }
        Main2CardItem2(current, onClick)
}
