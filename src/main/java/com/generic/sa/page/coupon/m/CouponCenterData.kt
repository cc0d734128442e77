package com.generic.sa.page.coupon.m

/**
 * The points mall: the coupons that can be bought with points.
 */
data class CouponCenterData(
    var coupon_list_mall: List<CouponCenterBean>? = null,
)
