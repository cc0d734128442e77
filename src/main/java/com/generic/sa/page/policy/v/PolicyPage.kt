/*
 * Renders a static full-screen page of policy text. A white status bar comes first, then a title
 * bar whose back action pops the route stack. Below them, a padded column lists hard-coded
 * paragraphs. Section headings stand out from the body text only by bold weight. The page keeps no
 * state and loads nothing.
 */
package com.generic.sa.page.policy.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.VCenterStartText
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun FCMPage(stack:BackStack<PageRoute>) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(CF3),verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        StatusBar(color = WHITE)
        // Popping removes this page's route from the back stack, so the previous route is shown
        // again.
        CommonTitleBar(title = "防沉迷政策", onBack = { stack.pop() })
        // The inner column fills the space left under the title bar and adds 15 dp padding on
        // every side. It has no scroll modifier, so text taller than the screen cannot be scrolled
        // into view.
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(15.dp),verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start){
            VCenterStartText(text="""为规范网络游戏服务，国家新闻出版署发布《关于防止未成年人沉迷网络游戏的通知》：""" , color = C2)
            // A Space(20) follows every paragraph except the last one, so the gaps stay even and
            // none is left trailing at the bottom.
            Space(20)
            // Headings use the same C2 colour as body paragraphs and differ only in
            // FontWeight.Bold.
            VCenterStartText(text="""一、实行网络游戏用户账号实名注册制度""" , color = C2, fontWeight = FontWeight.Bold)
            Space(20)
            VCenterStartText(text="""严格实名，所有网络游戏用户均须使用有效身份信息方可进行游戏账号注册。""" , color = C2)
            Space(20)
            VCenterStartText(text="""二、严格控制未成年人使用网络游戏时段、时长""" , color = C2, fontWeight = FontWeight.Bold)
            Space(20)
            VCenterStartText(text="""每日22时至次日8时，网络游戏企业不得以任何形式为未成年人提供游戏服务。法定节假日每日累计不得超过3小时，其他时间每日累计不得超过1.5小时。""" , color = C2)
            Space(20)
            VCenterStartText(text="""三.规范向未成年人提供付费服务""" , color = C2, fontWeight = FontWeight.Bold)
            Space(20)
            VCenterStartText(text="""网络游戏企业不得为未满8周岁的用户提供游戏付费服务；同一网络游戏企业所提供的游戏付费服务。""" , color = C2)
            Space(20)
            VCenterStartText(text="""①8周岁以上未满16周岁的用户，单次充值金额不得超过50元人民币，每月充值金额累计不得超过200元人民币。""" , color = C2)
            Space(20)
            VCenterStartText(text="""②16周岁以上未满18周岁的用户，单次充值金额不得超过100元人民币，每月充值金额累计不得超过400元人民币。""" , color = C2)
        }
    }
}
