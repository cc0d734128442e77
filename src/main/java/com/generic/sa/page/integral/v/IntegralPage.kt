/*
 * Builds the points screen in Compose: a gradient sign-in header with streak counts, five day
 * slots and a sign button, then a balance row with a shop link, then four task cards. Every
 * changing value is read through `by` from Compose State objects, App.vm.userInfo and the fields
 * of IntegralViewModel, so updates made in the view model recompose the screen. On first
 * composition a LaunchedEffect asks the view model for task status, sign status and rookie tasks,
 * in that order. Each task card turns an integer state into a label and gradient through
 * getStateStr and getStateColor, and its click handler picks between opening a page, claiming a
 * reward and showing a toast.
 */
package com.generic.sa.page.integral.v

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.App
import com.generic.sa.R
import com.generic.sa.ext.toastShort
import com.generic.sa.page.integral.vm.IntegralViewModel
import com.generic.sa.page.user.m.integral
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.github.zsoltk.compose.router.BackStack

import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.textOrange

/**
 * viewModel() returns the IntegralViewModel scoped to the nearest ViewModelStoreOwner, so
 * re-entering composition under the same owner reuses the same instance and its State.
 */
@Composable
fun IntegralPage(bs: BackStack<PageRoute>, vm: IntegralViewModel = viewModel()) {
    // remember keeps one State reference across recompositions, and the delegate reads its value,
    // so a change to App.vm.userInfo recomposes the balance text.
    val userInfo by remember { App.vm.userInfo }

    // The four task states are plain integers read in TaskItem: 1 means claimable, 10 means done,
    // and any other value means not yet done.
    val iconState by remember { vm.iconTaskState }
    val signerState by remember { vm.signerTaskState }
    val gameState by remember { vm.gameTaskState }
    val nickState by remember { vm.nickTaskState }
    // signData is nullable, so every read of it below goes through safe calls with a fallback for
    // the time before the view model fills it.
    val signData by remember { vm.signData }

    // The header alone is taller than the screen width, so the whole column scrolls rather than
    // only the task list.
    Column(Modifier.verticalScroll(rememberScrollState())) {
        // 上方签到区域
        Box(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.7003891f)
                .background(
                    Brush.linearGradient(
                        colors = listOf(
                            Color(0xFFFD705E),
                            Color(0xFFFCA256)
                        )
                    )
                )
        ) {
            // The image sits 24dp below the top and takes its height from its width: on a 360dp
            // screen it is 360 / 1.0445683 ≈ 345dp tall, while the gradient box behind it is 360 /
            // 0.7003891 ≈ 514dp.
            Image(
                painter = painterResource(R.mipmap.integral_top_bg),
                contentDescription = "background",
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
                    .aspectRatio(1.0445683f)
            )

            // Bottom-aligned inside the header with 15dp side padding, so on a 360dp screen it is
            // 330dp wide and 330 / 1.7634408 ≈ 187dp tall.
            ConstraintLayout(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .aspectRatio(1.7634408f)
            ) {
                // Only these three refs exist at first; the divider gets its own ref later through
                // createRef.
                val (layoutRow, boxDataSource, txtBottom) = createRefs()

                Box(
                    modifier = Modifier
                        .constrainAs(boxDataSource) {
                            // This box's bottom and the white box's top are linked to each other,
                            // which stacks the streak strip directly on top of the instructions
                            // box.
                            bottom.linkTo(txtBottom.top)
                            centerHorizontallyTo(parent)
                        }
                        .padding(top = 6.dp)
                        .fillMaxWidth()
                        .height(36.dp)
                        .background(Color(0xFFFBB633))
                        .shadow(Dp.Hairline)
                ) {
                    // With no signData both counts fall back to 0, so the strip reads "您已连续签到0天,
                    // 累计签到0天" until data arrives.
                    val signedContinueText = "${signData?.continued_days ?: 0}"
                    val signedTotalText = "${signData?.signed_days ?: 0}"

                    Text(
                        text = "您已连续签到${signedContinueText}天, 累计签到${signedTotalText}天",
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 8.dp),
                        color = WHITE,
                        fontSize = 13.sp,
                        lineHeight = 13.sp
                    )
                }

                Box(
                    modifier = Modifier
                        .constrainAs(txtBottom) {
                            top.linkTo(boxDataSource.bottom)
                            centerHorizontallyTo(parent)
                        }
                        .background(WHITE, RoundedCornerShape(bottomEnd = 10.dp, bottomStart = 10.dp))
                        .shadow(Dp.Hairline)
                ) {
                    // The text is pinned to the bottom with 15dp padding because the day row is
                    // placed over the top of this same white box.
                    Text(
                        "每日签到可获得10积分，连续签到积分在原来基础上+10，最 高可达50积分/每日！断签则重新开始哟！",
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = 15.dp)
                            .fillMaxWidth()
                            .padding(horizontal = 8.dp),
                        color = textOrange,
                        fontSize = 12.sp,
                        lineHeight = 14.sp
                    )
                }

                // This row has no constrainAs, so ConstraintLayout puts it at the top-start
                // corner; SpaceEvenly spreads the eight 6dp tags across the full width of the 12dp
                // strip.
                Row(
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(12.dp)
                ) {
                    for (i in 0 until 8) {
                        Image(
                            painter = painterResource(id = R.mipmap.integral_tag),
                            contentDescription = "",
                            modifier = Modifier
                                .width(6.dp)
                                .height(12.dp)
                        )
                    }
                }

                val line = createRef()
                Divider(
                    color = CF3,
                    modifier = Modifier
                        .constrainAs(line) {
                            // Only the top is constrained, to the white box's top edge, so the
                            // divider runs along that edge and its width comes from fillMaxWidth
                            // minus the 24dp side padding.
                            top.linkTo(txtBottom.top)
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp)
                )

                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                    modifier = Modifier
                        .constrainAs(layoutRow) {
                            // Linked to the white box's top as well, so its 73dp of day slots
                            // cover the upper part of that box, above the bottom-pinned
                            // instructions.
                            top.linkTo(txtBottom.top)
                        }
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp)
                        .height(73.dp)
                ) {
                    // The safe calls fall back only when signData or sign_list is null; a non-null
                    // list is read directly at indexes 0 to 4, so it needs at least five entries.
                    val date0 = signData?.sign_list?.get(0)?.day_time ?: "1-1"
                    val integral0 = signData?.sign_list?.get(0)?.integral ?: 0
                    SignItem(date0, integral0)

                    val date1 = signData?.sign_list?.get(1)?.day_time ?: "1-2"
                    val integral1 = signData?.sign_list?.get(1)?.integral ?: 0
                    SignItem(date1, integral1)

                    val date2 = signData?.sign_list?.get(2)?.day_time ?: "1-3"
                    val integral2 = signData?.sign_list?.get(2)?.integral ?: 0
                    SignItem(date2, integral2)

                    val date3 = signData?.sign_list?.get(3)?.day_time ?: "1-4"
                    val integral3 = signData?.sign_list?.get(3)?.integral ?: 0
                    SignItem(date3, integral3)

                    val date4 = signData?.sign_list?.get(4)?.day_time ?: "1-5"
                    val integral4 = signData?.sign_list?.get(4)?.integral ?: 0
                    SignItem(date4, integral4)

                    // The button only calls vm.userSign(); any new counts or day slots reach this
                    // screen through the vm.signData State read above.
                    SignButton(
                        action = {
                            vm.userSign()
                        }
                    )
                }
            }
        }

        // A 38dp row holding the bordered balance pill at the start and the shop button at the
        // end.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(38.dp)
                .padding(horizontal = 15.dp)
        ) {
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentWidth()
                    .height(28.dp)
                    .border(width = 1.dp, color = CF3, shape = RoundedCornerShape(14.dp))
                    .padding(start = 8.dp, end = 12.dp)
            ) {
                Text(
                    "我的积分:",
                    color = C2,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )

                Spacer(Modifier.width(8.dp))

                // Shows the result of the integral() extension on userInfo as text, and recomposes
                // whenever userInfo changes.
                Text(
                    text = userInfo.integral().toString(),
                    color = textOrange,
                    fontSize = 14.sp,
                    lineHeight = 14.sp
                )
            }

            // The weighted spacer takes all the free width, pushing the shop button to the row's
            // end whatever the balance text's width.
            Spacer(Modifier.weight(1f))

            Box(
                modifier = Modifier
                    .width(70.dp)
                    .height(28.dp)
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFFFCA156),
                                Color(0xFFFC705D)
                            )
                        ),
                        shape = RoundedCornerShape(14.dp)
                    )
                    .clickable {
                        // Opens PageRoute.CouponCenter through the shared jump helper with the
                        // screen's back stack.
                        jump(bs, PageRoute.CouponCenter, true)
                    }
            ) {
                Text(
                    text = "积分商城",
                    modifier = Modifier.align(Alignment.Center),
                    color = WHITE,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
            }
        }

        // The CF3 background matches the gray that TaskItem shows around each card, so the title
        // and the cards read as one band.
        TaskTitle(
            Modifier
                .fillMaxWidth()
                .height(52.dp)
                .background(CF3)
        )

        // 完成任务 - 绑定身份证
        TaskItem(
            iconRes = R.mipmap.task1,
            title = "实名认证",
            content = "个人信息绝对保密喔!",
            integral = 50,
            state = signerState,
            onClick = {
                if (signerState <= 0) {
                    // A state of 0 or below opens the real-name page, state 1 claims reward 3, and
                    // anything else, including states 2 to 9 that the button labels "去完成", only
                    // shows a "已完成" toast.
                    bs.push(PageRoute.RealSigner)
                } else if (signerState == 1) {
                    vm.getReward(3)
                } else {
                    "已完成".toastShort()
                }
            }
        )

        // 完成任务 - 设置昵称
        TaskItem(
            iconRes = R.mipmap.task2,
            title = "设置昵称",
            content = "快来为自己取个响亮的名称吧!",
            integral = 50,
            state = nickState,
            onClick = {
                if (nickState <= 0) {
                    // Both the nickname task and the avatar task open PageRoute.MeSetting when not
                    // done; they differ only in the reward number, 2 here and 1 for the avatar.
                    bs.push(PageRoute.MeSetting)
                } else if (nickState == 1) {
                    vm.getReward(2)
                } else {
                    "已完成".toastShort()
                }
            }
        )

        // 完成任务 - 设置头像
        TaskItem(
            iconRes = R.mipmap.task3,
            title = "设置头像",
            content = "独特的头像让人一眼记住你哟!",
            integral = 50,
            state = iconState,
            onClick = {
                if (iconState <= 0) {
                    bs.push(PageRoute.MeSetting)
                } else if (iconState == 1) {
                    vm.getReward(1)
                } else {
                    "已完成".toastShort()
                }
            }
        )

        //完成任务 - 登陆游戏
        TaskItem(
            iconRes = R.mipmap.task4,
            title = "每日登陆游戏",
            content = "每日登陆任意游戏，即可获得奖励!",
            integral = 50,
            state = gameState,
        )

        // A 20dp gray strip after the last card, so the final card keeps the same 8dp-plus gray
        // surround as the others.
        Box(Modifier.fillMaxWidth().height(20.dp).background(CF3))
    }

    // The key is a constant, so the three loads run once when the page enters composition and
    // again only if it leaves and comes back, not on every recomposition.
    LaunchedEffect(1) {
        vm.taskStatus()
        vm.signStatus()
        vm.rookieTask()
    }

}


