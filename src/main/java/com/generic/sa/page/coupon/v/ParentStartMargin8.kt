/*
 * Anchors a composable's start edge 8 dp from the parent's start, with no other edges linked.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal data object ParentStartMargin8 : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start, margin = 8.dp)
    }
}
