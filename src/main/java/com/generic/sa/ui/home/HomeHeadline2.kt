/*
 * Shows the first two games through Main2H2, and HomeHeadline1 shows the rest from index 2.
 */
package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeHeadline2(
    list: SnapshotStateList<HomeGame>,
    backStack: BackStack<PageRoute>
) {
        // Throws when fewer than two games are loaded.
        Main2H2(list.subList(0, 2), backStack)
}
