package com.generic.sa.page.coupon.m

/**
 * A coupon of the points mall; integral is its price in points, isGet 1 once the user has it.
 */
data class CouponCenterBean(
    var couponId: String? = null,
    var gamename: String? = null,
    var couponName: String? = null,
    var amount: Int? = null,
    var useCdt: String? = null,
    var goodsPic: String? = null,
    var integral: Int? = null,
    var isGet: Int? = null,
)
