package com.generic.sa.page.game.v

import androidx.compose.foundation.ScrollState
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

import com.generic.sa.App
import com.generic.sa.ext.toastShort
import com.generic.sa.net.DVM
import com.generic.sa.page.main.game.vm.GameViewModel
import com.generic.sa.page.user.m.UserInfo
import com.generic.sa.page.user.m.checkIsYoung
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

@Composable
fun GameDetailPage(
    bs: BackStack<PageRoute>,
    model: GameViewModel = viewModel(),
    dvm: DVM = viewModel()
) {
    // This holds the model's state object itself, not a copy, so the model and the dialog share
    // one flag.
    var dlgAlert = remember { model.realState }

    val state = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
    )
    val scope = rememberCoroutineScope()

    var gameData = remember { model.gameData }

    val progressState = remember { dvm.progressState }
    val textState = remember { dvm.textState }

    ShowBottomDialog(
        state,
        content = {
            GameDetailContent(model) {
                // The sheet is shown from the page's coroutine scope, so the launch is cancelled
                // if the page leaves composition.
                scope.launch {
                    state.showBottomSheet()
                }
            }
        },
        modifier = {
            Column(modifier = Modifier
                .fillMaxSize()
                .background(CF8)) {
                // weight(1f) lets the scrolling content take the leftover height, which keeps the
                // bottom button pinned below it.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(ScrollState(0))
                ) {
                    StatusBar()
                    CommonTitleBar(
                        "商品详情",
                        onBack = {
                            bs.pop()
                        }
                    )
                    HLine()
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
                    // This is drawn first in the Box so that the button stacks on top of it.
                    CustomProgressBar(
                        Modifier
                            .fillMaxWidth()
                            .height(42.dp),
                        Color.LightGray,
                        Color(0xFFFFAF27),
                        progressState.value
                    )

                    // Values below 2 show the free-account button and values of 2 or more show the
                    // download button. Each branch reads the value at composition time.
                    if (App.downloadControl.value < 2)
                    {
                        RoundedFullCornerGradientButton(
                            42,
                            text = "免费领号",
                            onClick = {
                                if (null != App.vm.userInfo.value)
                                {
                                    // Without route info there is nothing to exchange, so the user
                                    // only gets a failure toast.
                                    PageRoute.GameDetail.info?.let { info ->
                                        if (checkIsYoung(App.vm.userInfo.value as UserInfo?))
                                        {
                                            // Missing id, integral or intro fall back to 0, 0 and
                                            // "" rather than blocking the request.
                                            model.exchange(info.gameid ?: 0,info.integral ?: 0,info.intro ?: "") { ret ->
                                                if (ret) {
                                                    // A successful exchange navigates only if the detail
                                                    // data has loaded. With null gameData nothing
                                                    // happens.
                                                    model.gameData.value?.let { game ->
                                                        PageRoute.GameAccountOk.game = game
                                                        bs.push(PageRoute.GameAccountOk)
                                                    }
                                                }
                                            }
                                        }else{
                                            // This writes the same state object that dlgAlert
                                            // remembered, so the alert dialog below opens on the
                                            // next composition.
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
                        // This is skipped until the detail load fills gameData with both a
                        // non-empty URL and a positive id.
                        if (!gameData.value?.gameDownloadUrl.isNullOrEmpty() && (gameData.value?.gameid ?: 0) > 0)
                        {
                            dvm.ready((gameData.value?.gameid ?: 0).toString(), gameData.value?.gameDownloadUrl ?: "")
                        }

                        // Once progress is above zero, the button turns transparent so the
                        // progress bar drawn beneath it shows through.
                        val bgColor1 = if (progressState.value > 0f) Color.Transparent else Color(0xFFFFAF27)
                        val bgColor2 = if (progressState.value > 0f) Color.Transparent else Color(0xFFFFAF27)
                        // The label comes from dvm and follows download progress rather than a
                        // fixed string.
                        val bgText = textState.value

                        RoundedFullCornerGradientButton(
                            42,
                            onClick = {
                                if (App.downloadControl.value >= 2) {
                                    val url = gameData.value?.gameDownloadUrl ?: ""
                                    val gid = gameData.value?.gameid ?: 0
                                    // A blank URL makes the click do nothing, and it still does
                                    // not fall through to the exchange.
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
                            text = bgText, gradientBrush1 = bgColor1, gradientBrush2 = bgColor2
                        )
                    }
                }
            }
        }
    )

    var gid = PageRoute.GameDetail.info?.gameid ?: 0

    // The constant key makes this run once when the page enters composition. gid is taken from the
    // first composition, and it is 0 when no route info is set.
    LaunchedEffect(key1 = 1) {
        model.gameDetail(gid)
    }

    if (dlgAlert.value)
    {
        // Back and outside taps are disabled, so the "我知道了" row is the only way to close the
        // dialog.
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
                    // A true result shows the underage message, and anything else shows the
                    // real-name verification prompt.
                    if(checkRealSigner(App.vm.userInfo.value as UserInfo?)) {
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
