package com.generic.sa.home

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.TestServer
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.customer.BrowserActivity
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.page.user.m.Account
import com.generic.sa.route.PageRoute
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The home pages against the replacement server; a tall screen lets the lazy lists compose all
 * their rows.
 */
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h3000dp")
class HomeTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: TestServer

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    private val names = listOf("星辰幻想", "卡牌对决", "王国霸业", "三国群英", "勇者传说", "回合天下", "仙侠问道", "动漫乱斗", "龙域之门", "剑影仙途")

    @Before
    fun setUp() {
        server = TestServer()
        App.kv.putBoolean("init_alert_privacy", true)
    }

    @After
    fun tearDown() {
        MainActivity.mainStyle = null
        // Open activities would keep their banner timers and cursors running into the next test.
        scenarios.filter { it.state != Lifecycle.State.DESTROYED }.forEach { it.close() }
        server.close()
    }

    private fun launch(style: Int): ActivityScenario<MainActivity> {
        MainActivity.mainStyle = style
        val scenario = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }
        rule.onNodeWithText("跳过", substring = true).performClick()
        return scenario
    }

    private fun shown(text: String) = rule.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()

    private fun waitFor(text: String) = rule.waitUntil(15_000) { shown(text) }

    private fun homeVm(scenario: ActivityScenario<MainActivity>): HomeViewModel {
        lateinit var vm: HomeViewModel
        scenario.onActivity { vm = ViewModelProvider(it)[HomeViewModel::class.java] }
        return vm
    }

    @Test
    fun everyVariantShowsServerData() {
        for (style in 0..3) {
            val scenario = launch(style)
            rule.waitUntil(15_000) { names.count { shown(it) } >= 3 }
            val vm = homeVm(scenario)
            rule.waitUntil(15_000) { vm.bannerData.size == 3 && (style == 0 || vm.adData.size == 4) }
            assertTrue(vm.bannerData.all { it.data!!.startsWith(server.baseUrl) })
            scenario.close()
        }
    }

    @Test
    fun gameTapOpensDetail() {
        launch(1)
        waitFor("星辰幻想")
        rule.onAllNodesWithText("星辰幻想").onFirst().performClick()
        assertEquals(1001, PageRoute.GameDetail.info?.gameid)
        rule.waitUntil(5_000) { !shown("惊喜推荐") }
    }

    /** The "url" banners open the in-app page (InAppWebTest); the last one opens the browser. */
    @Test
    fun browserBannerOpensBrowser() {
        val scenario = launch(0)
        waitFor("星辰幻想")
        val pager = SemanticsMatcher.keyIsDefined(SemanticsProperties.HorizontalScrollAxisRange)
        val pagerItem = hasClickAction() and hasAnyAncestor(pager)
        rule.waitUntil(15_000) { rule.onAllNodes(pagerItem).fetchSemanticsNodes().isNotEmpty() }
        // The wrapping pager's page 0 shows the last banner.
        rule.onAllNodes(pager).onFirst().performScrollToIndex(0)
        rule.onAllNodes(pagerItem).onFirst().performClick()
        scenario.onActivity {
            val intent = shadowOf(it).nextStartedActivity
            assertEquals(BrowserActivity::class.java.name, intent.component?.className)
            assertEquals(server.baseUrl + "web/activity_3.html", intent.getStringExtra("url"))
        }
    }

    @Test
    fun categoryListsItsGames() {
        launch(0)
        waitFor("星辰幻想")
        rule.onAllNodesWithText("卡牌").onFirst().performClick()
        waitFor("卡牌对决")
        assertTrue(!shown("王国霸业"))
    }

    @Test
    fun searchFindsByNameOrShowsEmpty() {
        launch(0)
        waitFor("星辰幻想")
        rule.onNodeWithText("搜索游戏").performClick()
        val field = rule.onNodeWithContentDescription("keyword")
        field.performTextInput("龙域")
        rule.onNode(hasText("搜索") and hasClickAction()).performClick()
        waitFor("龙域之门")
        assertTrue(!shown("星辰幻想"))
        field.performTextClearance()
        field.performTextInput("没有这个游戏")
        rule.onNode(hasText("搜索") and hasClickAction()).performClick()
        rule.waitUntil(15_000) { !shown("龙域之门") }
        rule.onNodeWithContentDescription("empty").assertExists()
    }

    @Test
    fun tilesOpenTheirLists() {
        val mobile = "13800000005"
        runBlocking {
            ApiHelper.apiCall<Any>(mapOf("api" to "send_code", "mobile" to mobile))
            val reg = ApiHelper.apiCall<Map<String, Any>>(
                mapOf("api" to "register", "mobile" to mobile, "password" to "123456", "code" to server.smsCode(mobile))
            )
            App.vm.account.value = Account(mobile, reg!!.data!!["token"] as String)
            ApiHelper.apiCall<Any>(mapOf("api" to "real_name", "name" to "张三", "idcard" to "110105199001011232"))
            ApiHelper.apiCall<Any>(mapOf("api" to "exchange", "gameid" to "1003"))
        }
        launch(0)
        waitFor("星辰幻想")
        for ((tile, game) in listOf("兑换记录" to "王国霸业", "畅销号" to "王国霸业", "人气号" to "剑影仙途")) {
            rule.onNodeWithText(tile).performClick()
            waitFor(game)
            // Only the exchanged game is on record; the ranks list every game.
            assertEquals(tile != "兑换记录", shown("动漫乱斗"))
            rule.onNodeWithContentDescription("back").performClick()
            waitFor("今日新游")
        }
    }

    @Test
    fun offlineHomeShowsStoredData() {
        launch(0).use {
            val stored = homeVm(it)
            rule.waitUntil(15_000) { shown("勇者传说") && stored.bannerData.size == 3 }
        }
        ApiHelper.baseUrl = "http://127.0.0.1:1/"
        val vm = homeVm(launch(0))
        // Today's new games, the recommended ones and the banners, all read back from ObjectBox.
        rule.waitUntil(15_000) { shown("剑影仙途") && shown("勇者传说") && vm.bannerData.size == 3 }
    }
}
