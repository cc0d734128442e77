/*
 * Full-screen image viewer: the image address comes from the route object, not from a parameter,
 * and a tap anywhere on the black box closes the page.
 */
package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import coil.compose.rememberAsyncImagePainter
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

/**
 * PageRoute.PreviewImage.image at full size on black; a tap closes it.
 */
@Composable
fun PreviewImagePage(bs: BackStack<PageRoute>) {
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Black)
            .clickable { bs.pop() },
        contentAlignment = Alignment.Center
    ) {
        // Coil loads the image asynchronously. Fit scales the whole image inside the screen and
        // keeps its aspect ratio, so black shows around it.
        Image(
            painter = rememberAsyncImagePainter(PageRoute.PreviewImage.image),
            contentDescription = "preview",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Fit
        )
    }
}
