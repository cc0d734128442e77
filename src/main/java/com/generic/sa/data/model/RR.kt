package com.generic.sa.data.model

/**
 * An API reply. [code] 1 means the call succeeded; 0 is a refusal and -1 a missing or expired
 * session, both explained by [msg].
 */
data class RR<T>(
    val code: Int = 0,
    val msg: String? = null,
    val data: T? = null,
) {
    fun isOk() = code == 1
}

/** False for a refusal and for no reply at all. */
val RR<*>?.isOk: Boolean get() = this?.isOk() == true
