package com.generic.sa.page.game.v

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.R
import com.generic.sa.ext.parseTime
import com.generic.sa.page.card.v.CardSectionTitle
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

// Detail info section of the game page: account info, usage steps and the screenshot strip.
@Composable
fun GameDetailInfo(stack: BackStack<PageRoute>, model: GameViewModel) {
    // remember keeps the same gameData holder across recompositions.
    val state = remember { model.gameData }
    // The game's name and start time come from the shared route object, not from the view model.
    val detailInfo = PageRoute.GameDetail.info

    Column(modifier = Modifier.padding(horizontal = 15.dp)) {
        CenterBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            background = CF3,
            content = { Text(text = "账号信息", color = WHITE, fontSize = 18.sp, lineHeight = 18.sp) }
        )
        Row(
            modifier = Modifier
                .background(color = WHITE, RS10)
                .padding(8.dp)
        ) {
            Column {
                CardSectionTitle(text = R.string.zhanghaoxinxi, modifier = Modifier)
                Space(8)
                // If info or gamename is null, toString() shows the text "null".
                Text(
                    text = detailInfo?.gamename.toString(),
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp
                )
                Space(4)
                // A missing begintime is formatted as 0L, so the line still shows a time rather
                // than being dropped.
                Text(
                    text = "上架时间 : ${(detailInfo?.begintime ?: 0L).parseTime("yyyy-MM-dd HH:mm")}",
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp
                )
                Space(4)
                Text(text = "客户端 : 安卓", color = C2, fontSize = 13.sp, lineHeight = 13.sp)
                Space(4)
                Text(text = "区服信息 : 全区服", color = C2, fontSize = 13.sp, lineHeight = 13.sp)
            }
            Column {
                Text(text = "免费领号")
            }
        }
        Space(15)
        Column(
            modifier = Modifier
                .background(color = WHITE, RS10)
                .padding(8.dp)
        ) {
            CardSectionTitle(text = R.string.shiyongliucheng, modifier = Modifier)
            Space(8)
            Text(text = "1.兑换成功 ", color = C2, fontSize = 13.sp, lineHeight = 13.sp)
            Space(4)
            Text(text = "2.使用自己的APP账号登录游戏", color = C2, fontSize = 13.sp, lineHeight = 13.sp)
            Space(4)
            Text(text = "3.点击创建小号进入游戏", color = C2, fontSize = 13.sp, lineHeight = 13.sp)
        }
        Space(15)
        Column(
            modifier = Modifier
                .background(color = WHITE, RS10)
                .padding(8.dp)
        ) {
            CardSectionTitle(text = R.string.shangpinjietu, modifier = Modifier)
            Space(8)
            // Images have a fixed 99×164dp size, so several of them scroll sideways rather than
            // shrinking to fit.
            Row(
                modifier = Modifier
                    .horizontalScroll(state = ScrollState(0))
            ) {
                // When gameData's value or its screenshot list is null, the strip stays empty and
                // no image can be opened.
                state.value?.run {
                    screenshot?.forEach {
                        NetworkImage(
                            url = it,
                            modifier = Modifier
                                .size(99.dp, 164.dp)
                                .clickable {
                                    // The URL is stored on the route object before the push, so
                                    // the preview page finds it already set when it is shown.
                                    PageRoute.PreviewImage.setImage(it)
                                    stack.push(PageRoute.PreviewImage)
                                }
                        )
                        // Each image, the last one included, is followed by an 8dp gap.
                        Space(8)
                    }
                }
            }
        }
    }
}
