package com.generic.sa.data.http

import com.generic.sa.App
import com.generic.sa.data.http.encrypt.AESEncrypt
import com.generic.sa.data.model.RR
import com.generic.sa.ext.toastShort
import com.generic.sa.net.DM
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadListener
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * The API client. Every call is POST {baseUrl}api.php with header `token` = App.token (the random
 * 16-character AES key, RSA/ECB/OAEPWithSHA-1AndMGF1Padding-encrypted with RSAUtil.pub, Base64,
 * then Base64 again); the body is Base64 of AES/CBC/PKCS5Padding (key, IV = key bytes) over the
 * JSON of the request map plus "session" (the logged-in account's token), and the reply is Base64
 * of the same cipher over the JSON of RR. map["api"] names the call; stubs/server/server.js lists
 * every call and reply shape.
 */
object ApiHelper {
    /** The API server; every request's host is rewritten to this one (HttpClientHelper.toServer). */
    var baseUrl: String = System.getProperty("api.base.url") ?: "http://127.0.0.1:8848/"

    @PublishedApi
    internal val gson = Gson()

    private lateinit var client: OkHttpClient

    fun initApi() {
        client = HttpClientHelper.getClient(false)
    }

    suspend inline fun <reified T> apiCall(map: Map<String, Any>): RR<T>? =
        gson.fromJson(post(map), object : TypeToken<RR<T>>() {}.type)

    /** Sends [map] and returns the decrypted JSON reply; a failed exchange throws IOException. */
    suspend fun post(map: Map<String, Any>): String = post(map, App.vm.account.value?.token ?: "")

    /** [session] is read on the caller's side, before the account may change there. */
    private suspend fun post(map: Map<String, Any>, session: String): String = withContext(Dispatchers.IO) {
        val aes = AESEncrypt.getInstance()
        val body = aes.encrypt(gson.toJson(map + ("session" to session))).toRequestBody("text/plain".toMediaType())
        client.newCall(Request.Builder().url(baseUrl + "api.php").post(body).build()).execute().use {
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            aes.decrypt(it.body!!.string())
        }
    }

    /** GETs [url] and returns its body, read in full. */
    suspend fun getMarketData(url: String): ResponseBody = withContext(Dispatchers.IO) {
        client.newCall(Request.Builder().url(url).build()).execute().use {
            val type = it.body!!.contentType()
            it.body!!.bytes().toResponseBody(type)
        }
    }

    /** Downloads this channel's build of the app and installs it; a second tap pauses or resumes. */
    fun downloadApp() {
        DM.getInstance().start(0, baseUrl + "apk/app.apk?channel=" + App.channelId, object : DownloadListener("0") {
            override fun onStart(progress: Progress?) {}
            override fun onProgress(progress: Progress?) {}
            override fun onError(progress: Progress?) {
                toastShort("下载失败")
            }
            override fun onFinish(t: File?, progress: Progress?) {
                DM.getInstance().install(t, "0")
            }
            override fun onRemove(progress: Progress?) {}
        }) { toastShort(it) }
    }
}
