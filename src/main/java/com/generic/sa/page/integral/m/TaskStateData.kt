package com.generic.sa.page.integral.m

/**
 * A task's state: 0 to do, 1 done with its reward waiting, 10 rewarded.
 */
data class TaskStateData(
    val tid: Int? = null,
    val taskStatus: Int? = null
)
