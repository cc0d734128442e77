package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal data object ParentStartMargin8C : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Horizontal start is fixed 8dp from the parent; top and bottom stay unconstrained.
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
    }
}
