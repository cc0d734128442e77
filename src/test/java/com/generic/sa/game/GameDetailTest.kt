/*
 * Tests the detail page of 星辰幻想: the intro sheet, the screenshot preview, and the free-account
 * gate on login, real name and age. They also check that scroll holds while download progress
 * changes, and follow a download that is paused, resumed, stamped with the channel id and offered
 * for install. Screenshots and the sheet's close button are found as clickable nodes whose content
 * description is empty.
 */
package com.generic.sa.game

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsNotDisplayed
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.lifecycle.ViewModelProvider
import com.generic.sa.App
import com.generic.sa.net.DM
import com.generic.sa.net.DVM
import com.generic.sa.route.PageRoute
import com.generic.sa.utils.ZipCommentUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import java.io.File
import java.io.IOException
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.Buffer
import okio.ForwardingSource
import okio.buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf

class GameDetailTest : GameAppTest() {
    /**
     * The sheet's intro text. It exists in the tree but is not displayed until the sheet opens.
     */
    private val description = "星辰幻想是一款魔幻、角色类手游。画面精美，玩法丰富，支持多人在线对战与公会玩法。"

    private val images = hasClickAction() and hasContentDescription("")

    @Test
    fun detailShowsGameIntroAndScreenshots() {
        openGame()
        waitText("共2张")
        rule.onNodeWithText(description).assertIsNotDisplayed()
        tap("点击查看游戏介绍 > ")
        // The display assertions throw until the sheet settles, so they are wrapped in runCatching
        // and polled.
        waitFor { runCatching { rule.onNodeWithText(description).assertIsDisplayed() }.isSuccess }
        // The sheet's close image comes after the page's screenshots.
        rule.onAllNodes(images).onLast().performClick()
        waitFor { runCatching { rule.onNodeWithText(description).assertIsNotDisplayed() }.isSuccess }

        // The first matching node is the first screenshot. Tapping it opens the preview with
        // PageRoute.PreviewImage set to the server's image URL, and tapping the preview leads back
        // to a page showing 商品详情.
        rule.onAllNodes(images)[0].performClick()
        rule.onNodeWithContentDescription("preview").assertExists()
        assertEquals("${server.baseUrl}img/game_1001_shot1.png", PageRoute.PreviewImage.image)
        rule.onNodeWithContentDescription("preview").performClick()
        waitText("商品详情")
    }

    @Test
    fun freeAccountNeedsLoginRealNameAndAdultAge() {
        openGame()
        tap("免费领号")
        waitText("立即登录")
        // Pops the login page so the detail page is on top again.
        back()

        login("13900000101")
        tap("免费领号")
        waitText("温馨提示")
        waitText("您当前还未实名认证")
        tap("我知道了")
        gone("温馨提示")

        login("13900000102", "110105201506011238")
        tap("免费领号")
        waitText("抱歉 , 您还未成年")
        tap("我知道了")

        login("13900000103", "110105199001011232")
        assertEquals(100, points())
        tap("免费领号")
        waitText("账号 : gb")
        assertEquals("星辰幻想", PageRoute.GameAccountOk.game?.gamename)
        // Claiming spends all of the new user's 100 points, and PageRoute.GameAccountOk keeps the
        // claimed game for the result page.
        assertEquals(0, points())
    }

    @Test
    @Config(qualifiers = "w400dp-h900dp")
    fun detailKeepsItsScrollWhileTheDownloadMoves() {
        openGame()
        val page = rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))
        // Reads the current scroll offset from the scroll node's semantics.
        val scrollY = { page.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value() }
        page.performTouchInput { swipeUp() }
        val scrolled = scrollY()
        assertTrue(scrolled > 0f)
        // DVM is taken from the activity's ViewModelProvider, so this is the same instance the
        // page observes. Moving its progress must not reset the scroll.
        rule.runOnUiThread { ViewModelProvider(rule.activity)[DVM::class.java].progressState.floatValue = 0.5f }
        rule.waitForIdle()
        assertEquals(scrolled, scrollY())
    }

    /**
     * Wraps OkGo's client in a stalling interceptor and sets the download folder. It then
     * downloads with control 2, pauses at the stall and resumes to the end. Finally it checks the
     * channel comment and both install intents, and restores the original client in finally.
     */
    @Test
    fun downloadPausesResumesAndInstalls() {
        // The first download stalls after 64 KiB until it is paused (its call cancelled); the
        // resumed one runs through.
        val client = OkGo.getInstance().okHttpClient
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addNetworkInterceptor { chain ->
            val resp = chain.proceed(chain.request())
            // A request with a Range header is the resumed download, which passes through
            // untouched.
            if (chain.request().header("Range") != null) return@addNetworkInterceptor resp
            val body = resp.body!!
            var read = 0L
            val stalling = object : ForwardingSource(body.source()) {
                override fun read(sink: Buffer, byteCount: Long): Long {
                    // Once 64 KiB has been read, the read waits in 10 ms sleeps until the call is
                    // cancelled, then fails like a cancelled read.
                    while (read >= 64 * 1024) {
                        if (chain.call().isCanceled()) throw IOException("Canceled")
                        Thread.sleep(10)
                    }
                    // Each read is capped so the count stops at exactly 64 KiB, the size the pause
                    // assertion expects.
                    return super.read(sink, minOf(byteCount, 64 * 1024 - read)).also { if (it > 0) read += it }
                }
            }
            // The new body keeps the original content type and length, so the downloader still
            // sees the full size.
            resp.newBuilder().body(stalling.buffer().asResponseBody(body.contentType(), body.contentLength())).build()
        }.build())
        // App sets the download folder on its first start only (App.isInit): point it at this test's App.
        OkDownload.getInstance().setFolder(File(App.app.externalCacheDir, "apks/").absolutePath)
        try {
            openGame()
            // Set once the page is up, after the splash's own control request has landed.
            App.downloadControl.intValue = 2
            tap("下载游戏")
            val dvm = ViewModelProvider(rule.activity)[DVM::class.java]
            // Waits until progress has moved and the button offers to pause, its label starting
            // with 暂停下载(.
            waitFor { dvm.progressState.floatValue > 0f && dvm.textState.value.startsWith("暂停下载(") }
            tap("暂停下载(")
            // The task is keyed by the game id 1001.
            val task = DM.getInstance().getTask("1001")!!
            waitFor { task.progress.status == Progress.PAUSE }
            // Exactly the stall point, as the capped reads never go past it.
            assertEquals(64 * 1024L, task.progress.currentSize)

            // The button's label reads 继续下载 now (or the last progress, if one came late).
            tap("下载")
            waitFor { dvm.textState.value == "安装游戏" }
            val apk = File(DM.getInstance().getPath("1001")!!)
            // The finished APK has App.channelId as its zip comment.
            assertEquals(App.channelId, ZipCommentUtils.readComment(apk))
            // Finishing the download starts a package view intent before any tap.
            // nextStartedActivity takes it off Robolectric's queue, so the next check sees only
            // the one the tap starts.
            val install = shadowOf(App.app).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, install.action)
            assertEquals("application/vnd.android.package-archive", install.type)

            tap("安装游戏")
            assertEquals(Intent.ACTION_VIEW, shadowOf(App.app).nextStartedActivity.action)
        } finally {
            // Put back so later tests use OkGo's unwrapped client.
            OkGo.getInstance().setOkHttpClient(client)
        }
    }
}
