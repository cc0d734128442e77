package com.generic.sa.utils

import com.generic.sa.ext.parseTime

object CD {
    fun timeStamp2DateString(timeStamp: Long) = timeStamp.parseTime("yyyy-MM-dd HH:mm:ss")
}
