/*
 * Builds the "me" tab screen in Compose. The screen is a Box whose first child is a scrolling
 * column: a banner image, then titled groups of tappable rows and one persisted switch. Siblings
 * drawn after that column sit on top of it and do not scroll: a customer-service button, a profile
 * header and a card with points and coupon counts. Navigation goes through the passed BackStack,
 * using jump or push. User data comes from the shared App.vm.userInfo state, and the coupon count
 * comes from a CouponViewModel that MePage refreshes whenever that user value changes.
 */
package com.generic.sa.page.main.me.v

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel

import com.blankj.utilcode.util.ToastUtils
import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.R
import com.generic.sa.ext.toastShort
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.customer.BrowserActivity
import com.generic.sa.page.user.m.checkBindMobile
import com.generic.sa.page.user.m.checkRealSigner
import com.generic.sa.page.user.m.icon
import com.generic.sa.page.user.m.integral
import com.generic.sa.page.user.m.nickname
import com.generic.sa.page.user.m.showMobileStr
import com.generic.sa.page.user.m.username
import com.generic.sa.route.PageRoute
import com.generic.sa.route.jump
import com.generic.sa.ui.image.NetworkImageCircleIcon
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.CE
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.mainColor
import com.github.zsoltk.compose.router.BackStack

/**
 * 我的
 *
 */
@Composable
fun MePage(bs: BackStack<PageRoute>,
           model: CouponViewModel = viewModel()) {

    // The scroll state belongs only to the column. The overlays added later in the Box are outside
    // verticalScroll, so they stay fixed while the list moves beneath them.
    val state = rememberScrollState()
    Box(Modifier.fillMaxSize()) {
        Column(Modifier
            .wrapContentHeight()
            .verticalScroll(state)
            .background(WHITE)) {

            // aspectRatio sets the height from the width, so on a 360dp-wide screen the banner is
            // about 360 / 1.967 ≈ 183dp tall.
            Box(Modifier.fillMaxWidth().aspectRatio(1.9672132f)) {
                Image(
                    painterResource(R.mipmap.me_top_bg), "bg", Modifier.fillMaxSize()
                )
            }

            // The profile card is placed at 143dp with a height of 79dp, so it reaches down to
            // 222dp. This spacer extends the column to roughly 219dp on a 360dp screen, so the
            // first section title starts near the card's bottom edge.
            Spacer(modifier = Modifier.height(36.dp))

            MeSectionTitle(R.string.changyong)
            MeActionItem(R.mipmap.me_message, R.string.message_center) {
                bs.jump(PageRoute.MeMessage, true)
            }
            MeActionItem(R.mipmap.me_game_card, R.string.game_card) {
                bs.jump(PageRoute.MyGameCard, true)
            }

            MeSectionTitle(R.string.yinsishezhi)
            MeActionItem(R.mipmap.me_privacy_policy, R.string.privacy_policy) {
                bs.push(PageRoute.PrivacyProtocol)
            }
            MeActionItem(R.mipmap.me_user_policy, R.string.user_policy) {
                bs.push(PageRoute.UserProtocol)
            }
            // The last argument is the key under which the switch state is read from and written
            // to App.kv.
            MeSwitcher("个性化推送", "关闭后,将不会根据你的喜好特征推送通知. ", "personalized_pushes")


            MeSectionTitle(R.string.qita)
            MeActionItem(R.mipmap.me_real_signed, R.string.real_signer) {
                // The row opens RealSigner only when checkRealSigner reports the user is not yet
                // verified. Otherwise it just shows a toast.
                if (!checkRealSigner(App.vm.userInfo.value)) { bs.jump(PageRoute.RealSigner, true) }
                else { "已实名认证".toastShort() }
            }
            MeActionItem(R.mipmap.me_bind, R.string.bind_mobile) {
                // The same row leads to two different screens: BindPhone when no mobile is bound,
                // and UnBindPhone when one is.
                if (!checkBindMobile(App.vm.userInfo.value)) { bs.jump(PageRoute.BindPhone, true) }
                else { bs.jump(PageRoute.UnBindPhone, true) }
            }
            MeActionItem(R.mipmap.me_setting, R.string.system_setting) {
                bs.push(PageRoute.MeSetting)
            }
            MeActionItem(R.mipmap.me_real_signed, R.string.beian) {
                bs.push(PageRoute.MeSetting)
            }

        }

        // This Box is declared after the column, so it draws above the banner. The clickable sits
        // between size(48.dp) and padding(9.dp), so the whole 48dp square takes taps while the
        // icon fills the inner 30dp.
        Box(
            Modifier
                .padding(top = 32.dp, end = 6.dp)
                .size(48.dp)
                .clickable {
                    // The customer-service page opens only if the "init_alert_privacy" flag in
                    // App.kv is true. A missing flag counts as false, which leads to the toast
                    // branch.
                    if (App.kv.getBoolean("init_alert_privacy", false)){
                        MainActivity.jumpActivity(BrowserActivity::class.java)
                    } else {
                        ToastUtils.showShort("由于您未同意 我们的隐私协议政策 ,您将无法使用我们的客服功能.")
                    }
                }
                .padding(9.dp)
                .align(Alignment.TopEnd)
        ) {
            Image(
                painterResource(R.mipmap.me_customer_service), "CustomerService", Modifier.fillMaxSize()
            )
        }
        // The outer horizontal padding is applied before the top offset, so the 52dp-high header
        // starts 74dp down and 15dp in from each side, overlapping the banner.
        MeTopSection(    //顶部区域
            Modifier.fillMaxWidth()
                .padding(horizontal = 15.dp)
                .align(Alignment.TopCenter)
                .padding(top = 74.dp)
                .height(52.dp)
        ) {
            bs.push(PageRoute.MeSetting)
        }

        // The card's first lambda is passed positionally as leftAction and opens the points page.
        // The named rightAction opens the coupon list.
        MeMediumSection(Modifier    //中间区域
            .fillMaxWidth()
            .padding(horizontal = 15.dp)
            .align(Alignment.TopCenter)
            .padding(top = 143.dp), { bs.jump(PageRoute.MyIntegral, true) }, rightAction = {
            bs.jump(PageRoute.MyCoupon, true)
        })
    }

    // The effect is keyed on the current user value, so it restarts on every login, logout or
    // change of user. It fetches coupons only when a user is present, and the result feeds the
    // count shown in MeMediumSection.
    LaunchedEffect(App.vm.userInfo.value) {
        if (App.vm.userInfo.value != null) model.getMyCouponData(1, 1)
    }
}

