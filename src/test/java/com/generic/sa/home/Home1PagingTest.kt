package com.generic.sa.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.home.HomePage1
import com.github.zsoltk.compose.router.BackStack
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w400dp-h3000dp")
class Home1PagingTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun everyRecommendedGameGetsARow() {
        val vm = HomeViewModel().apply { hasInit = true }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
            .setContent { HomePage1(remember { BackStack(PageRoute.Main) }, vm) }
        for (count in listOf(8, 13)) {
            val games = (0 until count).map { HomeGame(gameid = it, gamename = "游戏$it") }
            rule.runOnIdle {
                vm.gameData2.clear()
                vm.gameData2.addAll(games)
            }
            games.forEach { rule.onNodeWithText(it.gamename!!).assertExists() }
        }
    }
}
