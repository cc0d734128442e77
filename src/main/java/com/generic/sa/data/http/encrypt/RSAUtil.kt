package com.generic.sa.data.http.encrypt

import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

object RSAUtil {
    /**
     * The API server's RSA-2048 public key (X.509, Base64 DER); its private half is
     * stubs/server/private.pem.
     */
    const val pub =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA18amhYCzdaz0UGH1/AQ6d3PYC4n/xfoQfGpZe5l8MvbL+4jwXptI7pbKJwc98yXDDUA2tad20x2Ukc0AA8T5cYEomQsYFIyUmlwjqqPyC67DCdczgSUNZ9y+Uh0ypbY5P74wC22XeXnXBIcM5IkLL8mZr5jicOaKtDjdW3haLENx7RbYK+3LFBB5fkOy89QyAQ2sfRmiZ86PtFgNaXc53nhbjuSmZtV4eouoj1HHBiRVXG8h9/V7ppw+YBT4MoPK7JX0TZ/dSPwztlNX9QG6i+9ti/LX93ma/6QC9jQ43Mo9QOTMEE7iN+wn99jEcaNOfT2kDbyjRUsIuxUomhSQWQIDAQAB"

    /**
     * Encrypts [text] with the public key [pub] (RSA/ECB/OAEPWithSHA-1AndMGF1Padding) and returns
     * the ciphertext in Base64, or null when the key or text is unusable.
     */
    fun encryptByPublic(text: String, pub: String): String? = try {
        val key = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(Base64.decodeBase64(pub)))
        val cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding")
        cipher.init(Cipher.ENCRYPT_MODE, key)
        String(Base64.encodeBase64(cipher.doFinal(text.toByteArray())))
    } catch (e: GeneralSecurityException) {
        null
    } catch (e: IllegalArgumentException) {
        null
    }
}
