/*
 * Builds the user's message screens in Jetpack Compose. A hub page lists three message categories,
 * and tapping one pushes that category's route onto the shared BackStack, which the router uses to
 * show the matching page. Each category page shows a status bar, a title bar whose back action
 * pops that stack, and an empty placeholder. The hub and its pages rely on that push and pop
 * staying paired.
 */
package com.generic.sa.page.user.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.generic.sa.R
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * 我的消息
 */
@Composable
fun MessagePage(bs: BackStack<PageRoute>) {
    Column(modifier = Modifier
        .fillMaxSize()
        .background(CF3)) {
        StatusBar()
        CommonTitleBar("我的消息", onBack = { bs.pop() })
        // The card has a fixed 116dp height. Three 38dp rows take 114dp, which leaves 2dp for the
        // two HLine dividers, so adding a row means raising this height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .height(116.dp)
                .background(WHITE, RS10)
        ) {
            // Each row's callback pushes a route rather than drawing the page in place. The back
            // button on the pushed page pops it, which returns here.
            MessageRow(R.mipmap.msg_system, "系统消息") {
                bs.push(PageRoute.SystemMessage)
            }
            HLine()
            MessageRow(R.mipmap.msg_customer_service, "客服消息") {
                bs.push(PageRoute.CustomerServiceMessage)
            }
            HLine()
            MessageRow(R.mipmap.msg_community, "互动消息") {
                bs.push(PageRoute.CommunityMessage)
            }
        }
    }
}

@Composable
fun MessageRow(iconRes: Int, s: String, cb: () -> Unit) {
    // Because clickable comes before padding, the tap area spans the full row width, including the
    // 15dp side insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(38.dp)
            .clickable(onClick = { cb() })
            .padding(horizontal = 15.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            modifier = Modifier.size(19.dp),
            contentScale = ContentScale.FillBounds
        )
        Space(5)
        Text(text = s, color = C2, fontSize = 12.sp, lineHeight = 12.sp)
        // The weighted Spacer takes all the leftover width, which pins the arrow to the row's
        // right edge however long the label is.
        Spacer(modifier = Modifier.weight(1f))
        Image(painter = painterResource(R.mipmap.arrow_right6), contentDescription = "")
    }
}

/** 系统消息 */
@Composable
fun SystemMessagePage(backStack: BackStack<PageRoute>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        StatusBar()
        CommonTitleBar("系统消息", onBack = { backStack.pop() })
        // EmptyView fills the body, and no message data is loaded here.
        EmptyView()
    }
}

/** 互动消息 */
@Composable
fun CommunityMessagePage(backStack: BackStack<PageRoute>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        StatusBar()
        CommonTitleBar("互动消息", onBack = { backStack.pop() })
        EmptyView()
    }
}

/** 客服消息 */
@Composable
fun CustomerServiceMessagePage(backStack: BackStack<PageRoute>) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        StatusBar()
        CommonTitleBar("客服消息", onBack = { backStack.pop() })
        // This page uses the same layout as the other two category pages; only the title differs.
        EmptyView()
    }
}