/**
 * Draws a titled row with a subtitle and a Switch whose state is stored in App.kv under key. On
 * first composition it shows true, then the LaunchedEffect below replaces that with the stored
 * value. Each toggle updates local state and writes the new value through to storage.
 */
@Composable
fun MeSwitcher(s: String,
               s1: String,
               key: String) {
    val checked = remember { mutableStateOf(true)  }
    ConstraintLayout(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 30.dp)
        .height(70.dp)) {

        val (topTv, subTv, sw) = createRefs()
        // A packed vertical chain centres the title and subtitle together as one block within the
        // 70dp row, instead of pinning them to the top and bottom.
        createVerticalChain(topTv, subTv, chainStyle = ChainStyle.Packed)

        Text(
            text = s,
            color = C2,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(topTv) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(subTv.top, margin = 8.dp)
                width = Dimension.fillToConstraints
            }
        )

        Text(
            text = s1,
            color = C6,
            fontSize = 12.sp,
            modifier = Modifier.constrainAs(subTv) {
                top.linkTo(topTv.bottom, margin = 8.dp)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
            }
        )
        Switch(
            checked = checked.value,
            onCheckedChange = {
                checked.value = it
                App.kv.putBoolean(key, it)
            },
            modifier = Modifier.constrainAs(sw) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
        // The divider gets an unnamed reference because nothing else is constrained to it. It is
        // pinned to the bottom edge at full width.
        Divider(Modifier
            .constrainAs(createRef()){
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            color = CE)
    }
    // The effect runs once per key and loads the stored value, defaulting to true when nothing has
    // been saved. Until it runs, the switch shows the initial true.
    LaunchedEffect(key){
        checked.value = App.kv.getBoolean(key, true)
    }
}

/**
 * Draws the clickable profile header: avatar, nickname, username and mobile line, plus a trailing
 * arrow. All user fields are read from the remembered App.vm.userInfo state object, so reading
 * .value keeps the header recomposing when the user changes. The fields are read through extension
 * calls on a value that is null when no user is present.
 */
