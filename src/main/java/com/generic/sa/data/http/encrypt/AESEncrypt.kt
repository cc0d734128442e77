package com.generic.sa.data.http.encrypt

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC/PKCS5Padding with the session's random 16-character key, which also serves as the IV;
 * ciphertexts travel as Base64 text.
 */
class AESEncrypt private constructor() {
    companion object {
        private val instance = AESEncrypt()

        fun getInstance(): AESEncrypt = instance
    }

    private var key = ByteArray(16)

    fun setRandomKey(key: String) {
        this.key = key.toByteArray()
    }

    fun encrypt(text: String): String = String(Base64.encodeBase64(cipher(Cipher.ENCRYPT_MODE).doFinal(text.toByteArray())))

    fun decrypt(text: String): String = String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decodeBase64(text)))

    private fun cipher(mode: Int): Cipher = Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
        init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(key))
    }
}
