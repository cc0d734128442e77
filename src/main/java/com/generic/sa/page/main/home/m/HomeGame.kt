/*
 * Holds one game record as a mutable data class; every property has a default, so it can be built
 * with no arguments and filled in field by field.
 */
package com.generic.sa.page.main.home.m

/**
 * Every property except id is nullable and starts as null, id starts at 0, and the five
 * screenshots are separate properties rather than a list.
 */
data class HomeGame(
    var id: Long = 0,
    var begintime: Long? =null,
    var gameicon: String? =null,
    var gameid: Int? =null,
    var gamename: String? =null,
    var pic: String? =null,
    var integral: Int? =null,
    var intro: String? =null,
    var lb_sort: Int? =null,
    var num_id: Int? =null,
    var screenshot1: String? =null,
    var screenshot2: String? =null,
    var screenshot3: String? =null,
    var screenshot4: String? =null,
    var screenshot5: String? =null,
    var typeId: Int? =null,
)
