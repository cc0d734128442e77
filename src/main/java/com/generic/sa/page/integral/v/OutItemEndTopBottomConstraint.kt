/*
 * Constraint lambda that pins an item to its parent's end and centers it vertically by linking
 * both its top and bottom to the parent.
 */
package com.generic.sa.page.integral.v

import androidx.constraintlayout.compose.ConstrainScope

internal object OutItemEndTopBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.end.linkTo(
            constrainAs.parent.end
        )
        constrainAs.top.linkTo(
            constrainAs.parent.top
        )
        constrainAs.bottom.linkTo(
            constrainAs.parent.bottom
        )
    }

}
