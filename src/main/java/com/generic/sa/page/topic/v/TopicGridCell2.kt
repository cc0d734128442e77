/*
 * Places a cell between leftRef's end and rightRef's start, and copies leftRef's top and bottom so
 * it sits centered in the same row as its left neighbour.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell2(
    private val leftRef: ConstrainedLayoutReference,
    private val rightRef: ConstrainedLayoutReference
) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(leftRef.end)
        top.linkTo(leftRef.top)
        bottom.linkTo(leftRef.bottom)
        end.linkTo(rightRef.start)
    }
}
