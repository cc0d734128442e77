/*
 * Draws one row of a lazy topic list from a shared snapshot list, and routes the row's reply
 * action through the view model and a bottom sheet.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.generic.sa.page.topic.m.GameTopicBean
import com.generic.sa.page.topic.vm.GYGViewModel
import com.generic.sa.ui.components.HLine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class GameTopicItemContent(
    private val topic: SnapshotStateList<GameTopicBean>,
    private val vm: GYGViewModel,
    private val scope: CoroutineScope,
    private val state: ModalBottomSheetState,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        val bean = topic[index]
        // Remembers the tid chosen for a reply and opens the reply sheet
        TopicItem(bean, vm) { tid ->
            vm.replyTid.intValue = tid
            // show suspends, so it runs in a coroutine on the given scope, after the tid has been
            // stored.
            scope.launch {
                state.show()
            }
        }
        // The divider goes only between rows: with 3 topics, indexes 0 and 1 get one and index 2
        // does not.
        if (index < topic.size - 1) {
            HLine(16, height = 5)
        }
    }
}
