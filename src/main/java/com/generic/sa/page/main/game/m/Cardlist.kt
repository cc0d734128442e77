package com.generic.sa.page.main.game.m

/**
 * A gift pack of a game. Every field has a default, so a key missing from the data leaves null,
 * or 0 for id.
 */
data class Cardlist(
    var id: Long = 0,
    var cardid: String? = null,
    var gameid: Int? = null,
    var cardname: String? = null,
    var begintime: String? = null,
    var endtime: String? = null,
    var sort: String? = null,
    var cardusage: String? = null,
    var cardcontent: String? = null,
    var cardcountall: String? = null,
    var cardkucun: Int? = null,
    var needPayTotal: String? = null,
    var cardType: String? = null,
    var needPayType: String? = null,
    var needPayBegin: String? = null,
    var needPayEnd: String? = null,
    var commonCard: String? = null,
    var youxiaoqi: String? = null,
    var libaokucun: String? = null,
    var label: String? = null,
)
