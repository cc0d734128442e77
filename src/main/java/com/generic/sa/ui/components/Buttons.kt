/*
 * Rounded, clickable buttons, each a Box with its text centred inside. Each button's modifier
 * chain sets the size, clips to the shape, paints the fill or border, and then adds the click.
 * Since the clip comes before the background and clickable, both the fill and the press ripple
 * stay inside the rounded shape. Sizes are Int dp, converted where they are used. lineHeight
 * equals fontSize, so the text's line box is no taller than the font.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.ui.theme.MainColor
import com.generic.sa.ui.theme.WHITE

// Sizes are in dp and the font size in sp.
@Composable
fun RoundedCornerButtonSolid(
    width: Int = 60,
    height: Int = 30,
    radius: Int = 6,
    text: String,
    fontSize: Int = 14,
    onClick: () -> Unit
) {
    // A 60×30 button with radius 6 gets 6dp corners. Moving clip after background would paint
    // square corners.
    Box(
        Modifier
            .size(width.dp, height.dp)
            .clip(RoundedCornerShape(radius.dp))
            .background(MainColor)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = WHITE, fontSize = fontSize.sp, lineHeight = fontSize.sp)
    }
}

// Outline and text both take color.
@Composable
fun RoundedCornerButtonStroke(
    width: Int = 72,
    height: Int = 28,
    radius: Int = 14,
    text: String,
    color: Color = MainColor,
    onClick: () -> Unit
) {
    // The border uses the same shape as the clip, so the 1dp outline follows the rounded edge.
    Box(
        Modifier
            .size(width.dp, height.dp)
            .clip(RoundedCornerShape(radius.dp))
            .border(1.dp, color, RoundedCornerShape(radius.dp))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = color, fontSize = 12.sp, lineHeight = 12.sp)
    }
}

/**
 * Shared by RoundedCornerGradientButton and the default colours of
 * RoundedFullCornerGradientButton.
 */
private val orangeGradient = listOf(Color(0xFFFFB028), Color(0xFFFF8000))

@Composable
fun RoundedCornerGradientButton(contents: String, onClick: () -> Unit) {
    // The fixed 28dp height with a 14dp radius (half of it) makes both ends semicircles.
    Box(
        Modifier
            .size(72.dp, 28.dp)
            .clip(RoundedCornerShape(14.dp))
            .background(Brush.horizontalGradient(orangeGradient))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(contents, color = WHITE, fontSize = 12.sp, lineHeight = 12.sp)
    }
}

/**
 * Full-width pill h dp high, inset by pad dp on each side, filled with a start-to-end gradient.
 */
@Composable
fun RoundedFullCornerGradientButton(
    h: Int,
    pad: Int = 0,
    startColor: Color = orangeGradient[0],
    endColor: Color = orangeGradient[1],
    title: String = "",
    titleSize: Int = 14,
    titleColor: Color = WHITE,
    titleWeight: FontWeight = FontWeight.Bold,
    onClick: () -> Unit
) {
    // Padding comes after fillMaxWidth, so pad narrows the pill by 2×pad: a 360dp-wide parent with
    // pad 16 gives a 328dp pill. RoundedCornerShape(50) means 50 percent, so the ends stay round
    // for any h.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = pad.dp)
            .height(h.dp)
            .clip(RoundedCornerShape(50))
            .background(Brush.horizontalGradient(listOf(startColor, endColor)))
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(title, color = titleColor, fontSize = titleSize.sp, lineHeight = titleSize.sp, fontWeight = titleWeight)
    }
}
