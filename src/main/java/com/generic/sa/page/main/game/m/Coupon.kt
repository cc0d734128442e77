package com.generic.sa.page.main.game.m

/**
 * A coupon of a game. status: 0 unused, 1 used, 2 expired. Every field has a default, so a key
 * missing from the data leaves null, or 0 for id.
 */
data class Coupon(
    var id: Long = 0,
    var couponId: String? = null,
    var gameid: Int? = null,
    var gameType: String? = null,
    var amount: Int? = null,
    var cdt: Int? = null,
    var useCdt: String? = null,
    var useCdt2: String? = null,
    var couponName: String? = null,
    var totalCount: String? = null,
    var getCount: String? = null,
    var begintime: String? = null,
    var endtime: String? = null,
    var expiry: String? = null,
    var goodsPic: String? = null,
    var range: String? = null,
    var goodsType: Int? = null,
    var integral: Int? = null,
    var userLimitCount: Int? = null,
    var status: Int? = null,
)
