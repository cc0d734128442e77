/*
 * Constraint lambda for Compose ConstraintLayout that centers an item vertically in its parent and
 * places its end just before a referenced item's start.
 */
package com.generic.sa.page.integral.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class OutItemEndToReferenceConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(
            constrainAs.parent.top
        )
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom
        )
        // The 4.dp margin leaves a gap between this item and the reference, so the two never
        // touch.
        constrainAs.end.linkTo(
            reference.start, 4.dp
        )
    }

}