@Composable
fun MeTopSection(modifier: Modifier, action: () -> Unit) {
    val account = remember { App.vm.account }
    val userState = remember { App.vm.userInfo }
    Row(
        modifier = modifier
            .fillMaxSize()
            .clickable(onClick = action),
        verticalAlignment = Alignment.CenterVertically
    ) {
        NetworkImageCircleIcon(
            userState.value.icon(),
            Modifier
                .background(WHITE, CircleShape)
                .padding(2.dp)
                .height(48.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
        ) {

            // ifEmpty swaps in a fixed placeholder whenever nickname() returns an empty string,
            // for example while no user is loaded.
            Text(
                text = userState.value.nickname().ifEmpty { "未登录" },
                color = WHITE,
                fontSize = 15.sp,
                lineHeight = 15.sp,
            )
            // The weighted spacer pushes the two small lines to the bottom of the 52dp-high
            // column, leaving the nickname at the top.
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = "${stringResource(id = R.string.me_username_)}${userState.value.username().ifEmpty { "未登录" }}",
                color = WHITE,
                fontSize = 11.sp,
                lineHeight = 11.sp,
            )
            Text(
                text = stringResource(id = R.string.me_bind_mobile_) + userState.value.showMobileStr(),
                color = WHITE,
                fontSize = 11.sp,
                lineHeight = 11.sp,
            )
        }
        Image(
            painterResource(R.mipmap.me_action_right),
            "right",
            Modifier.size(20.dp)
        )
    }
}

/**
 * Draws the rounded card with a points count on the left and a coupon count on the right,
 * separated by a 36dp rule. Under the same ViewModelStoreOwner, viewModel() returns the same
 * CouponViewModel instance as MePage, so the coupons MePage fetches are what this card counts.
 */
@Composable
fun MeMediumSection(modifier: Modifier,
                    leftAction: () -> Unit,
                    rightAction: () -> Unit,
                    model: CouponViewModel = viewModel()) {
    val list = remember { model.couponList1 }
    val rectangle = RoundedCornerShape(10.dp)
    val userState = remember { App.vm.userInfo }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(79.dp)
            .border(Dp.Hairline, Color(0x1C000000), rectangle)
            .background(WHITE, rectangle),
        verticalAlignment = Alignment.CenterVertically
    ) {
        MeMiddleSection(Modifier.weight(1f), "${userState.value.integral()}", stringResource(id = R.string.my_integral), leftAction)
        Divider(
            modifier = Modifier
                .width(1.dp)
                .height(36.dp),
            color = CE
        )
        // The coupon count falls back to 0 whenever no user is present, even if list still holds
        // entries. For example, three leftover coupons after logout display as "0".
        MeMiddleSection(Modifier.weight(1f), "${if (userState.value != null) list.size else 0}", stringResource(id = R.string.my_coupon), rightAction)
    }
}

/**
 * Draws one half of the card: a large value above a small label. The whole column, at full card
 * height, is the tap target for click.
 */
@Composable
fun MeMiddleSection(modifier: Modifier = Modifier,
                    value: String = "0",
                    label: String = "",
                    click: () -> Unit) {
    Column(
        modifier
            .fillMaxHeight()
            .clickable(onClick = click),
        Arrangement.Center,
        Alignment.CenterHorizontally
    ) {
        Text(
            text = value,
            color = mainColor,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 17.sp
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = label,
            color = C2,
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 12.sp
        )
    }
}

/**
 * Draws a group heading: a 3 by 14dp accent bar in mainColor, followed by the label text.
 */
@Composable
fun MeSectionTitle(
    @StringRes label: Int,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 16.dp, start = 15.dp, end = 15.dp, bottom = 5.dp)
            .height(22.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .width(3.dp)
                .height(14.dp)
                .background(mainColor, RoundedCornerShape(1.dp))
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(label),
            color = C2,
            fontSize = 15.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 15.sp
        )
    }
}

/**
 * Draws one 43dp navigation row with an icon, a title and an arrow, plus a bottom divider. The
 * title string is also used as the content description of both images.
 */
@Composable
fun MeActionItem(
    @DrawableRes icon: Int,
    @StringRes title: Int,
    action: () -> Unit
) {
    Box(Modifier
        .fillMaxWidth()
        .height(43.dp)) {
        // The first 15dp padding sits outside clickable, so the ripple area is inset 15dp from the
        // screen edges. The second 15dp insets the content to 30dp overall.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .clickable(onClick = action)
                .padding(horizontal = 15.dp)
                .height(43.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val stringRes = stringResource(id = title)
            Image(
                painterResource(icon), stringRes, Modifier.size(20.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = stringRes,
                color = C2,
                fontSize = 12.sp,
                lineHeight = 12.sp
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painterResource(R.mipmap.arrow_right6), stringRes, Modifier.size(12.dp)
            )
        }
        // The divider's 30dp horizontal padding matches the row content's total inset, so the line
        // begins under the icon rather than at the screen edge.
        Divider(
            Modifier.align(Alignment.BottomCenter).padding(horizontal = 30.dp),
            color = CE
        )
    }
}
