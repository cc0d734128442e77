package com.generic.sa.page.integral.m

/**
 * One points record: amount is below 0 for an expense. The constructor takes every property in the
 * model's order (MyObjectBox), which is how the store builds the object.
 */
data class MyIntegralBean(
    var amount: Int? = null,
    var balance: Int? = null,
    var add_time: Long? = null,
    var remark: String? = null,
    var type_name: String? = null,
    var id: Long = 0
)
