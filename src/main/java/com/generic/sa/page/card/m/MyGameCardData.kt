package com.generic.sa.page.card.m

/**
 * A gift card the user has claimed, with its code.
 */
data class MyGameCardData(
    var cardname: String? = null,
    var cardcontent: String? = null,
    var cardusage: String? = null,
    var gamename: String? = null,
    var gameicon: String? = null,
    var code: String? = null,
)
