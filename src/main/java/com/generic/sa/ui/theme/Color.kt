package com.generic.sa.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * Names give the value: one or two hex digits repeat to six (C2 = #222222, CF3 = #F3F3F3), three
 * digits double up as in CSS (CF90 = #FF9900), a digit before "_" is the alpha nibble (C8_DDF =
 * #88DDDDFF) and A11 marks alpha 0x11. C277 and CCat are the 277 and cat brand colours.
 */
val C2 = Color(0xFF222222)
val C3 = Color(0xFF333333)
val C6 = Color(0xFF666666)
val C7E = Color(0xFF7E7E7E)
val C8 = Color(0xFF888888)
val C9 = Color(0xFF999999)
val CE = Color(0xFFEEEEEE)
val CE3 = Color(0xFFE3E3E3)
val CF0 = Color(0xFFF0F0F0)
val CF3 = Color(0xFFF3F3F3)
val CF8 = Color(0xFFF8F8F8)
val CF9 = Color(0xFFF9F9F9)
val CFA = Color(0xFFFAFAFA)
val CF90 = Color(0xFFFF9900)
val C240 = Color(0xFF224400)
val C151A16 = Color(0xFF151A16)
val C69F8E4 = Color(0xFF69F8E4)
val C8_002 = Color(0x88000022)
val C8_DDF = Color(0x88DDDDFF)
val C277 = Color(0xFFFF8000)
val C277A11 = Color(0x11FF8000)
val CCat = Color(0xFFFF4E4E)
val CCatA11 = Color(0x11FF4E4E)
val WHITE = Color(0xFFFFFFFF)
val MainColor = C277
val HomeStateColor = Color(0xFFFF9B28)
val TextOrange = Color(0xFFFF9100)
val TextRed = Color(0xFFFF3B30)
val GREEN1 = Color(0xFF2BD67B)
val RED1 = Color(0xFFFF6B6B)
val RED2 = Color(0xFFFF3B30)
val YELLOW1 = Color(0xFFFFC400)
val YELLOW2 = Color(0xFFFFD700)

// Lower-case names some pages use. On the JVM their getters would clash with the capitalised
// ones, hence the JvmNames.
@get:JvmName("cF3") val cF3 = CF3
@get:JvmName("mainColor") val mainColor = MainColor
@get:JvmName("textOrange") val textOrange = TextOrange
