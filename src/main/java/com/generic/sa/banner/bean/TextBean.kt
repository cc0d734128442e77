/*
 * Holds the text and styling that ComposableText passes to Text; the defaults leave colour, size
 * and alignment to Text itself.
 */
package com.generic.sa.banner.bean

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit

class TextBean(
    var text: String,
    var modifier: Modifier = Modifier,
    var color: Color = Color.Unspecified,
    var fontSize: TextUnit = TextUnit.Unspecified,
    var textAlign: TextAlign? = null
)
