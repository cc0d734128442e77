/*
 * Three composables load a remote image by URL through Coil, showing the ph_icon mipmap while
 * loading and crossfading in over 100 ms. Each builds its request from the current LocalContext
 * and skips transformations when the URL ends in ".gif". They differ only in shape and sizing: a
 * rounded icon, a circle-cropped icon, or an image stretched to fill its bounds.
 */
package com.generic.sa.ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import coil.transform.Transformation
import com.generic.sa.R

@Composable
fun NetworkImageIcon(url: String, modifier: Modifier = Modifier) {
    // The match is case-sensitive and covers the whole string, so "a.GIF" or "a.gif?v=2" counts as
    // non-GIF and gets transformed.
    var isGif = url.endsWith(".gif")
    // 8.dp.value is the raw float 8, so Coil rounds corners by 8 pixels, not 8 dp.
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(100)
                // GIFs are loaded without transformations
                .transformations(*if (isGif) arrayOf<Transformation>() else arrayOf(RoundedCornersTransformation(8.dp.value)))
                .placeholder(R.mipmap.ph_icon)
                .build()
        ),
        contentDescription = "",
        modifier = modifier
            .scale(1f)
    )
}

@Composable
fun NetworkImageCircleIcon(url: String, modifier: Modifier = Modifier) {
    var isGif = url.endsWith(".gif")
    // The CircleShape clip at draw time keeps GIFs round too, since they skip the circle crop.
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(100)
                // GIFs are loaded without transformations
                .transformations(*if (isGif) arrayOf<Transformation>() else arrayOf(CircleCropTransformation()))
                .placeholder(R.mipmap.ph_icon)
                .build()
        ),
        contentDescription = "",
        modifier = modifier
            .scale(1f)
            .clip(CircleShape)
    )
}

@Composable
fun NetworkImage(url: String, modifier: Modifier = Modifier) {
    var isGif = url.endsWith(".gif")
    // FillBounds stretches the image to the modifier's size whatever its aspect ratio, and
    // clipToBounds keeps drawing inside that area.
    Image(
        painter = rememberAsyncImagePainter(
            model = ImageRequest.Builder(LocalContext.current)
                .data(url)
                .crossfade(100)
                // GIFs are loaded without transformations
                .transformations(*if (isGif) arrayOf<Transformation>() else arrayOf(RoundedCornersTransformation(8.dp.value)))
                .placeholder(R.mipmap.ph_icon)
                .build()
        ),
        contentDescription = "",
        contentScale = ContentScale.FillBounds,
        modifier = modifier.clipToBounds()
    )
}
