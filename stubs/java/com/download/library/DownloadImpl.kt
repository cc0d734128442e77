// Stand-in for com.download.library's DownloadImpl (not served by any registry here): makes the
// ResourceRequest for a URL; requests run through OkHttp on its executor.
package com.download.library

import android.content.Context
import java.util.concurrent.Executors
import okhttp3.OkHttpClient

class DownloadImpl private constructor(private val context: Context) {
    companion object {
        @Volatile private var instance: DownloadImpl? = null

        @JvmStatic
        fun getInstance(context: Context): DownloadImpl =
            instance ?: synchronized(this) { instance ?: DownloadImpl(context.applicationContext).also { instance = it } }
    }

    internal val client = OkHttpClient()
    internal val executor = Executors.newCachedThreadPool()

    fun url(url: String): ResourceRequest<Extra> = ResourceRequest(context, this, Extra(url))
}
