package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack
import com.generic.sa.route.PageRoute

/**
 * Lazy-list row that renders TopBanner1, passing the back stack so taps can navigate.
 */
class TopBannerItem(private val backStack: BackStack<PageRoute>) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        TopBanner1(backStack)
    }
}
