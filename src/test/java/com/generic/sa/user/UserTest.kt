package com.generic.sa.user

import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.TestServer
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
 * Me tab and logged out.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w360dp-h1000dp")
abstract class UserTest {
    val server = TestServer()

    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Before
    fun toMePage() {
        App.vm.account.value = null
        App.vm.userInfo.value = null
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }
            ?.findViewById<View>(R.id.tvAgree)?.performClick()
        rule.onNodeWithText("跳过", substring = true).performClick()
        tap("我的")
    }

    @After
    fun stop() = server.close()

    /** Waits for cond, running what other threads posted to the main looper (results, toasts) meanwhile. */
    fun waitFor(cond: () -> Boolean) = rule.waitUntil(10_000) { rule.waitForIdle(); cond() }

    fun waitText(text: String) =
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    fun gone(text: String) =
        waitFor { rule.onAllNodesWithText(text).fetchSemanticsNodes().isEmpty() }

    fun tap(text: String) {
        waitText(text)
        rule.onNodeWithText(text).performClick()
    }

    /** The latest toast's text, also of one that shows it in a view of its own (ToastUtils). */
    private fun toastText() = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    fun toast(text: String) {
        runCatching { waitFor { toastText() == text } }
        assertEquals(text, toastText())
    }

    fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    /** Types into the empty field showing hint. */
    fun input(hint: String, text: String) =
        rule.onNode(hasSetTextAction() and hasAnyDescendant(hasText(hint)), true).performTextInput(text)

    /** Replaces the text of the page's index-th field. */
    fun field(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /** The code button, also while it counts down (a code was sent on an earlier page). */
    fun tapCodeButton() =
        rule.onNode(hasClickAction() and (hasText("获取验证码") or hasText("验证码(", true))).performClick()

    fun tick() = rule.onNode(isToggleable()).performClick()

    /** Waits for the server to "send" a code to mobile and returns it. */
    fun code(mobile: String): String {
        waitFor { runCatching { server.smsCode(mobile) }.isSuccess }
        return server.smsCode(mobile)
    }

    /**
     * Registers mobile from the Me page (Me > settings > login > register) and waits for the user
     * info; ends on the settings page.
     */
    fun register(mobile: String, password: String = "abc123") {
        tap("未登录")
        tap("登  录")
        tap("快速注册")
        input("请输入手机号", mobile)
        tap("获取验证码")
        input("请输入验证码", code(mobile))
        input("请输入密码", password)
        tick()
        tap("立即注册")
        waitFor { App.vm.userInfo.value != null }
        waitText("退出登录")
    }
}
