package com.generic.sa.page.topic.m

/**
 * A reply to a post; releaseTime is in seconds.
 */
data class ReplyListData(
    val rid: Int? = null,
    val content: String? = null,
    val userNickname: String? = null,
    val userIcon: String? = null,
    val releaseTime: Long? = null
)
