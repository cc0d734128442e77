/*
 * Pins a composable to the parent's top-end corner with no margins on either edge.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope

internal data object EndTopToParentConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
    }
}
