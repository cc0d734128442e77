package com.generic.sa.page.coupon.v

import com.generic.sa.page.coupon.vm.CouponViewModel

internal class SelectMyCouponTab3Action(private val vm: CouponViewModel) : () -> Unit {
    override fun invoke() {
        // Sets tab 3 unconditionally; repeated clicks write the same value.
        vm.myCouponTab.value = 3
    }
}
