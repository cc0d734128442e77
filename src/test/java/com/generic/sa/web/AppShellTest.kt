/*
 * Robolectric tests of the splash in MainActivity and of the AppActivity shell it starts, with
 * App.channelId choosing which channel's download control the splash receives from the TestServer.
 * App's channelId, downloadControl and bannerUrl are shared across tests, so tearDown puts back
 * the channel read when the test instance was built and clears the other two. Tests launch
 * activities through ActivityScenario and wait on that App state. The shell test then calls the
 * WebView's WebViewClient directly with hand-made requests. The download test fires the WebView's
 * download listener and checks the file that gets opened.
 */
package com.generic.sa.web

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import coil.Coil
import com.generic.sa.App
import com.generic.sa.AppActivity
import com.generic.sa.MainActivity
import com.generic.sa.TestServer
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** What the splash does for the channel's download control: the banner (1–3) and the web shell (4). */
@RunWith(AndroidJUnit4::class)
class AppShellTest {
    /**
     * An empty rule, because each test launches its own activities through ActivityScenario or
     * Robolectric and the rule only finds and waits on their Compose nodes.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: TestServer
    /**
     * JUnit builds a fresh instance for each test, so this holds App.channelId as it was before
     * the test changed it.
     */
    private val channel = App.channelId

    @Before
    fun setUp() {
        server = TestServer()
        // Consent is stored as given before any activity starts; InAppWebTest's last test shows
        // that some actions are held back while it is false.
        App.kv.putBoolean("init_alert_privacy", true)
    }

    @After
    fun tearDown() {
        // These three App values outlive the test, so they are reset here, or the next test would
        // start with this test's channel and banner.
        App.channelId = channel
        App.downloadControl.intValue = 0
        App.bannerUrl.value = ""
        server.close()
    }

    /**
     * Relies on the shell's layout: the content view's first child is a ViewGroup whose first
     * child is the WebView; any other layout fails here with a cast or null error.
     */
    private fun webView(activity: AppActivity) =
        (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup).getChildAt(0) as WebView

    /**
     * A minimal request for shouldOverrideUrlLoading: a main-frame GET with a gesture and no
     * headers, so only the URL differs between calls.
     */
    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun splashShowsChannelBanner() {
        // This channel id makes the server answer with a banner; 74 checks the URL it gives.
        App.channelId = "ab2508001"
        val cache = Coil.imageLoader(ApplicationProvider.getApplicationContext()).memoryCache!!
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            rule.waitUntil(15_000) { App.bannerUrl.value.isNotEmpty() }
            assertEquals(server.baseUrl + "img/splash_banner.png", App.bannerUrl.value)
            // Substring match, since the node's text holds more than the word searched for.
            rule.onNodeWithText("跳过", substring = true).assertExists()
            scenario.onActivity { drawOnce(it) }
            // Passes only once Coil's memory cache has an entry keyed by the banner URL, that is,
            // the image was fetched and decoded.
            waitIdling { cache.keys.any { it.key == App.bannerUrl.value } }
        }
    }

    @Test
    fun splashOpensShellThatHandsLinksToOtherApps() {
        // With this channel the server's download control comes back as 4, the web-shell case that
        // 86 waits for.
        App.channelId = "ab2508004"
        lateinit var main: MainActivity
        ActivityScenario.launch(MainActivity::class.java).onActivity { main = it }
        rule.waitUntil(15_000) { App.downloadControl.intValue == 4 }
        rule.onNodeWithText("跳过", substring = true).performClick()
        // Skipping starts the shell asynchronously, so the test waits for a recorded start before
        // taking it.
        rule.waitUntil(5_000) { shadowOf(main).peekNextStartedActivity() != null }
        val start = shadowOf(main).nextStartedActivity
        assertEquals(AppActivity::class.java.name, start.component?.className)
        // The shell takes the splash's place: closing it leaves the app.
        assertTrue(main.isFinishing)

        ActivityScenario.launch<AppActivity>(start).onActivity { shell ->
            val web = webView(shell)
            // The shell's start URL carries hostname=android and tgid set to the channel id from
            // 83.
            assertEquals("https://mobapp.gamebox.example?hostname=android&tgid=ab2508004", shadowOf(web).lastLoadedUrl)
            val client = web.webViewClient
            // false: a link on the app's own host is left for the WebView to load itself.
            assertFalse(client.shouldOverrideUrlLoading(web, request("https://mobapp.gamebox.example/pay")))
            // The payment page is loaded with the Referer it asks for.
            val pay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=1"
            // true: the client took the payment link over and loaded it itself, with the extra
            // header checked on 103.
            assertTrue(client.shouldOverrideUrlLoading(web, request(pay)))
            assertEquals(pay, shadowOf(web).lastLoadedUrl)
            assertEquals("https://pay.gamebox.example", shadowOf(web).lastAdditionalHttpHeaders["Referer"])
            val apk = "https://download.gamebox.example/game.apk"
            // An .apk link is not loaded in the page; it is handed to another app as an
            // ACTION_VIEW intent with the link as its data.
            assertTrue(client.shouldOverrideUrlLoading(web, request(apk)))
            shadowOf(shell).nextStartedActivity.let {
                assertEquals(Intent.ACTION_VIEW, it.action)
                assertEquals(apk, it.dataString)
            }

            // No app takes the intent:// link, so the store opens on its package.
            shadowOf(shell.application).checkActivities(true)
            val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.tencent.mm"))
                .setPackage("com.android.vending")
            val store = ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" }
            }
            shadowOf(shell.packageManager).addResolveInfoForIntent(market, store)
            client.shouldOverrideUrlLoading(web, request("intent://pay/#Intent;scheme=weixin;package=com.tencent.mm;end"))
            // Drains every start recorded by 119 and keeps the last one; last() throws if nothing
            // was started at all.
            val next = generateSequence { shadowOf(shell).nextStartedActivity }.last()
            assertEquals("market://details?id=com.tencent.mm", next.dataString)
            assertEquals("com.android.vending", next.`package`)
        }
    }

    @Test
    fun pageDownloadIsSavedAndOpened() {
        // Launched directly, without the splash, so the shell runs with the default channel.
        ActivityScenario.launch(AppActivity::class.java).onActivity { shell ->
            shadowOf(webView(shell)).downloadListener.onDownloadStart(
                server.baseUrl + "apk/game.apk", "", "", "application/vnd.android.package-archive", 0
            )
        }
        // The download runs on a background executor and opens the file through the application
        // context, so the start is recorded on the application.
        val app = shadowOf(ApplicationProvider.getApplicationContext<App>())
        // The open is posted from that background thread, which is why the main looper is run
        // repeatedly rather than once.
        waitIdling { app.peekNextStartedActivity() != null }
        val open = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        // The intent's data is a file: URI, so its path is the downloaded file on disk.
        val file = File(open.data!!.path!!)
        assertEquals("game.apk", file.name)
        // More than 256 × 1024 = 262,144 bytes, so the server's whole APK was written, not a short
        // error body.
        assertTrue(file.length() > 256 * 1024)
    }
}
