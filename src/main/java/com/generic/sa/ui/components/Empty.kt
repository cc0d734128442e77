/*
 * Draws a full-screen white placeholder with the empty_gray image centered in it.
 */
package com.generic.sa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.generic.sa.R
import com.generic.sa.ui.theme.WHITE

/**
 * Takes no parameters, so callers cannot resize or restyle it.
 */
@Composable
public fun EmptyView() {
    Box(modifier = Modifier.fillMaxSize().background(WHITE)) {
        // The image spans the full width and aspectRatio(1.0f) makes it square when the height
        // allows, e.g. a 360-wide box gives a 360 by 360 image, centered vertically.
        Image(
            painter = painterResource(R.mipmap.empty_gray),
            contentDescription = "empty",
            modifier = Modifier.fillMaxWidth().aspectRatio(1.0f).align(Alignment.Center)
        )
    }
}
