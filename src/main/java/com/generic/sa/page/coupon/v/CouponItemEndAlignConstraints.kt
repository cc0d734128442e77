/*
 * Constraint block that holds an element 8dp in from the parent's end, below a horizontal
 * guideline.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class CouponItemEndAlignConstraints(
    private val guideLine: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.end.linkTo(it.parent.end, 8.dp)
        it.top.linkTo(guideLine)
        // With top and bottom both linked, the element is centred vertically between the guideline
        // and the parent bottom.
        it.bottom.linkTo(it.parent.bottom)
    }
}
