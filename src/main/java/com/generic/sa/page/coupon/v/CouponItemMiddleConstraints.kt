/*
 * Constraint block for an element 8dp from the parent start, stacked between a horizontal
 * guideline and a reference placed below it.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class CouponItemMiddleConstraints(
    private val guideLine: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start, 8.dp)
        it.top.linkTo(guideLine)
        // With top on the guideline and bottom on the reference's top, the element is centred
        // vertically in that band.
        it.bottom.linkTo(reference.top)
    }
}
