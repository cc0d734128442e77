package com.generic.sa.page.main.home.m

/**
 * A home ad. ObjectBox builds it through this constructor, so the properties keep the order and
 * types of ADSlider_; every one has a default, so a key missing from the data leaves null, or 0 for
 * id.
 */
data class ADSlider(
    var id: Long = 0,
    var num_id: Int? = null,
    var title2_color: String? = null,
    var begintime: Long? = null,
    var endtime: Long? = null,
    var pic: String? = null,
    var background: String? = null,
    var jump_target: String? = null,
    var title: String? = null,
    var appid: Int? = null,
    var title_1: String? = null,
    var video_url: String? = null,
    var client_type: Int? = null,
    var type: Int? = null,
    var region: Int? = null,
    var position: Int? = null,
    var page_type: String? = null,
    var title_color: String? = null,
    var title2: String? = null,
    var id_value: Int? = null,
)
