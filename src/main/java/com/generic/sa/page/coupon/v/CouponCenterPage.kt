/*
 * Shows the points mall: coupons from CouponViewModel in a lazy list under a sticky title bar,
 * each a fixed-height card with its picture at the end and its details and exchange button beside
 * it. The page starts the fetch once on entering composition and shows EmptyView while the list
 * holds nothing. Tapping the button passes the coupon's id to the view model's getCoupon.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.page.coupon.m.CouponCenterBean
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.CustomText
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.image.NetworkImage
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * 积分商城: coupons bought with points.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CouponCenterPage(bs: BackStack<PageRoute>, vm: CouponViewModel = viewModel()) {
    // The same list object the view model held at first composition, read again on each
    // recomposition.
    val list = remember { vm.couponCenterList }

    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        stickyHeader {
            StatusBar()
            CommonTitleBar("积分商城") { bs.pop() }
            HLine()
        }
        if (list.isEmpty()) {
            item(content = CouponCenterPageItems.emptyItem)
        } else {
            items(list.size) {
                // The gap comes before each card, so the first one also sits 12 units below the
                // header.
                Space(12)
                CouponCenterItem(vm, list[it])
            }
        }
    }

    // Key 1 never changes, so getCouponCenter runs once per entry into composition.
    LaunchedEffect(1) {
        vm.getCouponCenter()
    }
}

/**
 * The coupon's picture at the end with its amount over it; name, game, condition and the price in
 * points fill the rest.
 */
@Composable
fun CouponCenterItem(vm: CouponViewModel, c: CouponCenterBean) {
    // The 96dp height matches the picture's size, so the picture fills the card's end from top to
    // bottom.
    ConstraintLayout(
        Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(96.dp)
            .background(WHITE, RS10)
    ) {
        val (info, pic, amount) = createRefs()

        NetworkImage(c.goodsPic ?: "", Modifier
            .size(96.dp)
            .constrainAs(pic) {
                end.linkTo(parent.end)
            })
        Text(
            text = "¥${c.amount ?: 0}",
            modifier = Modifier.constrainAs(amount, FillReferenceConstraint(pic)),
            color = WHITE,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
        Column(Modifier
            .constrainAs(info) {
                // The column's edges come from ParentEdgesEndToReferenceConstraint(pic);
                // fillToConstraints then stretches its width to span those edges instead of
                // wrapping its text.
                ParentEdgesEndToReferenceConstraint(pic)(this)
                width = Dimension.fillToConstraints
            }
            .padding(horizontal = 12.dp)
        ) {
            CustomText(c.couponName ?: "", fontSize = 14, fontWeight = FontWeight.Bold)
            Space(4)
            CustomText("${c.gamename ?: ""} · ${c.useCdt ?: ""}", C9)
            Space(6)
            Row(verticalAlignment = Alignment.CenterVertically) {
                CustomText("${c.integral ?: 0}积分", TextOrange, fontSize = 13)
                Space(12)
                // The label follows isGet == 1, while the click always sends the id, or an empty
                // string when it is null, to getCoupon.
                RoundedCornerGradientButton(contents = if (c.isGet == 1) "已兑换" else "兑换") {
                    vm.getCoupon(c.couponId.orEmpty())
                }
            }
        }
    }
}
