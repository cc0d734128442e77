/*
 * Compose modifiers for placing and decorating content. The three placement modifiers measure the
 * child with the incoming constraints, claim the full maximum width and height, and then offset
 * the child inside that box. The rest paint rounded linear gradients or set a fixed size in dp.
 */
package com.generic.sa.ext

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

// 占满父布局的约束并将内容居中放置
fun Modifier.centerInParent(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(constraints.maxWidth, constraints.maxHeight) {
        // Example: a maxWidth of 300 and a child width of 100 give x = 100; integer division drops
        // an odd leftover pixel, and placeRelative mirrors x in right-to-left layouts.
        placeable.placeRelative(
            x = (constraints.maxWidth - placeable.measuredWidth) / 2,
            y = (constraints.maxHeight - placeable.measuredHeight) / 2
        )
    }
}

/**
 * Centers the child horizontally like centerInParent, but keeps it against the top edge.
 */
fun Modifier.centerHorizontalInParent(): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(constraints.maxWidth, constraints.maxHeight) {
        placeable.placeRelative(
            x = (constraints.maxWidth - placeable.measuredWidth) / 2,
            y = 0
        )
    }
}

/**
 * Pins the child to the end edge: a maxWidth of 300 and a child width of 80 give x = 220. Passing
 * verticalCenter as false keeps the child at the top.
 */
fun Modifier.endInParent(verticalCenter:Boolean = true): Modifier = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    layout(constraints.maxWidth, constraints.maxHeight) {
        placeable.placeRelative(
            x = constraints.maxWidth - placeable.measuredWidth,
            y = if (verticalCenter) (constraints.maxHeight - placeable.measuredHeight) / 2 else 0
        )
    }
}

/**
 * Three-stop gradient from start through mid to end, which defaults to transparent. With no
 * offsets given, linearGradient runs diagonally from the top-left to the bottom-right.
 */
fun Modifier.gradientShape2(
    start: Color = Color(0xFFFF9B28),
    mid: Color = Color(0xABFFC628),
    end: Color = Color.Transparent,
    cornerRadius: Int = 4
): Modifier = background(
    brush = Brush.linearGradient(
        listOf(
            start, mid,end
        )
    ),
    RoundedCornerShape(cornerRadius.dp)
)

/**
 * Two-color form of gradientShape2, with the same diagonal direction and cornerRadius in dp.
 */
fun Modifier.gradientShape(
    start: Color = Color(0xFFF044F8),
    end: Color = Color(0xFFFD0209),
    cornerRadius: Int = 4
): Modifier = background(
    brush = Brush.linearGradient(
        listOf(
            start, end
        )
    ),
    RoundedCornerShape(cornerRadius.dp)
)

/**
 * Both arguments are dp values; the defaults give a 40 by 8 box.
 */
fun Modifier.wh(w:Int = 40,h:Int = 8):Modifier{
    return this.size(w.dp,h.dp)
}
