/*
 * Draws a full-screen white splash with a logo, an anti-addiction reminder heading and eight short
 * advice lines, then a row of two tappable images and a start button. All navigation goes through
 * the BackStack passed in. The privacy image pushes the privacy-protocol route, and the start
 * button replaces the current route with Main. The age image does not navigate; it opens the
 * caller's modal bottom sheet. The composable keeps no state of its own, since the caller owns the
 * sheet state and the coroutine scope.
 */
package com.generic.sa.page.splash.v

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.generic.sa.R
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.RoundedCornerButtonSolid
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C3
import com.github.zsoltk.compose.router.BackStack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetState belongs to the experimental Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameSplashContent(
    stack: BackStack<PageRoute>,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    // Arrangement.Center centres the whole stack vertically, and the column does not scroll, so
    // the Space values below add up to the height the content needs.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a fixed 80.dp height, FillHeight scales the logo to that height and lets its width
        // follow the image's aspect ratio.
        Image(
            painter = painterResource(id = R.mipmap.logo),
            contentDescription = "logo",
            contentScale = ContentScale.FillHeight,
            modifier = Modifier
                .height(80.dp),
        )

        Space(space = 40)

        // The line height equals the font size, so the gaps between lines come only from the Space
        // calls.
        Text(
            text = "【防沉迷提醒】",
            color = C2,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 24.sp,
        )

        Space(space = 10)

        // All eight advice lines repeat the same style (C3, 18sp, SemiBold) with Space(6) between
        // them, so a style change has to be made in all eight places.
        Text(
            text = "抵制不良游戏",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "拒绝盗版游戏",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "注意自我保护",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "谨防受骗上当",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "适度游戏益脑",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "沉迷游戏伤身",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "合理安排时间",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        Space(space = 6)

        Text(
            text = "享受健康生活",
            color = C3,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 18.sp,
        )

        // The larger gap of 20 sets the icon row apart from the reminder text.
        Space(space = 20)

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment =  Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.mipmap.privacy),
                contentDescription = "privacy",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .height(60.dp)
                    .clickable {
                        // The privacy route is pushed on top, so this splash stays on the stack
                        // beneath it.
                        stack.pushAndDropNested(PageRoute.PrivacyProtocol)
                    },
            )

            // This spacer is the horizontal gap between the privacy and age images in the row.
            Space(space = 80)

            Image(
                painter = painterResource(id = R.mipmap.age),
                contentDescription = "age",
                contentScale = ContentScale.FillHeight,
                modifier = Modifier
                    .height(60.dp)
                    .clickable {
                        // show() is a suspend function, so it has to run in a coroutine, here
                        // launched in the scope the caller supplied.
                        scope.launch {
                            state.show()
                        }
                    },
            )
        }

        Space(space = 20)

        // replace, unlike the push above, puts Main in the splash's place, so going back from Main
        // does not return to this screen.
        RoundedCornerButtonSolid(
            width = 180,
            height = 42,
            radius = 21,
            text = "开始使用",
            fontSize = 15,
            onClick = {
                stack.replace(PageRoute.Main)
            },
        )

        // The trailing spacer keeps a margin below the button.
        Space(space = 20)
    }
}
