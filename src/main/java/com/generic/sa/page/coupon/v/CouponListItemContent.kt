package com.generic.sa.page.coupon.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.ui.components.Space

internal class CouponListItemContent(
    private val item: @Composable (Coupon) -> Unit,
    private val list: List<Coupon>,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException when index is outside list, so the item count must
        // equal list.size.
        item.invoke(list[index])

        // The 18-height gap follows every item, the last one included.
        Space(height = 18)
    }
}
