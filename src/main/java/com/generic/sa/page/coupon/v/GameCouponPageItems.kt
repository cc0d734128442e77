/*
 * Holds one shared composable lazy-list item lambda that only calls Space with 15, letting lazy
 * lists reuse it as an item body.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.ui.components.Space

object GameCouponPageItems {
    internal val bottomSpaceItem: @Composable LazyItemScope.() -> Unit = {
        Space(15)
    }
}