/**
 * One day slot: the date sits in the upper part and a 29dp coin circle sits at the bottom, sized
 * by the caller's 73dp row height.
 */
@Composable
fun SignItem(date: String, integral: Int) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxHeight()
            .wrapContentWidth()
    ) {
        // The two weighted spacers split the free height equally, which centers the date in the
        // space above the circle and the 5dp bottom gap.
        Spacer(Modifier.weight(1f))

        Text(
            date,
            color = C2,
            fontSize = 12.sp,
            lineHeight = 12.sp
        )

        Spacer(Modifier.weight(1f))

        // The circle is yellow only for a positive amount; 0 or a negative amount is gray, so the
        // fallback slot shows a gray "+0".
        Box(
            modifier = Modifier
                .size(29.dp)
                .background(if (integral > 0) Color(0xFFFED444) else Color(0xFFAAAAAA), CircleShape)
        ) {
            Text(
                "+${integral}",
                modifier = Modifier.align(Alignment.Center),
                color = WHITE,
                fontSize = 13.sp,
                lineHeight = 13.sp
            )
        }

        Spacer(Modifier.height(5.dp))
    }
}

/**
 * A 40dp orange circle labelled "签到" that runs the given action on every click, with no debounce
 * or disabled state of its own.
 */
@Composable
fun SignButton(action: () -> Unit) {
    Box(
        modifier = Modifier
            .size(40.dp)
            .background(textOrange, CircleShape)
            .clickable { action() }
    ) {
        Text(
            text = "签到",
            modifier = Modifier.align(Alignment.Center),
            color = WHITE,
            fontSize = 12.sp,
            lineHeight = 12.sp
        )
    }
}

