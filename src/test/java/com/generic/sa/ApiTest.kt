/*
 * Drives ApiHelper.apiCall against a TestServer. send_code echoes the mobile, and the server's
 * debug SMS code then registers an Account. Setting that account in App.vm makes user_info answer
 * for the same user. The test also checks that the server turns away requests the app did not
 * encrypt, and that a refused login reads as not ok.
 */
package com.generic.sa

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.http.HttpClientHelper
import com.generic.sa.data.model.isOk
import com.generic.sa.page.user.m.Account
import com.generic.sa.page.user.m.UserInfo
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith

/** The API client's round trip through the replacement server. */
@RunWith(AndroidJUnit4::class)
class ApiTest {
    /**
     * Posts a fixed plain-JSON send_code body and returns only the HTTP status. The token header
     * is added only when token is non-null.
     */
    private fun send(client: OkHttpClient, url: String, token: String?) = client.newCall(
        Request.Builder().url(url).apply { token?.let { header("token", it) } }
            .post("""{"api":"send_code","mobile":"13700000000"}""".toRequestBody()).build()
    ).execute().use { it.code }

    @Test
    fun encryptedRoundTrip() = runBlocking {
        // TestServer points ApiHelper.baseUrl at itself until use closes it, so every apiCall
        // below reaches this server.
        TestServer().use { server ->
            // Only the app's encrypted request is taken: a bad token or a plain-JSON body gets HTTP 400.
            assertEquals(400, send(OkHttpClient(), server.baseUrl + "api.php", "bad"))
            assertEquals(400, send(HttpClientHelper.getClient(false), server.baseUrl + "api.php", null))
            val sent = ApiHelper.apiCall<String>(mapOf("api" to "send_code", "mobile" to "13700000000"))
            assertEquals("13700000000", sent?.data)
            // The code comes from the server's debug endpoint, not from the send_code reply.
            val code = server.smsCode("13700000000")
            val account = ApiHelper.apiCall<Account>(
                mapOf("api" to "register", "mobile" to "13700000000", "password" to "abc123", "code" to code)
            )!!.data!!
            // user_info depends on the account held in the shared view model. It is set to null
            // again at the end so later tests start logged out.
            App.vm.account.value = account
            val info = ApiHelper.apiCall<UserInfo>(mapOf("api" to "user_info"))
            assertEquals(account.username, info?.data?.username)
            assertEquals("13700000000", info?.data?.loginMobilePhone)
            // A refusal reads as not ok, in both forms, and says why.
            val refused = ApiHelper.apiCall<Account>(mapOf("api" to "login", "username" to "13700000000", "password" to "wrong1"))
            // isOk is checked both as a property on the nullable result and as a function on the
            // non-null one.
            assertFalse(refused.isOk)
            assertFalse(refused!!.isOk())
            assertEquals("用户名或密码错误", refused.msg)
            App.vm.account.value = null
        }
    }
}
