package com.generic.sa.game

import android.view.View
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.TestServer
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.user.m.Account
import com.generic.sa.page.user.m.UserInfo
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * MainActivity against a fresh replacement server, past the privacy dialog and the splash, on the
 * home tab, logged out and with download control 0; a tall screen composes whole lists.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h3000dp")
abstract class GameAppTest {
    val server = TestServer()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun toHome() {
        App.vm.account.value = null
        App.vm.userInfo.value = null
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(R.id.tvAgree)?.performClick()
        rule.onNodeWithText("跳过", substring = true).performClick()
        App.downloadControl.intValue = 0
    }

    @After
    fun stop() = server.close()

    /** Waits for cond, running what other threads posted to the main looper (results, toasts) meanwhile. */
    fun waitFor(cond: () -> Boolean) = rule.waitUntil(15_000) { rule.waitForIdle(); cond() }

    fun count(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().size

    fun waitText(text: String) = waitFor { count(text) > 0 }

    fun gone(text: String) = waitFor { count(text) == 0 }

    /** Taps the index-th clickable node showing text, or the index-th text if none is clickable. */
    fun tap(text: String, index: Int = 0, substring: Boolean = true) {
        waitFor { rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().size > index }
        val buttons = rule.onAllNodes(hasText(text, substring) and hasClickAction())
        val nodes = if (buttons.fetchSemanticsNodes().size > index) buttons else rule.onAllNodesWithText(text, substring)
        nodes[index].performClick()
    }

    fun toast(text: String) {
        runCatching { waitFor { ShadowToast.getTextOfLatestToast() == text } }
        assertEquals(text, ShadowToast.getTextOfLatestToast())
    }

    fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    inline fun <reified T> api(vararg params: Pair<String, String>): T? =
        runBlocking { ApiHelper.apiCall<T>(mapOf(*params))?.data }

    /** Registers mobile on the server (with the real name of idcard, if given) and logs the app in. */
    fun login(mobile: String, idcard: String? = null) {
        api<Any>("api" to "send_code", "mobile" to mobile)
        val code = URL("${server.baseUrl}debug/sms?mobile=$mobile").readText()
        val reg = api<Map<String, Any>>("api" to "register", "mobile" to mobile, "password" to "abc123", "code" to code)!!
        App.vm.account.value = Account(mobile, reg["token"] as String)
        if (idcard != null) api<Any>("api" to "real_name", "name" to "张三", "idcard" to idcard)
        App.vm.userInfo.value = api<UserInfo>("api" to "user_info")
    }

    fun points() = api<UserInfo>("api" to "user_info")!!.points

    /** Opens the detail of the first game on the home page, 星辰幻想, once its data is there. */
    fun openGame() {
        tap("星辰幻想", substring = false)
        waitText("200MB | 魔幻·角色")
    }
}
