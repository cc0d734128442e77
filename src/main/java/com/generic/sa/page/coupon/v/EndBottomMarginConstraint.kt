/*
 * Anchors a composable to the parent's bottom-end corner, 16 dp in from the end and 9 dp up from
 * the bottom.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

internal data object EndBottomMarginConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end, margin = 16.dp)
        scope.bottom.linkTo(scope.parent.bottom, margin = 9.dp)
    }
}
