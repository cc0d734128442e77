package com.generic.sa.page.game.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

private fun readGameData(state: MutableState<GameData>) = state.value

private fun openGameCoupons(gameId: Int, backStack: BackStack) {
    // Ids of zero or below are ignored, so no coupon list is pushed for them.
    if (gameId > 0) {
        // The id is set on the route before the route is pushed onto the back stack.
        PageRoute.GameCouponList.setGameId(gameId)
        backStack.push(PageRoute.GameCouponList)
    }
}

@Composable
fun TextTag(s: String, tagColor: Color) {
    // The background is tagColor at 20% opacity, so each tag's fill always matches its text
    // colour.
    Box(
        Modifier
            .wrapContentSize()
            .background(tagColor.copy(alpha = 0.2f))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Line height equals font size, so the tag stays tight around its text.
        Text(
            s,
            color = tagColor,
            fontSize = 11.sp,
            lineHeight = 11.sp,
        )
    }
}
