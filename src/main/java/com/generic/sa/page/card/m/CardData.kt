package com.generic.sa.page.card.m

/**
 * The gift center: the newest, the hottest and all gift packs.
 */
data class CardData(
    var game_new: List<CardGame>? = null,
    var game_hot: List<CardGame>? = null,
    var game_list: List<CardGame>? = null,
)
