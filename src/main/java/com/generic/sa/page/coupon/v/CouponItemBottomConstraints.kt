/*
 * Constraint block that places an element below a reference, 8dp in from the parent's start edge.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CouponItemBottomConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(it.parent.start, 8.dp)
        it.top.linkTo(reference.bottom)
        // Linking both top and bottom centres the element vertically in the gap between the
        // reference's bottom and the parent bottom.
        it.bottom.linkTo(it.parent.bottom)
    }
}
