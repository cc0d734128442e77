/*
 * Shows one image loaded by Coil from a fixed address, with a placeholder while it loads and a 100
 * ms crossfade.
 */
package com.generic.sa.page.test

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.generic.sa.R

@Composable
fun TestPage() {
    val context = LocalContext.current
    val request = ImageRequest.Builder(context)
        .data("https://p1.example/2021/11/23/619c40887a577.gif")
        .crossfade(100)
        .placeholder(R.mipmap.ph_icon)
        .build()

    // scale(1f) leaves the size unchanged, and the empty contentDescription gives accessibility
    // services no label to read.
    Image(
        painter = rememberAsyncImagePainter(request),
        contentDescription = "",
        modifier = Modifier.scale(1f)
    )
}
