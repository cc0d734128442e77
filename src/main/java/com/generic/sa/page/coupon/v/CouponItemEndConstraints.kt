/*
 * Constraint block that places an element 8dp to the right of a reference.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class CouponItemEndConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(it: ConstrainScope) {
        it.start.linkTo(reference.end, 8.dp)
        it.top.linkTo(reference.top)
        // Linking to both the reference's top and bottom centres the element vertically on the
        // reference.
        it.bottom.linkTo(reference.bottom)
    }
}
