/*
 * Shows an indeterminate Material circular spinner in a fixed 36 dp box.
 */
package com.generic.sa.ui.pages

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LoadingIndicator() {
    // Padding applied after size sits inside the box, so the ring draws in 28 dp.
    CircularProgressIndicator(
        modifier = Modifier
            .size(36.dp)
            .padding(4.dp)
    )
}
