/*
 * Puts a cell under rowRef, stretching from rowRef's bottom to the parent's bottom, with start and
 * end matching rowRef so it stays in that column.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell4(private val rowRef: ConstrainedLayoutReference) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(rowRef.start)
        top.linkTo(rowRef.bottom)
        bottom.linkTo(parent.bottom)
        end.linkTo(rowRef.end)
    }
}
