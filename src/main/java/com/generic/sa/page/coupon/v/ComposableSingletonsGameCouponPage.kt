package com.generic.sa.page.coupon.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.Space

object ComposableSingletonsGameCouponPage {
    /**
     * Shared lazy-list item that inserts a fixed Space of 15.
     */
    internal val lambda1: @Composable LazyItemScope.() -> Unit = {
        Space(15)
    }
}
