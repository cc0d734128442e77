/*
 * Builds a display count per game: a number fixed by the game id seed, plus one for each whole day
 * since a set origin.
 */
package com.generic.sa.utils

import kotlin.random.Random

object PeopleUtils {
    /**
     * 基础人数
     * 每天增加的人数
     */
    private val count: Long by lazy {
        // 2024年06月06日 零点的毫秒数
        val origin = 1717603200000
        (System.currentTimeMillis() - origin) / (1000L * 60 * 60 * 24)
    }

    fun randomCount(gameId: Int): String {
        val nums = Random(gameId).nextInt(1000, 200000) + count
        // Up to 10000 shows thousands, e.g. 5000 gives 5.0千; above that shows ten-thousands, e.g.
        // 150000 gives 15.0万.
        return when(nums) {
            in 1000L..10000L -> "${nums / 1000.0}千"
            else -> "${nums / 10000.0}万"
        }
    }
}
