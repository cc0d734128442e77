/*
 * Describes one slider entry read through Gson, pairing a picture with jump details and an
 * optional nested Param.
 */
package com.generic.sa.page.main.home.m

import com.google.gson.annotations.SerializedName

/**
 * Two names differ from their JSON keys: slider_id fills group and pic fills data, while jump_url
 * and id match their keys directly.
 */
data class Slider(
    @SerializedName("slider_id")
    var group: Int?=null,
    @SerializedName("jump_target")
    var jumpTarget: String? =null,
    @SerializedName("page_type")
    var pageType: String?=null,
    var param: Param?=null,

    var jump_url: String? =null,
    @SerializedName("pic")
    var data: String? =null,
    var id: Long = 0
)
