package com.generic.sa.page.topic.m

/**
 * A game's group; count is how many posts it holds.
 */
data class GYGGameBean(
    val gameid: Int? = null,
    val gamename: String? = null,
    val gameicon: String? = null,
    val count: Int? = null
)
