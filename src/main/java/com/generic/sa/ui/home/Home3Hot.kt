/*
 * Shows the game at the shared selected index as a Main3CardItem1 card, and opens the detail route
 * for that game when tapped.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun Home3Hot(
    list: SnapshotStateList<HomeGame>,
    index: MutableIntState,
    stack: BackStack<PageRoute>
) {
        // Throws if index holds a value outside the list bounds.
        val current = list[index.intValue]
        val onClick = remember(list, index, stack) {
            {
                // Reads index again at click time instead of reusing current, so the tap opens
                // whichever game is selected then; setInfo runs before push.
                PageRoute.GameDetail.setInfo(list[index.intValue])
                stack.push(PageRoute.GameDetail)
            }
        }
        Main3CardItem1(current, onClick)
}
