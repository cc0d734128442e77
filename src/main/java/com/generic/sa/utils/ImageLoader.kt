/*
 * Draws an image from a network URL, a local file path or a drawable resource id. It picks a
 * painter by the value's type and passes each case to Image with the given modifier and content
 * scale.
 */
package com.generic.sa.utils

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.LocalImageLoader
import coil.compose.rememberAsyncImagePainter

@Composable
fun ImageLoader(path: Any, modifier: Modifier = Modifier, scale: ContentScale = ContentScale.Crop) {
    when(path) {
        is String -> {
            val painter: Painter = if (path.contains("https://") || path.contains("http://")) {
                rememberAsyncImagePainter(path, LocalImageLoader.current)
            } else {
                // 本地文件路径; a missing or undecodable file draws nothing
                BitmapFactory.decodeFile(path)?.let { BitmapPainter(it.asImageBitmap()) } ?: ColorPainter(Color.Transparent)
            }

            Image(
                painter = painter,
                contentDescription = "",
                modifier = modifier,
                contentScale = scale
            )
        }
        is Int -> {
            Image(
                painter = painterResource(id = path),
                contentDescription = "",
                modifier = modifier,
                contentScale = scale
            )
        }
        else -> {
            // Any other type throws during composition instead of drawing a placeholder.
            throw IllegalArgumentException("参数类型不符合要求，只能是：url、文件路径或者是 drawable id")
        }
    }
}
