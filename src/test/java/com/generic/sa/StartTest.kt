/*
 * Each test launches MainActivity through ActivityScenario, with the privacy flag preset in
 * App.kv, and drives it through semantics text queries and the latest Robolectric dialog.
 * Process-wide state (lceState, account, mainStyle) is reset before and after each test. Every
 * test gets its own TestServer, closed in tearDown.
 */
package com.generic.sa

import android.content.pm.ApplicationInfo
import android.os.Process
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowProcess

/**
 * The start of the app: splash, privacy consent, the main containers, back, the lce overlay and
 * the debugger check, against a fresh replacement server.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1000dp")
class StartTest {
    /**
     * An empty rule attaches to whatever activity ActivityScenario launches, so one test can start
     * MainActivity several times with different settings.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: TestServer

    @Before
    fun setUp() {
        // Created before any launch so the app's first requests go to this test's server.
        server = TestServer()
        // App.vm and MainActivity.mainStyle outlive a single test, so values left by another test
        // would change which page or overlay appears.
        App.vm.lceState.intValue = 0
        App.vm.account.value = null
        MainActivity.mainStyle = null
    }

    @After
    fun tearDown() {
        // Cleared again so a style set by eachMainStyleShowsItsContainer does not reach later
        // tests.
        MainActivity.mainStyle = null
        App.vm.lceState.intValue = 0
        server.close()
    }

    /**
     * The flag is written before launch. False brings up the privacy dialog and true skips it, as
     * the tests below show.
     */
    private fun launch(consented: Boolean): ActivityScenario<MainActivity> {
        App.kv.putBoolean("init_alert_privacy", consented)
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /**
     * True when any node's whole text matches. It is used both to wait for a page and to check
     * that it is gone.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shown(text) }

    /**
     * With substring set, a label holding more than text still matches. The first match is clicked
     * once one exists.
     */
    private fun tap(text: String, substring: Boolean = false) {
        rule.waitUntil(15_000) { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText(text, substring).onFirst().performClick()
    }

    /**
     * Only a dialog that is still showing counts, so a dismissed one reads as null.
     */
    private fun dialog() = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    /**
     * Clicks a view inside the showing dialog by its id, and fails if no dialog is up.
     */
    private fun tapDialog(id: Int) = dialog()!!.findViewById<View>(id)!!.performClick()

    private fun consented() = App.kv.getBoolean("init_alert_privacy", false)

    /**
     * Agreeing closes the dialog, stores consent and reaches the four main tabs without the
     * process being killed. Refusing keeps consent false and finishes the activity.
     */
    @Test
    fun startsThroughSplashAndConsent() {
        launch(false).use {
            // The splash under the dialog; its countdown leads to the main page.
            rule.waitUntil(5_000) { rule.onAllNodesWithText("跳过", true).fetchSemanticsNodes().isNotEmpty() }
            tapDialog(R.id.tvAgree)
            assertNull(dialog())
            assertTrue(consented())
            listOf("首页", "积分", "礼包", "我的").forEach { waitFor(it) }
            assertFalse(ShadowProcess.wasKilled(Process.myPid()))
        }
        // Consent given: no dialog on the next start.
        launch(true).use { assertNull(dialog()) }
        // The flag is reset to false, so the dialog appears again for the refusal path.
        launch(false).use { scenario ->
            tapDialog(R.id.tvUnAgree)
            assertFalse(consented())
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    /**
     * Pushes the privacy page from the 我的 tab, pops it with back to reveal 系统设置 again, then a
     * second back finishes the activity.
     */
    @Test
    fun backPopsPushedPage(): Unit = launch(true).use { scenario ->
        tap("跳过", substring = true)
        tap("我的")
        tap("隐私政策")
        waitFor("隐私保护协议")
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(5_000) { !shown("隐私保护协议") }
        assertTrue(shown("系统设置"))
        // With only the main page left, back leaves the activity.
        scenario.onActivity {
            it.onBackPressedDispatcher.onBackPressed()
            assertTrue(it.isFinishing)
        }
    }

    /**
     * mainStyle is set before each launch. The styles 0 to 3 pair by index with the text that
     * marks their home page.
     */
    @Test
    fun eachMainStyleShowsItsContainer() {
        // Each container's own home page; only the plain one has the points tab.
        listOf("魔幻", "精选好游", "搜一搜", "热门\n新游").forEachIndexed { style, mark ->
            MainActivity.mainStyle = style
            launch(true).use {
                tap("跳过", substring = true)
                waitFor(mark)
                listOf("首页", "礼包", "我的").forEach { assertTrue(it, shown(it)) }
                // 积分 must show for style 0 and must not for styles 1 to 3. The message names the
                // style that failed.
                assertEquals("style $style", style == 0, shown("积分"))
            }
        }
    }

    /**
     * Negative lceState codes each open a page, 1 shows an indeterminate progress indicator, and 2
     * shows a bad-network tip whose tap sets the state back to 0.
     */
    @Test
    fun lceStateShowsWhatItStandsFor(): Unit = launch(true).use {
        val pages = mapOf(-1 to "快速注册", -2 to "实名认证", -3 to "隐私保护协议", -4 to "用户注册协议", -5 to "手机快速注册")
        pages.forEach { (code, text) ->
            rule.runOnIdle { App.vm.lceState.intValue = code }
            waitFor(text)
        }
        rule.runOnIdle { App.vm.lceState.intValue = 1 }
        rule.waitUntil(5_000) {
            rule.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().isNotEmpty()
        }
        rule.runOnIdle { App.vm.lceState.intValue = 2 }
        // The tip is read from resources, so the test follows the string table rather than a
        // copied text.
        val tip = ApplicationProvider.getApplicationContext<App>().getString(R.string.bad_network_view_tip)
        tap(tip)
        rule.waitUntil(5_000) { !shown(tip) }
        assertEquals(0, App.vm.lceState.intValue)
    }

    /**
     * Each policy link closes the dialog and opens its page in a WebView. The page's back brings
     * the dialog again, and consent stays unset throughout.
     */
    @Test
    fun privacyDialogLinksOpenPolicyPages(): Unit = launch(false).use { scenario ->
        listOf(R.id.tvP to "隐私保护协议", R.id.tvUP to "用户注册协议").forEach { (link, title) ->
            tapDialog(link)
            assertNull(dialog())
            waitFor(title)
            scenario.onActivity {
                // Robolectric's shadow WebView records the last loaded URL. Only the file name is
                // checked, so the server's host and port do not matter.
                val url = shadowOf(it.findViewById<WebView>(R.id.web_view)).lastLoadedUrl
                assertTrue(url, url.endsWith(if (link == R.id.tvP) "policy.html" else "agreement.html"))
            }
            // The page's back brings the dialog again.
            rule.onNodeWithContentDescription("back").performClick()
            rule.waitUntil(5_000) { !shown(title) }
            assertTrue(dialog() != null)
        }
        assertFalse(consented())
    }

    /**
     * Forces FLAG_DEBUGGABLE onto the app's info and expects the process to be killed both by
     * App.onCreate and by a later activity launch. The original flags are put back in finally.
     */
    @Test
    fun debuggableAppIsStopped() {
        val app = ApplicationProvider.getApplicationContext<App>()
        val flags = app.applicationInfo.flags
        app.applicationInfo.flags = flags or ApplicationInfo.FLAG_DEBUGGABLE
        try {
            // The start check, run again as a fresh process would run it.
            App.isInit = false
            app.onCreate()
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
            // And the check each activity start repeats.
            ShadowProcess.clearKilledProcesses()
            launch(true).close()
            assertTrue(ShadowProcess.wasKilled(Process.myPid()))
        } finally {
            // Put back even when an assertion fails.
            app.applicationInfo.flags = flags
        }
    }
}
