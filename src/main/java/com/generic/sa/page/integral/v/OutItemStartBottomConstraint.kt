/*
 * Constraint lambda that pins an item to its parent's start and bottom edges, with an 8.dp margin
 * lifting it above the bottom.
 */
package com.generic.sa.page.integral.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal object OutItemStartBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(
            constrainAs.parent.start
        )
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom, 8.dp
        )
    }

}
