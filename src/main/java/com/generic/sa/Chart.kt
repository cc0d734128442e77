/*
 * Draws a bar chart of values on a padded full-size canvas, each bar's height scaled against the
 * largest value, above a gray baseline along the bottom edge.
 */
package com.generic.sa

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp

@Composable
fun Chart(values: List<Float> = listOf(3f, 7f, 5f, 9f, 4f, 6f)) {
    Canvas(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp)
            .testTag("chart")
    ) {
        // An empty list has no maximum, so nothing is drawn at all.
        val max = values.maxOrNull() ?: return@Canvas
        val slot = size.width / values.size
        values.forEachIndexed { i, v ->
            val h = size.height * v / max
            drawRect(Color(0xFF4C8DF6), Offset(i * slot + slot * 0.2f, size.height - h), Size(slot * 0.6f, h))
        }
        drawLine(Color.Gray, Offset(0f, size.height), Offset(size.width, size.height), 2f)
    }
}
