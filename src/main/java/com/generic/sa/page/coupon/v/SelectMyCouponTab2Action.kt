package com.generic.sa.page.coupon.v

import com.generic.sa.page.coupon.vm.CouponViewModel

internal class SelectMyCouponTab2Action(private val vm: CouponViewModel) : () -> Unit {
    override fun invoke() {
        // Writes the fixed tab number 2 regardless of the current tab.
        vm.myCouponTab.value = 2
    }
}
