/*
 * Disposable effect result that empties the view model's coupon list once the effect leaves
 * composition.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.runtime.DisposableEffectResult
import com.generic.sa.page.coupon.vm.CouponViewModel

class ClearCouponListEffect(private val vm: CouponViewModel) : DisposableEffectResult {
    override fun dispose() = vm.couponList.clear()
}
