/*
 * Click action that asks the view model to fetch the given coupon.
 */
package com.generic.sa.page.coupon.v

import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.main.game.m.Coupon

class CouponItemFetchAction(private val vm: CouponViewModel, private val c: Coupon?) : () -> Unit {
    override fun invoke() {
        // A null coupon or null couponId sends an empty string instead.
        vm.getCoupon(c?.couponId.orEmpty())
    }
}
