package com.generic.sa.data.http

import com.generic.sa.App
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object HttpClientHelper {
    /**
     * Sends every request to ApiHelper.baseUrl's scheme, host and port, keeping its path and
     * query, so each address the app names (channel control, images, downloads) reaches that server.
     */
    val toServer = Interceptor { chain ->
        val base = ApiHelper.baseUrl.toHttpUrl()
        val url = chain.request().url.newBuilder().scheme(base.scheme).host(base.host).port(base.port).build()
        chain.proceed(chain.request().newBuilder().url(url).build())
    }

    private val fileClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(toServer)
            .build()
    }

    private val apiClient by lazy {
        fileClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("token", App.token).build()) }
            .build()
    }

    /** The client for images and files when [image], else the API client, which sends App.token. */
    fun getClient(image: Boolean): OkHttpClient = if (image) fileClient else apiClient
}
