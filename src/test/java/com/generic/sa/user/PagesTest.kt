package com.generic.sa.user

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.generic.sa.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class PagesTest : UserTest() {

    @Test
    fun messagePagesOpen() {
        register("13800000021")
        back()
        tap("消息中心")
        listOf("系统消息", "客服消息", "互动消息").forEach {
            tap(it)
            gone("我的消息")
            waitText(it)
            back()
            waitText("我的消息")
        }
    }

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /** The page's WebView shows an asset of the app that has text. */
    private fun assertShowsAsset(name: String) {
        rule.waitForIdle()
        val url = shadowOf(rule.activity.window.decorView.webView()!!).lastLoadedUrl
        assertTrue(url, url.endsWith("android_asset/$name"))
        assertTrue(rule.activity.assets.open(name).reader().readText().contains("<p>"))
    }

    private fun dialogLink(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id)!!.performClick()

    @Test
    fun policyPagesShowTheirText() {
        rule.runOnUiThread { rule.activity.showPrivacyDialog() }
        dialogLink(R.id.tvP)
        waitText("隐私保护协议")
        assertShowsAsset("policy.html")
        rule.onNodeWithContentDescription("back").performClick()
        dialogLink(R.id.tvUP)
        waitText("用户注册协议")
        assertShowsAsset("agreement.html")
        rule.onNodeWithContentDescription("back").performClick()
        dialogLink(R.id.tvAgree)
        register("13800000022")
        back()
        tap("实名认证")
        rule.onNode(hasText("《防沉迷政策》") and hasClickAction()).performClick()
        waitText("一、实行网络游戏用户账号实名注册制度")
    }
}
