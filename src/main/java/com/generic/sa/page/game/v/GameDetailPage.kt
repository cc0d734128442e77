/*
 * Renders a game's detail screen: a scrolling header and info area, a bottom action button, a
 * bottom sheet holding the game description, and a notice dialog for users who are not allowed to
 * claim. GameDetailPage asks GameViewModel for the game once, using the id held in
 * PageRoute.GameDetail.info. It then passes the same model, back stack, coroutine scope and sheet
 * state to GameDetailTop, GameDetailInfo and GameDetailContent, which all read the model's
 * gameData. Navigation works by writing a static field on the target PageRoute object before
 * pushing it onto the back stack, so the destination can read it. The bottom button switches
 * between claiming an account through model.exchange and downloading through DVM, depending on
 * App.downloadControl.
 */
package com.generic.sa.page.game.v

import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.horizontalScroll

import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.net.DVM
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.page.user.m.checkIsAdult
import com.generic.sa.page.user.m.checkRealSigner
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedFullCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.dialogs.ShowBottomDialog
import com.generic.sa.ui.theme.CF8
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack
import kotlinx.coroutines.launch
import com.generic.sa.R
import com.generic.sa.ui.components.CenterText
import com.generic.sa.ui.image.NetworkImageIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C8
import kotlinx.coroutines.CoroutineScope
import com.generic.sa.ext.parseTime
import com.generic.sa.page.card.v.CardSectionTitle
import com.generic.sa.ui.components.CenterBox
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10

