/*
 * Shows a looping, optionally auto-advancing image carousel from a list and a callback that turns
 * an item index into an image path. The pager holds one padding page at each end: page 0 shows the
 * last item and page count+1 shows the first, so each page is mapped to a real index before its
 * image loads and before clicks are reported. When auto-scroll is on and there is more than one
 * item, a timer steps the pager every period. An indicator for the real items sits at the bottom
 * center.
 */
package com.generic.sa.banner.library

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import com.generic.sa.ui.theme.shapes
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

@Composable
fun <T> Banner(
    data: List<T>,
    onImagePath: (Int) -> String,
    modifier: Modifier = Modifier,
    ratio: Float = (21f / 9f),
    contentScale: ContentScale = ContentScale.FillBounds,
    isShowPagerIndicator: Boolean = true,
    pagerIndicatorModifier: Modifier = Modifier,
    activeColor: Color = Color.White,
    inactiveColor: Color = Color(0XFF999999),
    autoScroll: Boolean = true,
    initialDelay: Long = 3000L,
    period: Long = 3000L,
    onBannerItemClick: ((Int) -> Unit)? = null,
) {
    val actualCount = data.size
    // With no items there is no page to show (the padding pages would ask for items -1 and 0).
    if (actualCount == 0) return
    // Two extra pages (one before the first, one after the last) let the pager wrap around.
    val pagerState = rememberPagerState(
        initialPage = 1,
        pageCount = {
            actualCount + 2
        }
    )
    // With a single item there is nothing to cycle, so no timer is started.
    if (autoScroll && actualCount > 1) {
        val scope = rememberCoroutineScope()
        // Keyed on Unit, so the timer is created once when this enters composition and is not
        // rescheduled if initialDelay or period change later.
        DisposableEffect(Unit) {
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    // The timer task runs on the timer's own thread, so the pager calls are
                    // launched in the composition's coroutine scope instead.
                    scope.launch {
                        val currentPage = pagerState.currentPage
                        // The item count now, also after the list has grown or shrunk.
                        val actualCount = pagerState.pageCount - 2
                        // With 3 items the pages are 0 to 4: on page 0 it jumps without animation
                        // to page 3 (item 2, the same image), on page 4 it jumps to page 1 (item
                        // 0), and on pages 1 to 3 it animates one page forward.
                        if (currentPage == 0) {
                            pagerState.scrollToPage(actualCount)
                        } else if (currentPage == actualCount + 1) {
                            pagerState.scrollToPage(1)
                        } else {
                            pagerState.animateScrollToPage(pagerState.currentPage + 1)
                        }
                    }
                }
            }, initialDelay, period)
            // Stops further ticks and any step still running once the banner leaves composition.
            onDispose {
                timer.cancel()
                scope.cancel()
            }
        }
    }
    ConstraintLayout(
        modifier = modifier
    ) {
        val pagerIndicatorRef = createRef()
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            pageSpacing = 0.dp,
        ) { page ->
            val actualIndex = when (page) {
                // With 3 items, page 0 maps to item 2, page 4 to item 0, and page 2 to item 1.
                0 -> actualCount - 1
                actualCount + 1 -> 0
                else -> page - 1
            }
            val imagePath = onImagePath(actualIndex)
            AsyncImage(
                model = imagePath,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .aspectRatio(ratio)
                    .clip(shapes.medium)
                    .clickable {
                        // A padding page reports the same index as the real page it mirrors.
                        onBannerItemClick?.invoke(actualIndex)
                    },
                contentScale = contentScale
            )
        }
        if (isShowPagerIndicator) {
            Box(
                modifier = pagerIndicatorModifier.constrainAs(pagerIndicatorRef) {
                    centerHorizontallyTo(parent)
                    bottom.linkTo(parent.bottom)
                },
                contentAlignment = Alignment.Center,
            ) {
                // Receives the real item count, not the padded page count.
                HorizontalPagerIndicator(
                    pagerState = pagerState,
                    pageCount = actualCount,
                    activeColor = activeColor,
                    inactiveColor = inactiveColor,
                )
            }
        }
    }
}
