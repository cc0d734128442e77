/*
 * Holds one game's detail record. The 46 constructor properties are exactly the ones GameData_
 * lists and GameDataCursor writes, with id as the key and every other field nullable with a null
 * default. The two body properties carry the ObjectBox @Transient annotation.
 */
package com.generic.sa.page.main.game.m

import io.objectbox.annotation.Transient

/**
 * A game's detail. strategy, serverlist and trialInfo hold whatever shape the data gives (maps,
 * lists or scalars). cardlist and coupons come with the detail but are not stored with it.
 */
data class GameData(
    var id: Long = 0,
    var gameid: Int? = null,
    var gamename: String? = null,
    var gameshort: String? = null,
    var gameType: Int? = null,
    var gameicon: String? = null,
    var clientType: Int? = null,
    var videoPic: String? = null,
    var videoUrl: String? = null,
    var genreStr: String? = null,
    var payrate: Int? = null,
    var onlineTime: Long? = null,
    var gameSummary: String? = null,
    var offline: Int? = null,
    var hasCoupon: Int? = null,
    var maxRate: Int? = null,
    var clientPackageName: String? = null,
    var clientVersionCode: Int? = null,
    var clientSize: String? = null,
    var clientVersionName: String? = null,
    var benefitContent: String? = null,
    var rebateFlashBegin: Int? = null,
    var rebateFlashEnd: Int? = null,
    var rebateFlashContent: String? = null,
    var rebateContent: String? = null,
    var strategy: Any? = null,
    var couponNew: Int? = null,
    var couponAmount: Int? = null,
    var couponNum: Int? = null,
    var screenshot: List<String>? = null,
    var gameDescription: String? = null,
    var serverlist: Any? = null,
    var isFavorite: Int? = null,
    var isIosLost: Int? = null,
    var isPresonSign: Int? = null,
    var needSplitApk: Int? = null,
    var gameDownloadError: String? = null,
    var gameDownloadUrl: String? = null,
    var gameDownloadPresonalUrl: String? = null,
    var goodsCount: Int? = null,
    var playCount: Int? = null,
    var answerCount: Int? = null,
    var questionCount: Int? = null,
    var commentCount: Int? = null,
    var trialInfo: Any? = null,
    var gameinfoPage: String? = null,
) {
    // This property sits outside the constructor, so the data class's equals, hashCode, toString
    // and copy ignore it, and a copy() starts with null here.
    @Transient
    var cardlist: List<Cardlist>? = null

    // @Transient keeps this out of GameData_ as well, so a GameData read back from the store holds
    // null here until code sets it.
    @Transient
    var coupons: List<Coupon>? = null
}
