package com.generic.sa.page.coupon.v

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.RoundedCornerButtonStroke
import com.github.zsoltk.compose.router.BackStack

class CouponMyCouponButtonContent(private val bs: BackStack<PageRoute>) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RoundedCornerButtonStroke(
            text = "我的礼券",
            onClick = remember(bs) { { bs.push(PageRoute.MyCoupon) } },
        )
    }
}