/**
 * A section header: a 3×14dp blue bar, an 8dp gap and the bold "福利任务" label, laid out on whatever
 * background the caller's modifier supplies.
 */
@Composable
fun TaskTitle(modifier: Modifier = Modifier) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
    ) {
        Box(Modifier.width(3.dp).height(14.dp).background(Color(0xFF288DFF), RoundedCornerShape(1.dp)))
        Spacer(Modifier.width(8.dp))
        Text("福利任务", color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 15.sp)
    }
}

/**
 * Each card is an 86dp gray box holding a 78dp white card, so the 8dp left below it acts as the
 * gap to the next card. The state button is centred on the card, not on the whole box: it is 30dp
 * plus 8dp of bottom padding, so it is centred at 43 and spans 24 to 62, which places its visible
 * 30dp at 24 to 54 with its middle at 39, half of 78. The default onClick does nothing, which is
 * why the game task's button reacts to no click.
 */
@Composable
fun TaskItem(
    @DrawableRes iconRes: Int,
    title: String,
    content: String,
    integral: Int,
    state: Int,
    onClick: () -> Unit = {  }
) {
    Box(
        Modifier
            .fillMaxWidth()
            .height(86.dp)
            .background(CF3)
            .padding(horizontal = 15.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .fillMaxWidth()
                .height(78.dp)
                .background(WHITE, RoundedCornerShape(10.dp))
                .padding(horizontal = 8.dp)
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(46.dp)
            )

            Spacer(Modifier.width(8.dp))

            // The weight lets the text column take all the width left after the 46dp icon and the
            // 8dp gap.
            Column(Modifier.weight(1f)) {
                Spacer(Modifier.height(8.dp))
                Text(
                    title,
                    color = C2,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 13.sp
                )
                Spacer(Modifier.height(1.dp))
                Text(
                    content,
                    color = C9,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Spacer(Modifier.height(5.dp))
                Divider(
                    color = CF3,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 30.dp))

                // The weighted row takes the height left after the title, description and divider,
                // and centres the coin and reward text in it.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    Image(painter = painterResource(R.mipmap.coin), contentDescription = "")
                    Spacer(Modifier.width(4.dp))
                    Text(
                        "+${integral}积分",
                        color = textOrange,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 13.sp
                    )
                }
            }
        }

        // At the card's end, centred on the 78dp card (the box below it holds the 8dp gap too).
        Box(
            Modifier
                .align(Alignment.CenterEnd).padding(end = 8.dp, bottom = 8.dp)
                .width(60.dp)
                .height(30.dp)
                .background(
                    brush = Brush.linearGradient(
                        colors = mutableListOf(
                            getStateColor(state).first,
                            getStateColor(state).second
                        )
                    ),
                    shape = RoundedCornerShape(15.dp)
                )
                .clickable { onClick() }
        ) {
            // The label and the gradient above both come from the same state, so a card with state
            // 10 shows a gray "已完成" button.
            Text(getStateStr(state), Modifier.align(Alignment.Center), color = WHITE, fontSize = 13.sp, lineHeight = 13.sp)
        }
    }
}

/**
 * Only 1 and 10 have their own labels; every other value, including 0, negatives and 2 to 9, shows
 * "去完成".
 */
@Stable
fun getStateStr(state: Int) = when(state) {
    1 -> "领取"
    10 -> "已完成"
    else -> "去完成"
}

/**
 * Gives the start and end colors of the button gradient: orange for 1, gray for 10, and blue for
 * any other state, in line with getStateStr.
 */
@Stable
fun getStateColor(state: Int): Pair<Color, Color> = when(state) {
    1 -> Color(0xFFFCA156) to Color(0xFFFC745D)
    10 -> Color(0xFFDDDDDD) to Color(0xFFB5B5B5)
    else -> Color(0xFF4384F7) to Color(0xFF2659F6)
}
