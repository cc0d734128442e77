/*
 * Holds ready-made item lambdas for topic lists: a centered "no more content" line, an empty-state
 * view, and a section title padded by 12 dp.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.generic.sa.R
import com.generic.sa.page.main.home.v.HomeSectionTitle
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.EmptyView

/**
 * Each is typed as a LazyItemScope extension, so it can be passed directly as the content of a
 * LazyListScope item call.
 */
internal val noMoreContentItem: @Composable LazyItemScope.() -> Unit = {
    CenterText(text = "没有更多内容")
}
internal val emptyItem: @Composable LazyItemScope.() -> Unit = {
    EmptyView()
}
internal val retieTitleItem: @Composable LazyItemScope.() -> Unit = {
    HomeSectionTitle(titleRes = R.string.retie, modifier = Modifier.padding(12.dp))
}
