package com.generic.sa.page.coupon.v

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class BaselineToReferenceConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // A baseline-to-baseline link keeps the text aligned even when the font sizes differ.
        scope.baseline.linkTo(reference.baseline)
    }
}
