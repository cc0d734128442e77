/*
 * Shows a game list screen: a title bar whose search icon pushes the search route, a left column
 * of category selectors, and a scrolling list of games on the right. The selected category id
 * lives in local state, and a keyed effect asks the HomeViewModel to load games for that id
 * whenever it changes. Tapping a row stores that game on the detail route and then pushes it onto
 * the back stack. GameItem, GameGenreTag and TypeItemSelector are the row, tag and selector pieces
 * the page builds on.
 */
package com.generic.sa.page.main.game.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.R
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.vm.HomeViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun GamePage(bs: BackStack<PageRoute>, model: HomeViewModel = viewModel()) {
    // The list reference is taken from the model once and kept across recompositions, so the page
    // shows whatever that same object holds each time it recomposes.
    val list = remember { model.gameData }
    // Starts from GamePageState.pageId, and each selector tap then overwrites this local value.
    var pageType by remember { mutableIntStateOf(GamePageState.pageId) }
    Column(modifier = Modifier
        .fillMaxSize()
        .background(WHITE), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        StatusBar()
        CommonTitleBar(stringResource(id = R.string.tab2), rightContent = {
            Box(modifier = Modifier
                .padding(end = 10.dp)
                .size(48.dp)
                .clickable { bs.push(PageRoute.Search) }
                .padding(12.dp), contentAlignment = Alignment.TopStart) {
                Image(painter = painterResource(id = R.mipmap.game_search),
                    contentDescription = "search",
                    modifier = Modifier.size(24.dp))
            }
        })
        HLine()
        Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            Column(modifier = Modifier
                .fillMaxHeight()
                .width(95.dp)
                .background(CF3), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // Each selector passes a fixed id: 0 for the first entry, then 6 through 13.
                // Selecting one sets pageType, which highlights that entry and restarts the
                // LaunchedEffect below.
                TypeItemSelector("全部", pageType == 0) { pageType = 0 }
                TypeItemSelector("魔幻", pageType == 6) { pageType = 6 }
                TypeItemSelector("卡牌", pageType == 7) { pageType = 7 }
                TypeItemSelector("策略", pageType == 8) { pageType = 8 }
                TypeItemSelector("三国", pageType == 9) { pageType = 9 }
                TypeItemSelector("角色", pageType == 10) { pageType = 10 }
                TypeItemSelector("回合", pageType == 11) { pageType = 11 }
                TypeItemSelector("仙侠", pageType == 12) { pageType = 12 }
                TypeItemSelector("动漫", pageType == 13) { pageType = 13 }
            }
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // When the list is empty, EmptyView is shown in place of the LazyColumn.
                if (list.isNotEmpty()) {
                    LazyColumn {
                        // A 20 dp spacer sits at the top of the list, and a 120 dp spacer at the
                        // end after the last game.
                        item { Space(20) }
                        // Each game gets 5 dp of space above and below, so two neighbouring rows
                        // end up 10 dp apart.
                        items(list.size) {
                            Space(5)
                            val game = list[it]
                            GameItem(game) { g ->
                                PageRoute.GameDetail.setInfo(g)
                                bs.push(PageRoute.GameDetail)
                            }
                            Space(5)
                        }
                        item { Space(120) }
                    }
                } else {
                    EmptyView()
                }
            }
        }
    }
    // Runs on first composition and again each time pageType changes; any load still running for
    // the old id is cancelled.
    LaunchedEffect(key1 = pageType) {
        model.getGameData(pageType)
    }
}

/**
 * Draws one 56 dp row: the icon, the name, and a line of genre tags built from intro. Tapping the
 * row hands its game to cb.
 */
@Composable
fun GameItem(g: HomeGame, cb: (HomeGame) -> Unit) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .height(56.dp)
        .padding(horizontal = 12.dp)
        .clickable { cb(g) },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top) {
        NetworkImageIcon(
            url = g.gameicon ?: "",
            modifier = Modifier.size(56.dp),
        )
        Space(10)
        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
            CustomText(g.gamename ?: "", fontSize = 15)
            Space(5)
            Row(modifier = Modifier.height(22.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                val intro = g.intro ?: ""
                // Splits intro on " • " and draws one tag per piece, each followed by 10 dp of
                // space. For example, "A • B" gives tags "A" and "B". Without the separator the
                // whole intro is a single tag, and an empty or null intro draws no tags.
                if (intro.isNotEmpty()) {
                    if (intro.contains(" • ")) {
                        val tags = intro.split(" • ")
                        tags.forEach {
                            GameGenreTag(it)
                            Space(10)
                        }
                    } else {
                        GameGenreTag(intro)
                    }
                }
            }
        }
    }
}

/**
 * Draws the genre text centred in a fixed 44 by 24 dp rounded box, so the box keeps that size
 * however long the text is.
 */
@Composable
fun GameGenreTag(genre: String) {
    Box(modifier = Modifier
        .width(44.dp)
        .height(24.dp)
        .background(CF3, shape = RoundedCornerShape(4.dp)), contentAlignment = Alignment.TopStart) {
        CenterText(text = genre, color = C8, size = 11)
    }
}

/**
 * Draws a 45 dp category entry that calls cb when tapped. The selected entry gets a white
 * background, a 4 by 24 dp orange bar at its start, and orange 17 sp bold text. Unselected entries
 * keep the CF3 background with C2 14 sp normal text.
 */
@Composable
fun TypeItemSelector(s: String, selected: Boolean = false, cb: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(45.dp)
            .background(if (selected) Color.White else CF3)
            .clickable { cb() },
        contentAlignment = Alignment.CenterStart
    ) {
        if (selected) {
            Box(
                modifier = Modifier
                    .size(4.dp, 24.dp)
                    .background(TextOrange)
            )
        }
        val color = if (selected) {
            TextOrange
        } else {
            C2
        }
        val size = if (selected) {
            17
        } else {
            14
        }
        val bold = if (selected) {
            FontWeight.Bold
        } else {
            FontWeight.Normal
        }
        CenterText(text = s, color = color, size = size, fontWeight = bold)
    }
}
