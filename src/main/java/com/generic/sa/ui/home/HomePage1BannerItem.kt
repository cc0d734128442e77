package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack

internal class HomePage1BannerItem(
    private val backStack: BackStack<PageRoute>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Only the back stack is forwarded; the item scope is accepted but left unused.
        TopBanner1(backStack)
    }

}
