/*
 * Leaves the scope untouched, so invoking it adds no links to any edge.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope

internal data object EmptyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
    }
}
