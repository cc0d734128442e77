/*
 * Takes start and end from itemRef and top and bottom from columnRef, so the cell sits centered
 * where itemRef's column meets columnRef's row, like the rowRef-based cell.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell6(
    private val itemRef: ConstrainedLayoutReference,
    private val columnRef: ConstrainedLayoutReference
) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(itemRef.start)
        top.linkTo(columnRef.top)
        bottom.linkTo(columnRef.bottom)
        end.linkTo(itemRef.end)
    }
}
