/*
 * Holds a list of GameTopicBean items, which stays null unless given.
 */
package com.generic.sa.page.topic.m

data class TopicData(
    val list: List<GameTopicBean>? = null
)
