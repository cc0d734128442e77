package com.generic.sa.page.card.m

/**
 * A gift pack with its game, as the gift center lists it; cardkucun is the stock left.
 */
data class CardGame(
    var gameid: Int? = null,
    var gamename: String? = null,
    var gameicon: String? = null,
    var cardcontent: String? = null,
    var cardkucun: Int? = null,
)
