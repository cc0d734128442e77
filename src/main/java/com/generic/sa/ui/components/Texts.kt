package com.generic.sa.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6

/**
 * Text centred in the bounds the modifier gives; by default the box fills the space its caller
 * gives it (an unbounded side wraps the text). Sizes are in sp with the line height equal to the
 * font size.
 */
@Composable
fun CenterText(
    modifier: Modifier = Modifier.fillMaxSize(),
    text: String,
    color: Color = C2,
    size: Int = 14,
    fontWeight: FontWeight = FontWeight.Normal
) {
    Box(modifier, contentAlignment = Alignment.Center) {
        Text(
            text,
            color = color,
            fontSize = size.sp,
            lineHeight = size.sp,
            fontWeight = fontWeight,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Text placed at the vertical centre of the start edge.
 */
@Composable
fun VCenterStartText(
    modifier: Modifier = Modifier,
    text: String,
    color: Color = C2,
    fontSize: Int = 14,
    fontWeight: FontWeight = FontWeight.Normal
) {
    Box(modifier, contentAlignment = Alignment.CenterStart) {
        Text(text, color = color, fontSize = fontSize.sp, fontWeight = fontWeight)
    }
}

/**
 * One line by default, cut with an ellipsis; start is a padding in dp before the text.
 */
@Composable
fun CustomText(
    text: String,
    color: Color = C2,
    fontSize: Int = 12,
    fontWeight: FontWeight = FontWeight.Normal,
    maxLines: Int = 1,
    lineHeight: Int = fontSize,
    start: Int = 0
) {
    Text(
        text,
        Modifier.padding(start = start.dp),
        color = color,
        fontSize = fontSize.sp,
        fontWeight = fontWeight,
        lineHeight = lineHeight.sp,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines
    )
}

// Large heading of the login and register pages.
@Composable
fun LRTitle(title: String) {
    Text(title, color = C2, fontSize = 24.sp, lineHeight = 24.sp, fontWeight = FontWeight.Bold)
}

@Composable
fun Label(text: String, modifier: Modifier = Modifier) {
    Text(text, modifier.padding(horizontal = 8.dp), color = C6, fontSize = 12.sp)
}

/**
 * Bold label; lineHeight is in sp, and the text sits in the middle of that line.
 */
@Composable
fun LabelBold(
    text: String,
    lineHeight: Int = 16,
    textAlign: TextAlign? = null,
    modifier: Modifier = Modifier
) {
    Text(
        text,
        modifier.padding(horizontal = 8.dp),
        color = C2,
        fontSize = 14.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = lineHeight.sp,
        textAlign = textAlign
    )
}
