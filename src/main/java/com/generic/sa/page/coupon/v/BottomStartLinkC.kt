package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomStartLinkC(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Aligned to the reference's bottom-start corner; top and end remain unlinked.
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
    }
}
