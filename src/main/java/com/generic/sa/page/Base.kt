/*
 * Lays out a full-screen scrolling page for the caller's composables. A sticky header stays above
 * them, holding a status bar and title bar in colour c, and its back action pops the route back
 * stack.
 */
package com.generic.sa.page

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.StatusBar
import com.github.zsoltk.compose.router.BackStack

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NormalBasePage(
    bs: BackStack<PageRoute>,
    title: String,
    c: Color,
    vararg children: @Composable () -> Unit
) {
    val lazyListItem = children

    LazyColumn(
        modifier = Modifier.fillMaxSize()
    ) {
        stickyHeader {
            StatusBar(c)
            CommonTitleBar(title, c) {
                bs.pop()
            }
        }

        item {
            // All children go into a single lazy item, so they are composed together in argument
            // order rather than lazily one by one.
            lazyListItem.forEach { it() }
        }
    }
}
