/*
 * Wraps one reply's game groups; list is null when absent.
 */
package com.generic.sa.page.topic.m

data class GYGGameData(
    val list: List<GYGGameBean>? = null
)
