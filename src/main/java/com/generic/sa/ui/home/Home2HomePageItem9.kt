package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

class Home2HomePageItem9(
    private val list: SnapshotStateList<HomeGame>,
    private val stack: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Needs at least 16 games; subList(12, 16) shows the four at indices 12 to 15.
        if (list.size >= 16)
            Main2HList2(stack, list.subList(12, 16))
    }
}
