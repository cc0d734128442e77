/*
 * Takes start and end from rowRef and top and bottom from columnRef, so the cell sits where
 * rowRef's column crosses columnRef's row, centered within both pairs of bounds.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell5(
    private val rowRef: ConstrainedLayoutReference,
    private val columnRef: ConstrainedLayoutReference
) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(rowRef.start)
        top.linkTo(columnRef.top)
        bottom.linkTo(columnRef.bottom)
        end.linkTo(rowRef.end)
    }
}
