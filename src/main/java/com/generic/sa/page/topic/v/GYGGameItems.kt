/*
 * Renders one row of the game list: it takes the bean at the given index from the shared state
 * list, draws it with GameTopicItem, passing the back stack for navigation, and then draws a
 * divider.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.topic.m.GYGGameBean
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.HLine
import com.github.zsoltk.compose.router.BackStack

class GYGGameItems(
    private val list: SnapshotStateList<GYGGameBean>,
    private val bs: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // An index outside the list's bounds makes the get call throw rather than render an empty
        // row.
        GameTopicItem(list[index], bs)
        HLine(horizontal = 15)
    }
}
