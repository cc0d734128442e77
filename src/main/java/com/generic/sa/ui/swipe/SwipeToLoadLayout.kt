package com.generic.sa.ui.swipe

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import com.generic.sa.ui.pages.LoadingIndicator

/**
 * Pull-up-to-load: pulling at least 48dp past the end of the content calls onRefresh once, when
 * the finger lifts. Content that does not scroll, such as an empty view, counts as at its end.
 * While loading is true a spinner shows at the bottom.
 */
@Composable
fun SwipeToLoadLayout(loading: Boolean, onRefresh: () -> Unit, content: @Composable () -> Unit) {
    val currentOnRefresh by rememberUpdatedState(onRefresh)
    val threshold = with(LocalDensity.current) { 48.dp.toPx() }
    val pull = remember(threshold) { PullUp(threshold) { currentOnRefresh() } }
    Box(
        Modifier
            .fillMaxSize()
            .nestedScroll(pull)
            .draggable(
                rememberDraggableState(pull::drag),
                Orientation.Vertical,
                onDragStopped = { pull.release() }
            )
    ) {
        content()
        if (loading) {
            Box(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 8.dp)
            ) { LoadingIndicator() }
        }
    }
}

private class PullUp(private val threshold: Float, private val onPull: () -> Unit) : NestedScrollConnection {
    private var pulled = 0f

    // Upward movement left over by the content means it is already at its end.
    fun drag(dy: Float) {
        if (dy < 0f) pulled -= dy
    }

    fun release() {
        if (pulled >= threshold) onPull()
        pulled = 0f
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) drag(available.y)
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        release()
        return Velocity.Zero
    }
}
