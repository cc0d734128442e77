/*
 * Pins a composable's bottom and start edges to those of another laid-out reference, leaving its
 * top and end free.
 */
package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BottomStartLink(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
    }
}
