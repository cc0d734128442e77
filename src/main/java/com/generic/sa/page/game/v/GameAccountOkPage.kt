/*
 * Renders a fixed success screen as one centered column: an image, the exchanged game's icon and
 * name, the signed-in user's name as the account, a hint, and a finish button. The page gets the
 * game from the route object, not from a parameter. The title bar's back action and the finish
 * button pop the same back stack.
 */
package com.generic.sa.page.game.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.App
import com.generic.sa.R
import com.generic.sa.page.user.m.username
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * Shown after an exchange: the game of PageRoute.GameAccountOk and the account to play it with,
 * which is the user's own APP account.
 */
@Composable
fun GameAccountOkPage(bs: BackStack<PageRoute>) {
    // The game is a value held on the route object, so it must be set before this page is pushed.
    // When it is null, the icon and name fall back to empty strings and the page still renders.
    val game = PageRoute.GameAccountOk.game
    Column(
        Modifier
            .fillMaxSize()
            .background(WHITE),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        StatusBar()
        // Back and the finish button do the same thing, so the page offers no path other than
        // leaving.
        CommonTitleBar("兑换成功") { bs.pop() }
        HLine()
        Space(40)
        Image(
            painter = painterResource(R.mipmap.account_ok),
            contentDescription = "",
            modifier = Modifier.size(96.dp)
        )
        Space(16)
        Text("兑换成功", color = C2, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Space(24)
        Row(verticalAlignment = Alignment.CenterVertically) {
            NetworkImageIcon(game?.gameicon ?: "", Modifier.size(48.dp))
            Space(8)
            Column {
                Text(game?.gamename ?: "", color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                Space(4)
                // The account shown is whatever user info the app-wide view model holds when this
                // composes. None of it comes from the route or from the game.
                Text("账号 : ${App.vm.userInfo.value.username()}", color = C2, fontSize = 13.sp)
            }
        }
        Space(16)
        Text("使用自己的APP账号登录游戏, 点击创建小号进入游戏", color = C6, fontSize = 12.sp)
        Space(30)
        RoundedFullCornerGradientButton(42, 15, title = "完成") { bs.pop() }
    }
}
