/*
 * Builds a Material Typography that overrides only the body1, button and caption styles; every
 * other style keeps the constructor's defaults.
 */
package com.generic.sa.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Each overridden style sets lineHeight equal to fontSize, so wrapped body1 text advances exactly
 * 16.sp per line and caption text advances 12.sp.
 */
val Typography = Typography(
    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp,
        fontFamily = FontFamily.Default,
        lineHeight = 16.sp
    ),
    button = TextStyle(
        fontWeight = FontWeight.W500,
        fontSize = 14.sp,
        fontFamily = FontFamily.Default,
        lineHeight = 14.sp
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = 12.sp,
        fontFamily = FontFamily.Default,
        lineHeight = 12.sp
    )
)
