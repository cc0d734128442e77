/*
 * Renders Main3CardItem2 for the game at one fixed position in list, passing the back stack along.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun Home3New(
    list: SnapshotStateList<HomeGame>,
    stack: BackStack<PageRoute>,
    index: Int
) {
        // index must lie within list bounds, or the lookup throws.
        Main3CardItem2(list[index], stack)
}
