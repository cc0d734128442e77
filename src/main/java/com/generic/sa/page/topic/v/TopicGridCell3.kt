/*
 * Places the last cell of a row between leftRef's end and the parent's end, taking its top and
 * bottom from rowRef so it lines up in that row.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell3(
    private val leftRef: ConstrainedLayoutReference,
    private val rowRef: ConstrainedLayoutReference
) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(leftRef.end)
        top.linkTo(rowRef.top)
        bottom.linkTo(rowRef.bottom)
        end.linkTo(parent.end)
    }
}
