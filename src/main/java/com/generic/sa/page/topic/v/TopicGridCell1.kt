/*
 * Constrains the first grid cell to the parent's top and start edges and to the cells below and to
 * the right, so two-sided links center it between them.
 */
package com.generic.sa.page.topic.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopicGridCell1(
    private val belowRef: ConstrainedLayoutReference,
    private val rightRef: ConstrainedLayoutReference
) {
    operator fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
        start.linkTo(parent.start)
        top.linkTo(parent.top)
        bottom.linkTo(belowRef.top)
        end.linkTo(rightRef.start)
    }
}
