package com.generic.sa.page.coupon.v

import androidx.compose.runtime.Composable
import com.generic.sa.page.main.game.m.Coupon

/**
 * Each val is one reused row renderer that takes a Coupon and captures no outside state.
 */
object ComposableSingletonsMyCouponPage {
    internal val lambda1: @Composable (Coupon) -> Unit = { it: Coupon ->
        UnUsedCouponItem(it)
    }

    internal val lambda2: @Composable (Coupon) -> Unit = { it: Coupon ->
        UsedCouponItem(it)
    }

    internal val lambda3: @Composable (Coupon) -> Unit = { it: Coupon ->
        ExpireCouponItem(it)
    }
}
