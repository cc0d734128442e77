package com.generic.sa.page.coupon.v

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.ui.components.Space

class GameCouponItemsContent(
    private val vm: CouponViewModel,
    private val list: SnapshotStateList<Coupon>
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, i: Int) {
        // The spacer comes before each item, so the first coupon also gets a 15dp gap above it.
        Space(height = 15)
        // i must be a valid index into list. Reading list here ties this item to later changes in
        // it.
        GameCouponItem(vm = vm, c = list[i])
    }
}
