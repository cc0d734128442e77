/*
 * Constraint block that lines an element up on a reference's text baseline, placed to the
 * reference's left.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CouponItemBaselineConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.baseline.linkTo(reference.baseline)
        it.end.linkTo(reference.start)
        // With both start and end linked, the element is centred between the parent start (plus
        // 8dp) and the reference's start.
        it.start.linkTo(it.parent.start, 8.dp)
    }
}