@Composable
fun GameDetailPage(
    bs: BackStack<PageRoute>,
    model: GameViewModel = viewModel(),
    dvm: DVM = viewModel()
) {
    // remember has no key, so this keeps the realState object the model exposes on first
    // composition. The button (through model.realState) and the dialog below both write to this
    // same object, which is how a failed age check opens the dialog.
    var dlgAlert = remember { model.realState }

    // The sheet starts hidden. GameDetailTop's intro bar shows it, and the close image in
    // GameDetailContent hides it, both through this one state object and the scope below.
    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val scope = rememberCoroutineScope()

    var gameData = remember { model.gameData }

    // Download progress and button label come from DVM, not from the game model. Progress is
    // expected in 0..1 by CustomProgressBar.
    val progressState = remember { dvm.progressState }
    val textState = remember { dvm.textState }

    ShowBottomDialog(
        state,
        sheetContent = {
            GameDetailContent(model) {
                // The sheet is hidden from the page's coroutine scope, so the launch is cancelled
                // if the page leaves composition.
                scope.launch {
                    state.hide()
                }
            }
        },
        content = {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(CF8)) {
                // weight(1f) gives the scrolling area whatever height the bottom button Box
                // leaves, so the button stays pinned below the content instead of scrolling away.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                ) {
                    StatusBar()
                    CommonTitleBar(
                        "商品详情",
                        onBack = {
                            bs.pop()
                        }
                    )
                    HLine()
                    // The coupon index falls back to -1 when the route has no info, and
                    // openGameCoupons ignores any id that is not positive.
                    GameDetailTop(
                        bs,
                        model,
                        scope,
                        state,
                        PageRoute.GameDetail.info?.gameid ?: -1
                    )
                    GameDetailInfo(
                        bs,
                        model
                    )
                    Space(15)
                }
                //底部按钮
                Box(
                    Modifier
                        .padding(15.dp)
                        .height(42.dp))
                {
                    // Box stacks its children, so the bar is drawn first and the button is painted
                    // over it. The bar only shows through when the button is given transparent
                    // colours (see bgColor1).
                    CustomProgressBar(
                        Modifier
                            .fillMaxWidth()
                            .height(42.dp),
                        Color.LightGray,
                        Color(0xFFFFAF27),
                        progressState.value
                    )

                    // downloadControl below 2 selects claim mode with a fixed "免费领号" title; 2 or
                    // more selects download mode with a label from textState.
                    if (App.downloadControl.value < 2)
                    {
                        RoundedFullCornerGradientButton(
                            42,
                            title = "免费领号",
                            onClick = {
                                if (null != App.vm.userInfo.value)
                                {
                                    // Without route info there is nothing to exchange, so the run
                                    // branch only shows a toast.
                                    PageRoute.GameDetail.info?.let { info ->
                                        if (checkIsAdult(App.vm.userInfo.value))
                                        {
                                            // Missing id, integral or intro are sent as 0, 0 and
                                            // "". Only a true result leads anywhere: the loaded
                                            // game is stored on GameAccountOk and that page is
                                            // pushed. If gameData is still null at that moment,
                                            // nothing happens.
                                            model.exchange(info.gameid ?: 0,info.integral ?: 0,info.intro ?: "") { ret ->
                                                if (ret) {
                                                    model.gameData.value?.let { game ->
                                                        PageRoute.GameAccountOk.game = game
                                                        bs.push(PageRoute.GameAccountOk)
                                                    }
                                                }
                                            }
                                        }else{
                                            model.realState.value = true
                                        }
                                    } ?: run {
                                        toastShort("领取失败")
                                    }
                                }else{
                                    jump(bs, PageRoute.Login)
                                }
                            })
                    }else{
                        // This call sits in the composition body, not in a click or effect, so it
                        // runs again on every recomposition of this branch while the url is
                        // non-empty and the id is positive, including each progress update.
                        if (!gameData.value?.gameDownloadUrl.isNullOrEmpty() && (gameData.value?.gameid ?: 0) > 0)
                        {
                            dvm.ready((gameData.value?.gameid ?: 0).toString(), gameData.value?.gameDownloadUrl ?: "")
                        }

                        // Both gradient ends use the same rule. At progress 0.3 they are
                        // transparent and the orange bar underneath is visible; at 0 the button is
                        // solid orange.
                        val bgColor1 = if (progressState.value > 0f) Color.Transparent else Color(0xFFFFAF27)
                        val bgColor2 = if (progressState.value > 0f) Color.Transparent else Color(0xFFFFAF27)
                        val bgText = textState.value

                        RoundedFullCornerGradientButton(
                            42,
                            onClick = {
                                if (App.downloadControl.value >= 2) {
                                    val url = gameData.value?.gameDownloadUrl ?: ""
                                    val gid = gameData.value?.gameid ?: 0
                                    // A blank url makes the click do nothing. The return still
                                    // skips the exchange path.
                                    if (url.isNotBlank()) {
                                        dvm.download(gid, url)
                                    }
                                    return@RoundedFullCornerGradientButton
                                }
                                PageRoute.GameDetail.info?.let { info ->
                                    model.exchange(info.gameid ?: 0,info.integral ?: 0,info.intro ?: "") { ret ->
                                        if (ret) {
                                            model.gameData.value?.let { game ->
                                                PageRoute.GameAccountOk.game = game
                                                bs.push(PageRoute.GameAccountOk)
                                            }
                                        }
                                    }
                                } ?: run {
                                   toastShort("兑换失败")
                                }
                            },
                            title = bgText, startColor = bgColor1, endColor = bgColor2
                        )
                    }
                }
            }
        }
    )

    // The id is read from the route when the page composes; 0 if no info is set.
    var gid = PageRoute.GameDetail.info?.gameid ?: 0

    // With the constant key, the load runs once each time the page enters composition. It is not
    // repeated on recomposition, even if the route info changes meanwhile.
    LaunchedEffect(key1 = 1) {
        model.gameDetail(gid)
    }

    if (dlgAlert.value)
    {
        // Back press and outside taps are turned off, so in practice only the "我知道了" row closes
        // the dialog. usePlatformDefaultWidth = false lets the 0.74 width fraction apply to the
        // full window.
        Dialog(
            onDismissRequest = { dlgAlert.value = false },
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                securePolicy = SecureFlagPolicy.SecureOff,
                usePlatformDefaultWidth = false
            )
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth(0.74f)
                        .wrapContentHeight()
                        .background(WHITE, shape = RoundedCornerShape(12.dp)),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(
                        text = "温馨提示",
                        modifier = Modifier.padding(vertical = 16.dp),
                        color = Color(0xFFFF7043),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(0.5.dp)
                        .background(Color.LightGray))
                    Text(
                        text = "为响应国家法律法规要求与保护未成年人身心健康, 本平台不对未成年人提供租号服务",
                        modifier = Modifier
                            .padding(16.dp)
                            .padding(top = 16.dp),
                        color = Color.DarkGray,
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    )
                    // Which message is shown depends only on checkRealSigner: true gives the
                    // under-age text, false gives the please-verify text.
                    if(checkRealSigner(App.vm.userInfo.value)) {
                        Text(
                            text = "抱歉 , 您还未成年 , 请成年后再使用本App 进行兑换 . 谢谢您的理解 .",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color(0xFF000000),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }else{
                        Text(
                            text = "您当前还未实名认证, 请先 在 我的 - 实名认证 完成 实名认证操作 , 再进行兑换 .",
                            modifier = Modifier.padding(horizontal = 16.dp),
                            color = Color(0xFFF06292),
                            fontSize = 14.sp,
                            lineHeight = 22.sp
                        )
                    }
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 32.dp)
                        .height(0.5.dp)
                        .background(Color.LightGray))
                    // Clicking anywhere in this 48dp row clears the shared flag, which removes the
                    // dialog on the next composition.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .clickable { dlgAlert.value = false },
                        contentAlignment = Alignment.Center)
                    {
                        Text(text = "我知道了",
                            color = Color(0xFFBA68C8),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

/**
 * Draws a pill-shaped track with a filled part proportional to progress, using Row weights rather
 * than measured widths.
 */
@Composable
fun CustomProgressBar(
    modifier: Modifier,
    trackColor: Color,
    progressColor: Color,
    progress: Float
) {
    // Nothing is drawn for progress 0 or below, or above 1, so the button above it stays on a
    // plain background at rest.
    if (progress > 0f && progress <= 1f) {
        Row(
            modifier = modifier
                .background(
                    color = trackColor,
                    shape = RoundedCornerShape(50)
                ),
            verticalAlignment = Alignment.Top
        ) {
            // 已完成部分与剩余部分按进度比例分配宽度
            Box(
                modifier = modifier
                    .weight(progress * 100)
                    .fillMaxHeight()
                    .background(
                        color = progressColor,
                        shape = RoundedCornerShape(50)
                    ),
                contentAlignment = Alignment.TopStart
            ) {
            }
            // At exactly 1 the remainder weight would be 0, which Row.weight rejects, so the
            // second box is left out and the filled box takes the full width.
            if (progress < 1) {
                Box(
                    modifier = modifier
                        .weight((1 - progress) * 100)
                        .fillMaxHeight(),
                    contentAlignment = Alignment.TopStart
                ) {
                }
            }
        }
    }
}

/**
 * Draws a horizontal track and an orange progress line on a Canvas, inset by padding pixels at
 * both ends.
 */
@Composable
fun Progressbar(modifier: Modifier = Modifier, progress: Float, padding: Float = 0f) {
    Canvas(
        modifier = modifier
    ) {
        val brush1 = Color.DarkGray
        val brush2 = Color(0xFFffaf27)
        // Stroke width is in pixels, not dp. Both lines run along y = 0, so half of the 48px
        // stroke lies above the canvas top, and the round caps reach 24px past each end point.
        val strokeWidth = 48f
        // 背景轨道（深灰色）
        drawLine(
            color = brush1,
            start = Offset(padding,0f),
            end = Offset(size.width - padding,0f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
        // 进度条（橙色）
        // 计算进度终点
        val progressEnd = padding + (size.width - 2 * padding) * progress
        drawLine(
            color = brush2,
            start = Offset(padding,0f),
            end = Offset(progressEnd, 0f),
            strokeWidth = strokeWidth,
            cap = StrokeCap.Round
        )
    }
}

// Game detail content: a header with a close image and the game description.
@Composable
fun GameDetailContent(
    vm: GameViewModel,
    click: () -> Unit
) {
    // The by delegate reads gameData's value each time it is used, so the description updates once
    // the model loads it.
    val gameData by remember { vm.gameData }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            CenterText(
                modifier = Modifier.fillMaxSize(),
                "游戏介绍",
                C2,
                17,
                FontWeight.Bold
            )
            // The 48dp size with 10dp padding gives a larger tap area around a 28dp icon. The
            // click is whatever the caller passes in; GameDetailPage uses it to hide the sheet.
            Image(
                painter = painterResource(R.mipmap.close),
                contentDescription = "",
                modifier = Modifier
                    .size(48.dp)
                    .padding(10.dp)
                    .clickable {
                        click()
                    }
            )
        }
        Box(
            modifier = Modifier
                .padding(15.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // A null game or description shows an empty text instead of failing.
            var data = gameData?.gameDescription ?: ""
            Text(
                text = data,
                color = C2,
                fontSize = 13.sp,
                lineHeight = 13.sp,
                style = TextStyle(
                    textIndent = TextIndent(
                        firstLine = 26.sp
                    )
                )
            )
        }
    }
}

// Header of the game detail page: game icon, name, size and genre, the channel tags,
// the intro link and the coupon area.
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun GameDetailTop(bs: BackStack<PageRoute>, vm: GameViewModel, scope: CoroutineScope, state: ModalBottomSheetState, index: Int = -1) {
    // Unkeyed remember keeps the first gameData object from the model; its value is read on each
    // recomposition below.
    val gameState= remember { vm.gameData }
    Column (
        modifier = Modifier
            .fillMaxWidth()
            .background(WHITE)
            .padding(15.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .height(66.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            NetworkImageIcon(
                url = gameState.value?.gameicon ?: "",
                modifier = Modifier
                    .size(66.dp)
            )
            Space(space = 8)
            Column (
                modifier = Modifier
                    .weight(1F),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The string template renders a null gamename as the text "null", because no
                // fallback is given here.
                Text("${gameState.value?.gamename}", color = C2, fontSize = 15.sp, fontWeight = FontWeight.Bold, lineHeight = 15.sp)
                Space(space = 4)
                // A null size or genre falls back to the fixed texts "99" and "角色·魔幻", so the line
                // is never empty.
                Text(
                    "${gameState.value?.clientSize ?: "99"}MB | ${gameState.value?.genreStr ?: "角色·魔幻"}",
                    color = C8,
                    fontSize = 12.sp,
                    lineHeight = 12.sp
                )
                Space(space = 6)
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    TextTag(s = "官方渠道", tagColor= Color(0xFF60A7FF))
                    Space(space = 4)
                    TextTag(s = "急速发货", tagColor= Color(0xFFFCAF14))
                    Space(space = 4)
                    TextTag(s = "每日领券", tagColor= Color(0xFF9555FF))
                }
            }
        }
        Space(space = 15)
        Row(
            modifier = Modifier
                .size(width = 210.dp, height = 24.dp)
                .background(color = Color(0xFFFF8D2C), shape = RoundedCornerShape(4.dp))
                .padding(1.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Space(space = 8)
            Text(text = "游戏介绍", color = WHITE, fontSize = 12.sp, lineHeight = 12.sp)
            Space(space = 9)
            Box(
                modifier = Modifier
                    .height(22.dp)
                    .weight(1F)
                    .background(color = Color(0xFFFFF0D9), shape = RoundedCornerShape(topStart = 0F, topEnd = 4F, bottomEnd = 4F, bottomStart = 0F))
                    .clickable { scope.launch { state.show() }
                    }
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.TopStart
            ) {
                CenterText(text = "点击查看游戏介绍 > ", color = Color(0xFFFF9100))
            }
        }
        // The coupon row appears only for a positive amount; a null amount counts as 0 and hides
        // it.
        if ((gameState.value?.couponAmount?: 0)>0) {
            Space(space = 17)
            // Keyed on bs and index so the click lambda is rebuilt when either changes. With the
            // default index of -1 nothing is pushed (see openGameCoupons).
            val enterDetail = remember(bs, index) {{ openGameCoupons(index, bs) }}
            Row(
                modifier = Modifier
                    .height(32.dp)
                    .clickable(onClick = enterDetail)
                    .background(color = Color(0xFFFF4669), shape = RoundedCornerShape(6.dp)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                CenterText(
                    modifier = Modifier
                        .width(72.dp)
                        .padding(horizontal = 12.dp),
                    text = "优惠券",
                    color = WHITE,
                    size = 14,
                    fontWeight = FontWeight.Bold
                )
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxHeight()
                        .weight(1F)
                        .background(color = Color(0xFFFFEFEF), shape = RoundedCornerShape(topEnd = 6.dp, bottomEnd = 6.dp))
                ) {
                    // createRefs destructures four references, one for each Text below, and each
                    // is bound to its text through constrainAs.
                    val (priceTag, priceNum, count, click) = createRefs()
                    Text(text = "￥", modifier = Modifier
                        .constrainAs(priceTag) {
                            start.linkTo(priceNum.end)
                            baseline.linkTo(priceNum.baseline)
                        }, color = Color(0xFFFC1E3E), fontSize = 12.sp)
                    Text(
                        text = "${gameState.value?.couponAmount ?: 0}", modifier = Modifier
                            .constrainAs(priceNum) {
                                start.linkTo(priceTag.end)
                                top.linkTo(parent.top, margin = 6.dp)
                            },
                        color = Color(0xFFFC1E3E),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold
                    )
                    // The count is converted to Float and then to Int, which drops any fractional
                    // part: 2.7 shows as "共2张". A null count shows 0.
                    Text(text = "共${gameState.value?.couponNum?.toFloat()?.toInt() ?: 0}张", modifier = Modifier
                        .constrainAs(count) {
                            start.linkTo(priceNum.start)
                            top.linkTo(priceNum.bottom)
                        }, color = Color(0xFFFF4568), fontSize = 12.sp)
                    // "去领券" is pinned to the right edge and centred vertically, independent of the
                    // price texts.
                    Text(text = "去领券 > ", modifier = Modifier
                        .constrainAs(click) {
                            end.linkTo(parent.end, margin = 8.dp)
                            centerVerticallyTo(parent)
                        }, color = Color(0xFFFF4568), fontSize = 12.sp)
                }
            }
        }
    }
}

/**
 * Only positive ids are used. The id is stored on the route object before the push, so the coupon
 * list can read it when it composes.
 */
private fun openGameCoupons(gameId: Int, backStack: BackStack<PageRoute>) {
    if (gameId > 0) {
        PageRoute.GameCouponList.gameId = gameId
        backStack.push(PageRoute.GameCouponList)
    }
}

/**
 * A small label whose background is the tag colour at 20% alpha, with the text in the full colour.
 * For example, 0xFF60A7FF becomes a pale blue behind blue text.
 */
@Composable
fun TextTag(s: String, tagColor: Color) {
    Box(
        Modifier
            .wrapContentSize()
            .background(tagColor.copy(alpha = 0.2f))
            .padding(horizontal = 4.dp, vertical = 1.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Text(
            s,
            color = tagColor,
            fontSize = 11.sp,
            lineHeight = 11.sp,
        )
    }
}

// Detail info section of the game page: account info, usage steps and the screenshot strip.
@Composable
fun GameDetailInfo(stack: BackStack<PageRoute>, model: GameViewModel) {
    // The screenshot strip reads the model's loaded game, while the account texts below read
    // PageRoute.GameDetail.info directly. The two can differ if the route info and the loaded game
    // disagree.
    val state = remember { model.gameData }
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
                // toString on a nullable value shows the word "null" when the info or its name is
                // missing.
                Text(
                    text = detailInfo?.gamename.toString(),
                    color = C2,
                    fontSize = 13.sp,
                    lineHeight = 13.sp
                )
                Space(4)
                // A missing begintime is formatted from 0L, so it shows whatever parseTime
                // produces for that value, not an empty field.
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
            // This column holds only a fixed label and does not depend on any game data.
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
            Row(
                modifier = Modifier
                    .horizontalScroll(state = rememberScrollState())
            ) {
                // The strip stays empty until the game and its screenshot list are non-null. Each
                // image stores its own url on PreviewImage before pushing it, so the preview shows
                // the tapped image.
                state.value?.run {
                    screenshot?.forEach {
                        NetworkImage(
                            url = it,
                            modifier = Modifier
                                .size(99.dp, 164.dp)
                                .clickable {
                                    PageRoute.PreviewImage.image = it
                                    stack.push(PageRoute.PreviewImage)
                                }
                        )
                        Space(8)
                    }
                }
            }
        }
    }
}
