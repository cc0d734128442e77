package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal data object ParentStartMargin8B : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Only the start edge is linked, 8dp from the parent; nothing is set vertically.
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
    }
}
