/*
 * Shows a game's coupons in a lazy list under a sticky title bar whose right side opens the user's
 * own coupons. Entering the page starts getGameCouponList on CouponViewModel, and leaving it runs
 * the effect returned by ClearCouponListEffect. Each coupon is a fixed-height ConstraintLayout
 * card whose texts are placed by helper constraint objects, several of them against a guideline at
 * half the card's height. Fields of a null coupon fall back to 0 or empty text.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.RoundedCornerButtonStroke
import com.generic.sa.ui.components.RoundedCornerGradientButton
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.RS10
import com.generic.sa.ui.theme.TextRed
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

/**
 * The coupons of the game PageRoute.GameCouponList.gameId, as the game's detail stored them.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GameCouponPage(bs: BackStack<PageRoute>, vm: CouponViewModel = viewModel()) {
    // remember keeps the view model's list object; items reads its size on each recomposition.
    val list = remember { vm.couponList }

    LazyColumn(
        Modifier
            .fillMaxSize()
            .background(CF3)
    ) {
        stickyHeader {
            StatusBar()
            Box(
                modifier = Modifier
                    .background(WHITE)
                    .padding(end = 15.dp)
                    .wrapContentSize()
            ) {
                // remember(bs) keeps each click lambda the same across recompositions, so the
                // title bar gets equal arguments while the back stack stays the same object.
                CommonTitleBar(
                    title = "代金券",
                    rightContent = {
                        RoundedCornerButtonStroke(
                            text = "我的礼券",
                            onClick = remember(bs) { { bs.push(PageRoute.MyCoupon) } },
                        )
                    },
                    onBack = remember(bs) { { bs.pop() } }
                )
            }
        }
        items(list.size) { i ->
            // The spacer comes before each item, so the first coupon also gets a 15dp gap above it.
            Space(15)
            // i must be a valid index into list. Reading list here ties this item to later changes in
            // it.
            GameCouponItem(vm = vm, c = list[i])
        }
        item(content = GameCouponPageItems.bottomSpaceItem)
    }

    // Key 1 never changes, so the fetch starts once per entry into composition; the result of
    // ClearCouponListEffect(vm) is the dispose step run when the page leaves.
    DisposableEffect(1) {
        vm.getGameCouponList()
        ClearCouponListEffect(vm)
    }
}

/**
 * One coupon: the amount with its condition on the left half, the name and expiry beside it, and
 * the claim button at the bottom end. The orange bars sit under the texts like the tab underline.
 */
@Composable
fun GameCouponItem(vm: CouponViewModel, c: Coupon?) {
    ConstraintLayout(
        Modifier
            .padding(horizontal = 15.dp)
            .fillMaxWidth()
            .height(96.dp)
            .background(WHITE, RS10)
    ) {
        // Ten references, one for each child below.
        val (sign, amount, name, cdt, expiry, line, get, bar1, bar2, bar3) = createRefs()
        // A guideline at half the card's height, which the amount, divider, condition and button
        // constrain against.
        val guideLine = createGuidelineFromTop(0.5f)

        // The bars are declared before the texts so the texts, laid out later, draw on top of
        // them; each bar's bottom-start corner meets its text's.
        Box(modifier = Modifier
            .width(40.dp)
            .height(8.dp)
            .background(underline, RoundedCornerShape(4.dp))
            .constrainAs(bar1, BottomStartLink(amount)))
        Box(modifier = Modifier
            .width(40.dp)
            .height(8.dp)
            .background(underline, RoundedCornerShape(4.dp))
            .constrainAs(bar2, BottomStartLink(name)))
        Box(modifier = Modifier
            .width(40.dp)
            .height(8.dp)
            .background(underline, RoundedCornerShape(4.dp))
            .constrainAs(bar3, BottomStartLink(cdt)))

        Text(
            text = "¥",
            modifier = Modifier.constrainAs(sign, CouponItemBaselineConstraints(amount)),
            color = TextRed,
            fontSize = 14.sp
        )
        // A null coupon shows 0 here and empty text in the fields below.
        Text(
            text = "${c?.amount ?: 0}",
            modifier = Modifier.constrainAs(amount, CouponItemTopConstraints(guideLine, sign)),
            color = TextRed,
            fontSize = 28.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = c?.couponName ?: "",
            modifier = Modifier.constrainAs(name, CouponItemEndConstraints(amount)),
            color = C2,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        Box(Modifier.constrainAs(line, CouponItemGuidelineConstraints(guideLine))) {
            HLine(8)
        }
        Text(
            text = c?.useCdt ?: "",
            modifier = Modifier.constrainAs(cdt, CouponItemMiddleConstraints(guideLine, expiry)),
            color = C2,
            fontSize = 12.sp
        )
        Text(
            text = c?.expiry ?: "",
            modifier = Modifier.constrainAs(expiry, CouponItemBottomConstraints(cdt)),
            color = C9,
            fontSize = 11.sp
        )
        Box(Modifier.constrainAs(get, CouponItemEndAlignConstraints(guideLine))) {
            // CouponItemFetchAction(vm, c) builds the click handler from the view model and this
            // coupon, which may be null.
            RoundedCornerGradientButton(contents = "立即领取", onClick = CouponItemFetchAction(vm, c))
        }
    }
}

/**
 * Built once at top level and shared by all three bars of every card; it ends in
 * Color.Transparent, so each bar fades out along the default diagonal from top-left to
 * bottom-right.
 */
private val underline = Brush.linearGradient(listOf(Color(0xFFFF9B28), Color(0xABFFC628), Color.Transparent))
