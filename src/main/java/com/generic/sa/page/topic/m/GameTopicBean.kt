package com.generic.sa.page.topic.m

/**
 * A post in a game's group. releaseTime is in seconds; meLike is 1 once the user has liked it.
 */
data class GameTopicBean(
    val tid: Int? = null,
    val gameid: Int? = null,
    val userNickname: String? = null,
    val userIcon: String? = null,
    val releaseTime: Long? = null,
    val content: String? = null,
    val pics: List<TopicPic>? = null,
    val replyCount: Int? = null,
    val likeCount: Int? = null,
    val meLike: Int? = null
)

data class TopicPic(
    val highPicPath: String? = null
)
