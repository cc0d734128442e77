package com.generic.sa.web

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.unit.dp
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import com.generic.sa.DevActivity
import com.generic.sa.TestServer
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.test.TestPage
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

@RunWith(AndroidJUnit4::class)
class ChartAndImageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun devActivityShowsChart() {
        ActivityScenario.launch(DevActivity::class.java)
        rule.onNodeWithTag("chart").assertIsDisplayed()
    }

    @Test
    fun testPageShowsPlaceholderThenImage() = TestServer().use { server ->
        // The image host answers only once the placeholder has been seen, redirecting to the server.
        val gate = CountDownLatch(1)
        val socket = ServerSocket(0)
        thread(isDaemon = true) {
            socket.accept().use { c ->
                val path = c.getInputStream().bufferedReader().readLine().split(" ")[1]
                gate.await()
                c.getOutputStream().write(
                    "HTTP/1.1 307 Redirect\r\nLocation: ${server.baseUrl.trimEnd('/')}$path\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray()
                )
            }
        }
        ApiHelper.baseUrl = "http://127.0.0.1:${socket.localPort}/"
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent { TestPage() }
        // While loading, the image takes the placeholder's size (144 px at xxhdpi).
        rule.onNodeWithContentDescription("").assertWidthIsEqualTo(48.dp)
        gate.countDown()
        val cache = Coil.imageLoader(ApplicationProvider.getApplicationContext()).memoryCache!!
        waitIdling { cache.keys.any { it.key == "https://p1.example/2021/11/23/619c40887a577.gif" } }
        socket.close()
    }
}
