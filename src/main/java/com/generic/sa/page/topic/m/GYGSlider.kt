package com.generic.sa.page.topic.m

import com.google.gson.annotations.SerializedName

/**
 * A banner of the browse page (get_extend_data eid 45); JSON pic fills data, stored as "pic".
 */
data class GYGSlider(
    @SerializedName("client_type")
    var clientType: Int? = null,
    @SerializedName("jump_target")
    var jumpTarget: String? = null,
    @SerializedName("lb_sort")
    var lbSort: Int? = null,
    @SerializedName("page_type")
    var pageType: String? = null,
    var jump_url: String? = null,
    @SerializedName("pic")
    var data: String? = null,
    var id: Long = 0
)
