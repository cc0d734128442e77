/*
 * Centres a composable horizontally in the parent, leaving its vertical position unconstrained.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope

internal data object ParentStartEndConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
