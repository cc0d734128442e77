package com.generic.sa.page.integral.m

/**
 * The sign-in page: sign_list holds the last five days, today last.
 */
data class SignDataBean(
    val continued_days: Int? = null,
    val signed_days: Int? = null,
    val sign_list: List<SignDay>? = null
)

// integral is what that day's sign-in paid, 0 if none.
data class SignDay(
    val day_time: String? = null,
    val integral: Int? = null
)
