// Stand-in for com.lzy.okgo's OkGo (not served by any registry here): holds the OkHttpClient and
// settings the app gives it, and builds GET requests for com.lzy.okserver's OkDownload to run.
package com.lzy.okgo

import android.app.Application
import com.lzy.okgo.cache.CacheMode
import okhttp3.OkHttpClient
import okhttp3.Request

class OkGo private constructor() {
    companion object {
        private val shared by lazy { OkGo() }

        @JvmStatic
        fun getInstance(): OkGo = shared

        @JvmStatic
        fun get(url: String): Request = Request.Builder().url(url).get().build()
    }

    lateinit var context: Application
        private set
    var okHttpClient: OkHttpClient = OkHttpClient()
        private set
    var cacheMode: CacheMode = CacheMode.NO_CACHE
        private set
    var cacheTime: Long = -1
        private set
    var retryCount: Int = 3
        private set

    fun init(app: Application): OkGo = apply { context = app }

    fun setOkHttpClient(client: OkHttpClient): OkGo = apply { okHttpClient = client }

    // Downloads are never cached here, so the mode and time are only kept.
    fun setCacheMode(mode: CacheMode): OkGo = apply { cacheMode = mode }

    fun setCacheTime(time: Long): OkGo = apply { cacheTime = time }

    fun setRetryCount(count: Int): OkGo = apply { retryCount = count }
}
