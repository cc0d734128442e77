/*
 * Constraint block that only links an element's top to a horizontal guideline, leaving its other
 * edges unconstrained.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class CouponItemGuidelineConstraints(val guideLine: ConstraintLayoutBaseScope.HorizontalAnchor) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.top.linkTo(guideLine)
    }
}
