package com.generic.sa.banner.custom.text

import androidx.compose.material.Text
import androidx.compose.runtime.Composable

import com.generic.sa.banner.bean.TextBean

// Shows the bean's text with its own modifier, colour, size and alignment.
@Composable
fun ComposableText(text: TextBean) = Text(
    text = text.text,
    modifier = text.modifier,
    color = text.color,
    fontSize = text.fontSize,
    textAlign = text.textAlign
)
