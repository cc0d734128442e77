package com.generic.sa.web

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import com.generic.sa.App
import com.generic.sa.TestServer
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DebugCoilTest {
    @Test
    fun load() = TestServer().use {
        val ctx = ApplicationProvider.getApplicationContext<App>()
        val loader = Coil.imageLoader(ctx)
        val r = runBlocking { loader.execute(ImageRequest.Builder(ctx).data("https://p1.example/2021/11/23/619c40887a577.gif").build()) }
        println("DEBUGCOIL result=$r drawable=${r.drawable} keys=${loader.memoryCache?.keys}")
        if (r is ErrorResult) r.throwable.printStackTrace(System.out)
        val r2 = runBlocking { loader.execute(ImageRequest.Builder(ctx).data("https://p1.example/2021/11/23/619c40887a577.gif").size(48).build()) }
        println("DEBUGCOIL2 result=$r2 keys=${loader.memoryCache?.keys}")
        if (r2 is ErrorResult) r2.throwable.printStackTrace(System.out)
    }
}
