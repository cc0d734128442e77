package com.generic.sa.ui.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

@Composable
fun HomeHeadline1(
    list: SnapshotStateList<HomeGame>,
    backStack: BackStack<PageRoute>
) {
        // Everything after the two games HomeHeadline2 shows. Empty when size is 2, and it
        // throws below 2.
        Main2HList(list.subList(2, list.size), backStack)
}
