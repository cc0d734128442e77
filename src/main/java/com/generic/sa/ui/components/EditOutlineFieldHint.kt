package com.generic.sa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// Hint content shown inside the outlined edit field.
@Composable
internal fun EditOutlineFieldHint(hintStr: String, hintColor: Color, s: Int) {
    CenterText(text = hintStr, color = hintColor, size = s)
}
