/*
 * Tests of web pages reached from MainActivity: a banner opening an in-app WebView, and the
 * customer-service BrowserActivity. setUp starts the TestServer and records consent. It then
 * launches MainActivity, skips the splash and waits until the home page shows 星辰幻想, so every test
 * begins on the home page. The tall 3000 dp screen keeps lower parts of that page within the
 * window. The last test withdraws consent after that start to check that the browser is then not
 * opened.
 */
package com.generic.sa.web

import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.TestServer
import com.generic.sa.page.customer.BrowserActivity
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The in-app web page of banner targets and the customer-service browser, from MainActivity. */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h3000dp")
class InAppWebTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: TestServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        server = TestServer()
        App.kv.putBoolean("init_alert_privacy", true)
        ActivityScenario.launch(MainActivity::class.java).onActivity { activity = it }
        // Skipping the splash at once instead of waiting out its countdown.
        rule.onNodeWithText("跳过", substring = true).performClick()
        // Waits until home content has arrived from the server, up to 15 s.
        rule.waitUntil(15_000) { rule.onAllNodesWithText("星辰幻想").fetchSemanticsNodes().isNotEmpty() }
    }

    @After
    fun tearDown() = server.close()

    @Test
    fun bannerUrlOpensWebPageAndBackPopsIt() {
        // The banner pager's pages: clickable nodes under an ancestor with a horizontal scroll
        // range.
        val pagerItem = hasClickAction() and
                hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange))
        // Banner data loads after the home text, so the pages may not exist yet.
        rule.waitUntil(15_000) { rule.onAllNodes(pagerItem).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(pagerItem).onFirst().performClick()
        rule.waitForIdle()
        // The banner target opens in a WebView inside MainActivity itself, found by R.id.web_view,
        // not in a new activity.
        val web = activity.findViewById<WebView>(R.id.web_view)!!
        assertEquals(server.baseUrl + "web/activity_1.html", shadowOf(web).lastLoadedUrl)
        rule.onNodeWithContentDescription("back").performClick()
        rule.waitForIdle()
        // After back the WebView is gone from the view tree, so the lookup gives null.
        assertNull(activity.findViewById<WebView>(R.id.web_view))
        rule.onAllNodesWithText("星辰幻想").onFirst().assertExists()
    }

    @Test
    fun customerServiceOpensBrowser() {
        // The tab whose text is 我的 holds the customer-service entry.
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithContentDescription("CustomerService").performClick()
        // The browser is started as a new activity; this takes the recorded intent without running
        // it.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, intent.component?.className)
        // MePage names no address: the browser shows the server's customer-service page.
        assertNull(intent.getStringExtra("url"))
        ActivityScenario.launch<BrowserActivity>(intent).onActivity {
            val url = shadowOf(it.findViewById<WebView>(R.id.web)!!).lastLoadedUrl
            assertEquals(server.baseUrl + "web/customer.html", url)
            // Reads the loaded address over HTTP to confirm the server really serves a page with
            // that title.
            assertTrue(URL(url).readText().contains("<title>在线客服</title>"))
        }
    }

    @Test
    fun browserShowsTheUrlItIsGiven() {
        val url = server.baseUrl + "web/activity_3.html"
        // A companion function that needs no activity argument; the start still shows up in the
        // shadow of the MainActivity launched in setUp.
        MainActivity.jumpBrowser(url)
        ActivityScenario.launch<BrowserActivity>(shadowOf(activity).nextStartedActivity).onActivity {
            assertEquals(url, shadowOf(it.findViewById<WebView>(R.id.web)!!).lastLoadedUrl)
            // The back image finishes BrowserActivity rather than stepping back in the WebView.
            it.findViewById<View>(R.id.imgBack)!!.performClick()
            assertTrue(it.isFinishing)
        }
    }

    @Test
    fun customerServiceNeedsPrivacyConsent() {
        // Consent is withdrawn only after setUp has got past the splash, so only the click below
        // runs without it.
        App.kv.putBoolean("init_alert_privacy", false)
        rule.onNodeWithText("我的").performClick()
        rule.onNodeWithContentDescription("CustomerService").performClick()
        // null: no activity was started for the click.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
