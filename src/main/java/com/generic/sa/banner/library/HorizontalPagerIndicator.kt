package com.generic.sa.banner.library

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * One dot per item. The pager holds a padding page at each end, so page p shows item
 * (p - 1) mod pageCount, and that item's dot takes activeColor.
 */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    pageCount: Int,
    activeColor: Color,
    inactiveColor: Color,
) {
    Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        repeat(pageCount) { index ->
            val selected = (pagerState.currentPage - 1 + pageCount) % pageCount == index
            Box(
                Modifier
                    .size(6.dp)
                    .background(if (selected) activeColor else inactiveColor, CircleShape)
            )
        }
    }
}
