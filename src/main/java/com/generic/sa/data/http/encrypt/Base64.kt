package com.generic.sa.data.http.encrypt

/**
 * Base64 (RFC 4648, one line) for the API transport's key token and ciphertexts.
 */
object Base64 {
    fun encodeBase64(bytes: ByteArray): ByteArray = java.util.Base64.getEncoder().encode(bytes)

    fun decodeBase64(text: String): ByteArray = java.util.Base64.getDecoder().decode(text.trim())
}
