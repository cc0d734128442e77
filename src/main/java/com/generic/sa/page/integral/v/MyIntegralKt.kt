/*
 * Defines reusable Compose ConstraintLayout constraint blocks, each a function object that takes a
 * ConstrainScope and links the element's anchors to the parent or to one captured reference. The
 * singleton objects hold no state and can be shared across items. The classes capture a
 * ConstrainedLayoutReference, which should come from the same ConstraintLayout as the scope they
 * are applied in. Used together, the c1 and c2 blocks can chain elements side by side: one ends at
 * c2's start, another starts at c1's end.
 */
package com.generic.sa.page.integral.v

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * With both horizontal anchors set, the element is centred, at the default 0.5 bias, in the gap
 * between c1's end and the parent's end, and it is centred vertically in the parent.
 */
private class DetailPageStartToC1EndConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c1.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}

private class DetailPageStartTopBottomEndToC2Constraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(c2.start)
    }
}

/**
 * Only bottom and start are linked, so the element keeps its own size and sits on c2's bottom-left
 * corner, overlapping c2.
 */
private class DetailPageC2BottomStartConstraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(c2.bottom)
        scope.start.linkTo(c2.start)
    }
}

private class DetailPageBottomStartConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(c1.bottom)
        scope.start.linkTo(c1.start)
    }
}

/**
 * With no bottom or end link, the element stays at the parent's top-left, 8dp below the top edge.
 */
internal object IncomeItemStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}

internal object OutItemStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}

/**
 * Linking both edges to c1's edges centres the element horizontally over c1, even when the two
 * widths differ.
 */
private class DetailPageMatchC1HorizontalConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c1.start)
        scope.end.linkTo(c1.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

private class DetailPageMatchC2Constraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c2.start)
        scope.end.linkTo(c2.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

/**
 * This mirrors the top-anchored objects: the element sits 8dp above the parent's bottom edge
 * instead.
 */
internal object IncomeItemStartBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom, 8.dp)
    }
}

/**
 * Linking both top and bottom centres the element vertically, and its end is flush with the
 * parent's end.
 */
internal object IncomeItemEndTopBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

internal class IncomeItemEndToRefConstraint(private val reference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // The 4dp margin keeps the amount from touching the points icon, as in OutItem.
        scope.end.linkTo(reference.start, 4.dp)
    }
}
