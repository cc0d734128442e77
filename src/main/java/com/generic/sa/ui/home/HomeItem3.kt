/*
 * Shows the entries at positions 12 through 15 of list through Main2HList2.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeItem3(
    list: SnapshotStateList<HomeGame>,
    stack: BackStack<PageRoute>
) {
        // The size check guards subList(12, 16); with 15 or fewer entries nothing is drawn.
        if (list.size >= 16)
            Main2HList2(stack, list.subList(12, 16))
}
