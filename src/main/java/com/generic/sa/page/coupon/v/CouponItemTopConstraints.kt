/*
 * Constraint block that puts an element above a horizontal guideline, starting at a reference's
 * end edge.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class CouponItemTopConstraints(
    private val guideLine: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(it.parent.top)
        // With the parent top and the guideline both linked, the element is centred vertically in
        // the band above the guideline.
        it.bottom.linkTo(guideLine)
        it.start.linkTo(reference.end)
    }
}
