package com.generic.sa.web

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.DevActivity
import com.generic.sa.TestServer
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.test.TestPage
import java.net.ServerSocket
import java.util.concurrent.CountDownLatch
import kotlin.concurrent.thread
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChartAndImageTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun devActivityDrawsChart() {
        ActivityScenario.launch(DevActivity::class.java)
        val chart = rule.onNodeWithTag("chart").captureToImage().asAndroidBitmap()
        val bars = (0 until chart.width step 4).count { chart.getPixel(it, chart.height - 2) == 0xFF4C8DF6.toInt() }
        assertTrue(bars > 0)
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
        fun centre() = rule.onNodeWithContentDescription("").captureToImage().asAndroidBitmap()
            .let { it.getPixel(it.width / 2, it.height / 2) }
        val grey = centre()
        assertTrue(grey and 0xFF == (grey shr 8) and 0xFF && grey and 0xFF == (grey shr 16) and 0xFF)
        gate.countDown()
        // The server's image is one colour, taken from the MD5 of its path.
        rule.waitUntil(15_000) { centre() == 0xFF76D8E7.toInt() }
        socket.close()
    }
}
