/*
 * Holds the browse page's banners, read from the reply's slider key.
 */
package com.generic.sa.page.topic.m

/**
 * slider stays null when the reply lacks that key.
 */
data class GuangBannerData(
    val slider: List<GYGSlider>? = null
)
