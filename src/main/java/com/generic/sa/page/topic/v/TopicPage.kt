/*
 * Shows a scrolling list of games taken from the view model, picking one game out of every six at
 * a position set by PageRoute.GameTeam.index, or an empty view when none qualify. Each row shows
 * the game's icon, name and count. Tapping its button stores the game on the shared
 * PageRoute.GameTopic object before navigating there through the back stack.
 */
package com.generic.sa.page.topic.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.page.topic.m.GYGGameBean
import com.generic.sa.page.topic.vm.GYGViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun TopicGameListPage(bs: BackStack<PageRoute>, model: GYGViewModel = viewModel()) {
    // The list is read once and remembered, so it is not read again from the model on
    // recomposition.
    val gameList = remember { model.gameData }
    // Counts the picked positions, offset + 6k, that fall inside the list; for example, with 14
    // games and an offset of 1, 14 / 6 = 2 and 14 % 6 = 2 > 1, giving 3 rows for games 1, 7 and
    // 13.
    val count = gameList.size / 6 + if (gameList.size % 6 > PageRoute.GameTeam.index - 1) 1 else 0
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WHITE),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        CommonTitleBar(title = PageRoute.GameTeam.name, onBack = { bs.pop() })
        HLine()

        // The count is zero when the list is shorter than or equal to the offset, so that case
        // also shows the empty view instead of indexing past the end.
        if (gameList.isEmpty() || count == 0) {
            EmptyView()
        } else {
            LazyColumn {
                // One game out of every six, offset by the route's index
                items(count) { idx ->
                    GameTopicItem(g = gameList[PageRoute.GameTeam.index - 1 + idx * 6], bs)
                    HLine(15)
                }
            }
        }
    }
}

/**
 * Builds one 80dp row for a game, falling back to an empty string for a null icon or name and to 0
 * for a null count.
 */
@Composable
fun GameTopicItem(g: GYGGameBean, bs: BackStack<PageRoute>) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(80.dp)
            .padding(top = 14.dp, bottom = 10.dp)
            .padding(horizontal = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImage(g.gameicon ?: "", modifier = Modifier.size(56.dp))
        Space(15)
        // Weight 1f lets the text column take the remaining width, which keeps the button at the
        // row's end.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = g.gamename ?: "",
                color = C2,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 13.sp,
                overflow = TextOverflow.Ellipsis
            )
            Space(8)
            Text(
                text = "${g.count ?: 0} 热点",
                color = TextOrange,
                fontSize = 12.sp,
                lineHeight = 12.sp,
                overflow = TextOverflow.Ellipsis
            )
        }
        // The game must be assigned to the shared route before jump, so the GameTopic route
        // already carries this game when navigation happens.
        RoundedCornerButtonSolid(
            width = 66,
            height = 30,
            radius = 6,
            text = "进圈",
            onClick = {
                PageRoute.GameTopic.game = g
                jump(bs, PageRoute.GameTopic)
            })
    }
}
