package com.generic.sa.ui.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.TopBanner1
import com.github.zsoltk.compose.router.BackStack

class Home3TopBannerItem(
    private val stack: BackStack<PageRoute>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The item scope is unused; only the back stack reaches TopBanner1.
        TopBanner1(stack)
    }
}
