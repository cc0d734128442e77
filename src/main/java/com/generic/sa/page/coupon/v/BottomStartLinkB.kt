package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomStartLinkB(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Bottom and start match the reference, anchoring both at its bottom-start corner.
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
    }
}
