/*
 * Carries the parameters nested in a Slider; Gson maps the keys game_type and target_url onto the
 * camelCase properties.
 */
package com.generic.sa.page.main.home.m

import com.google.gson.annotations.SerializedName

data class Param(
    @SerializedName("game_type")
    var gameType: Int?=null,
    var gameid: Int?=null,
    @SerializedName("target_url")
    var targetUrl: String?=null
)
