/*
 * Holds one shared composable lazy-list item lambda that only renders EmptyView, so any lazy list
 * can reuse it as an item body.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.EmptyView

object CouponCenterPageItems {
    internal val emptyItem: @Composable LazyItemScope.() -> Unit = {
        EmptyView()
    }
}
