/*
 * Renders the user's coupon screen: a title bar, a three-tab header and a paged coupon list for
 * the selected tab, with a usage dialog per coupon. MyCouponPage reads the selected tab, three
 * lists, three page counters and the load-more flag from CouponViewModel. Tapping a tab or pulling
 * for more changes only the tab or a page counter. A LaunchedEffect keyed on those values then
 * asks the view model for the matching page. CouponListContent shows an empty view or a lazy
 * column, and the three item wrappers give MyCouponItem a gradient and a type code that switches
 * its colors, stamp and tag images; CouponRow1 and CouponRow2 lay out the dialog's rows.
 */
package com.generic.sa.page.coupon.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.generic.sa.R
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Space
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.dialogs.CustomDialog
import com.generic.sa.ui.swipe.SwipeToLoadLayout
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C3
import com.generic.sa.ui.theme.C6
import com.generic.sa.ui.theme.C8
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.TextOrange
import com.generic.sa.ui.theme.WHITE
import com.generic.sa.ui.theme.cF3
import com.github.zsoltk.compose.router.BackStack

//我的优惠券
//1:未使用 2:已使用 3:已过期
@Composable
fun MyCouponPage(
    bs: BackStack<PageRoute>,
    vm:CouponViewModel= viewModel()
){
    // Reading the view model's tab state through a delegate makes this composable recompose
    // whenever myCouponTab is written, which both restyles the header and restarts the fetch
    // effect at the bottom.
    val tab by remember { vm.myCouponTab }
    // The lists are held as the view model's own objects, not copies, so whatever the view model
    // puts into them is what CouponListContent renders; remember only keeps the same reference
    // across recompositions.
    val list1 = remember { vm.couponList1 }
    val list2 = remember { vm.couponList2 }
    val list3 = remember { vm.couponList3 }
    // Each page counter is read as a value so that changing it changes a key of the LaunchedEffect
    // below; in this file the counters are advanced only by the onLoadMore lambdas in the when
    // block.
    val page1 by remember { vm.page1 }
    val page2 by remember { vm.page2 }
    val page3 by remember { vm.page3 }
    val isLoadMore by remember { vm.loadMoreState }
    Column(
        modifier = Modifier.fillMaxSize()
            .background(cF3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        // The back action pops this page off the router's back stack.
        CommonTitleBar("我的优惠券", fontWeight = FontWeight.ExtraBold){
            bs.pop()
        }

        // The tab header is a 54dp strip where the three labels form a spread chain, so they sit
        // at even spacing across the width; the active tab gets a gradient underline and each
        // inactive tab gets a transparent tap target.
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(cF3)
                ){
            // All nine references are created on every composition, but for any one tab value only
            // one underline and two tap targets are placed; a reference with no composable
            // attached adds no constraint.
            val (item1,item2,item3,t1,t2,t3,r1,r2,r3)=createRefs()
            createHorizontalChain(item1,item2,item3, chainStyle = ChainStyle.Spread)
            // Only the active tab's underline is emitted. It is declared before the labels, so the
            // labels draw over it, and its bottom is linked to the label's bottom so the 8dp bar
            // overlaps the lower part of the text.
            if(tab==1){
                Box(modifier= Modifier
                    .width(40.dp)
                    .height(8.dp)
                    .background(
                        Brush.linearGradient(listOf(
                            Color(0xFFFF9B28),
                            Color(0xABFFC628),
                            Color.Transparent)),
                        RoundedCornerShape(4.dp)
                    )
                    .constrainAs(r1){
                        start.linkTo(item1.start)
                        end.linkTo(item1.end)
                        bottom.linkTo(item1.bottom)
                    })
            }
            if(tab==2){
                Box(modifier= Modifier
                    .width(40.dp)
                    .height(8.dp)
                    .background(
                        Brush.linearGradient(listOf(
                            Color(0xFFFF9B28),
                            Color(0xABFFC628),
                            Color.Transparent)),
                        RoundedCornerShape(4.dp)
                    )
                    .constrainAs(r2){
                        start.linkTo(item2.start)
                        end.linkTo(item2.end)
                        bottom.linkTo(item2.bottom)
                    })
            }
            if(tab==3){
                Box(modifier= Modifier
                    .width(40.dp)
                    .height(8.dp)
                    .background(
                        Brush.linearGradient(listOf(
                            Color(0xFFFF9B28),
                            Color(0xABFFC628),
                            Color.Transparent)),
                        RoundedCornerShape(4.dp)
                    )
                    .constrainAs(r3){
                        start.linkTo(item3.start)
                        end.linkTo(item3.end)
                        bottom.linkTo(item3.bottom)
                    })
            }
            // Only item2 is centered vertically on the parent; the first and third labels center
            // on item2, so all three share one line.
            Text(
                text = "未使用",
                modifier = Modifier
                    .constrainAs(item1) {
                        centerVerticallyTo(item2)
                    },
                color = if(tab==1) C2 else C9,
                fontSize = 15.sp,
                fontWeight = if(tab==1) FontWeight.Bold else FontWeight.Normal,
                lineHeight = 15.sp
            )

            Text(
                text = "已使用",
                modifier = Modifier
                    .constrainAs(item2) {
                        start.linkTo(item1.end)
                        end.linkTo(item3.start)
                        centerVerticallyTo(parent)
                    },
                color = if(tab==2) C2 else C9,
                fontSize = 15.sp,
                fontWeight = if(tab==2) FontWeight.Bold else FontWeight.Normal,
                lineHeight = 15.sp
            )

            Text(
                text = "已过期",
                modifier = Modifier
                    .constrainAs(item3) {
                        centerVerticallyTo(item2)
                    },
                color = if(tab==3) C2 else C9,
                fontSize = 15.sp,
                fontWeight = if(tab==3) FontWeight.Bold else FontWeight.Normal,
                lineHeight = 15.sp
            )
            // Tap targets exist only for inactive tabs, so tapping the tab already shown does
            // nothing; each target is a 100dp-wide, full-height transparent box centered on its
            // label, which gives a larger hit area than the text alone.
            if (tab!=1){
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(100.dp)
                        .constrainAs(t1) {
                            centerHorizontallyTo(item1)
                        }
                        .clickable {
                           // Writing the tab state recomposes the page and, because tab is a
                           // LaunchedEffect key, starts a fetch for the new tab with that tab's
                           // current page.
                           vm.myCouponTab.intValue = 1
                        })
            }
            if (tab!=2){
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(100.dp)
                        .constrainAs(t2) {
                            centerHorizontallyTo(item2)
                        }
                        .clickable {
                            vm.myCouponTab.intValue = 2
                        })
            }

            if (tab!=3){
                Box(
                    Modifier
                        .fillMaxHeight()
                        .width(100.dp)
                        .constrainAs(t3) {
                            centerHorizontallyTo(item3)
                        }
                        .clickable {
                            vm.myCouponTab.intValue = 3
                        })
            }

        }



        // Each branch wires the same list composable to one tab's list, load-more flag, page
        // counter and item style; a tab value outside 1 to 3 renders no list at all.
        when(tab){
            1 ->{
                // The flag is read at composition and passed as a plain Boolean, while onLoadMore
                // rereads vm.isPage1LoadMore when it runs; the counter advances only if that flag
                // is true, so with page1 at 1 and the flag true a pull makes page1 2 and the
                // effect fetches tab 1, page 2.
                CouponListContent(
                    vm.isPage1LoadMore,
                    vm,
                    list1,
                    onLoadMore = {
                        if(vm.isPage1LoadMore){
                            vm.page1.value++
                        }
                    },
                    item = { UnUsedCouponItem(it) }
                )
            }
            2->{
                CouponListContent(
                    vm.isPage2LoadMore,
                    vm,
                    list2,
                    onLoadMore = {
                        if(vm.isPage2LoadMore){
                            vm.page2.value++
                        }
                    },
                    item = { UsedCouponItem(it) }
                )

            }
            3->{
                CouponListContent(
                    vm.isPage3LoadMore,
                    vm,
                    list3,
                    onLoadMore = {
                        if(vm.isPage3LoadMore){
                            vm.page3.value++
                        }
                    },
                    item = { ExpireCouponItem(it) }
                )

            }
        }
    }
    // The effect restarts whenever the tab or any of the three page counters changes, cancelling a
    // previous block still running, and requests the active tab's data with that tab's own page.
    // Example: on tab 3 with page3 at 2, switching to tab 1 where page1 is 1 calls
    // getMyCouponData(1, 1). Any other tab value falls back to page1.
    LaunchedEffect(tab,page1,page2,page3) {
        vm.getMyCouponData(
            tab, when(tab){
                1 -> page1
                2 -> page2
                3 -> page3
                else -> {
                    page1
                }
            }
        )
    }
}

/**
 * Wraps one tab's list in SwipeToLoadLayout, passing vm.loadMoreState's current value and a
 * trigger lambda; the content is an empty view for an empty list, or else a lazy column of the
 * caller's item composable.
 */
@Composable
fun CouponListContent(
    loadMore:Boolean,
    vm:CouponViewModel,
    list:List<Coupon>,
    onLoadMore:()-> Unit,
    item:@Composable (Coupon) -> Unit
){
    SwipeToLoadLayout(
        vm.loadMoreState.value,
        {
            // On a non-empty list the trigger copies the tab's flag into loadMoreState before
            // calling onLoadMore; on an empty list it forces the state to false and skips
            // onLoadMore, so no page counter moves while there is nothing to page after.
            if(list.isNotEmpty()){
                vm.loadMoreState.value = loadMore
                onLoadMore()
            }else{
                vm.loadMoreState.value=false
            }
        }
    ) {
        if(list.isEmpty()){
            EmptyView()
        }else{
            LazyColumn {
                // Items are addressed by index only, and each item is followed by its own spacer
                // inside the same slot, so the gap also follows the last coupon.
                items(list.size) {
                    item(list[it])

                    Space(18)
                }
            }
        }
    }
}

/**
 * Expired coupons share the used coupons' grey gradient; type code 3 is what selects the past-due
 * stamp and the second tag image in MyCouponItem.
 */
@Composable
fun ExpireCouponItem(
    coupon: Coupon,
){
    MyCouponItem(
        Color(0xD6AFAFAF),
        Color(0xD6A2A2A2),
        3,
        coupon
    )
}

/**
 * Used coupons differ from expired ones only by type code 2, which selects the used stamp image.
 */
@Composable
fun UsedCouponItem(
    coupon: Coupon,
){
    MyCouponItem(
        Color(0xD6AFAFAF),
        Color(0xD6A2A2A2),
        2,
        coupon
    )
}

/**
 * Unused coupons get an orange gradient and type code 1, the only type with no stamp, the dark
 * name color, the orange help link and the first tag image.
 */
@Composable
fun UnUsedCouponItem(
    coupon: Coupon,
){
    MyCouponItem(
        Color(0xD6FF8202),
        Color(0xD6FFB028),
        1,
        coupon
    )
}

/**
 * Draws one coupon as an 86dp card split into a colored amount section and a white detail section,
 * and owns a flag that opens the usage dialog; type picks the unused styling (1), the used stamp
 * (2) or the past-due stamp (any other value).
 */
@Composable
fun MyCouponItem(
    startColor:Color,
    endColor:Color,
    type:Int = 1,
    coupon: Coupon
){
    // Each item remembers its own dialog flag, so opening the help on one coupon does not affect
    // the others; the flag lasts only while the item stays in composition.
    val dlgState = remember { mutableStateOf(false) }


    Box(
        Modifier
            .fillMaxWidth()
            .height(86.dp)
            .padding(
                horizontal = 15.dp
            )
    ) {

        Row(
            Modifier
                .fillMaxSize()
        ){
            // The two weights split the row 81 to 249, so the amount section takes 81/330 of the
            // width, about 24.5 percent, and the detail section the rest.
            Box(
                modifier = Modifier
                    .weight(81f)
                    .fillMaxHeight()
                    .background(
                        Brush.linearGradient(listOf(startColor, endColor)),
                        RoundedCornerShape(topStart = 10.dp, bottomStart = 10.dp)
                    )
            ){
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    val (item1,item2,item3)=createRefs()
                    // The packed horizontal chain centers the currency sign and amount as one
                    // group, and the packed vertical chain centers the amount and the condition
                    // line as one group, so the block stays centered whatever the amount's width.
                    createHorizontalChain(item1,item2, chainStyle = ChainStyle.Packed)

                    createVerticalChain(item2,item3, chainStyle = ChainStyle.Packed)

                    Text(
                        text = "¥",
                        modifier = Modifier
                            .constrainAs(item1){
                                // The currency sign is aligned on the amount's baseline, so the
                                // 17sp sign sits on the same line as the 38sp digits instead of
                                // being centered against them.
                                baseline.linkTo(item2.baseline)
                            },
                        color = WHITE,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 17.sp
                    )

                    // A null amount is displayed as 1, and a null use condition appears as an
                    // empty pair of parentheses in the next text.
                    Text(
                        text = "${coupon.amount?:1}",
                        modifier = Modifier
                            .constrainAs(item2){
                                EmptyConstraint(this)
                            },
                        color = WHITE,
                        fontSize = 38.sp,
                        fontWeight = FontWeight.Bold
                    )

                    Text(
                        text = "(${coupon.useCdt ?: ""})",
                        modifier = Modifier
                            .constrainAs(item3){
                                ParentStartEndConstraint(this)
                            },
                        color = WHITE,
                        fontSize = 11.sp,
                        lineHeight = 11.sp
                    )
                }
            }
            Box(
                modifier = Modifier
                    .weight(249f)
                    .fillMaxHeight()
                    .background(
                        WHITE,
                        RoundedCornerShape(topEnd = 10.dp, bottomEnd = 10.dp)
                    )
            ){
                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxSize(),
                ) {
                    val (item1,item2,item3,item4,item5,item6)=createRefs()
                    // Name, expiry and range are packed vertically so the three lines sit
                    // together, centered in the card's height.
                    createVerticalChain(item1,item2,item3, chainStyle = ChainStyle.Packed)

                    // The stamp is emitted only when type is not 1, and before the texts, so the
                    // name and detail lines draw over it; type 2 shows the used stamp and every
                    // other value the past-due one.
                    if(type!=1){
                        Image(
                            painter = painterResource(if(type==2) R.mipmap.ic_funny_coupon_used else R.mipmap.ic_funny_coupon_past_due),
                            contentScale= ContentScale.FillBounds,
                            contentDescription = "",
                            modifier=Modifier
                                .size(63.dp)
                                .constrainAs(item6) {
                                    EndTopBottomConstraint(this)
                                }
                        )
                    }

                    Text(
                        text =  coupon.couponName.toString(),
                        modifier = Modifier
                            .constrainAs(item1){
                                ParentStartMargin8(this)
                            },
                        color = if(type==1) C2 else C9,
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 13.sp
                    )

                    // Expiry and range lines are prefixed with a middle dot; the 5dp top padding
                    // here is the only gap inside the packed chain.
                    Text(
                        text = "·${coupon.expiry}",
                        modifier = Modifier
                            .padding(
                                top=5.dp
                            )
                            .constrainAs(item2){
                                ParentStartMargin8(this)
                            },
                        color = C9,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    )

                    Text(
                        text = "·${coupon.range}",
                        modifier = Modifier
                            .constrainAs(item3){
                                ParentStartMargin8(this)
                            },
                        color = C9,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    )

                    // Tapping this link sets the item's dialog flag, which composes the
                    // CustomDialog below on the next recomposition.
                    Text(
                        text = "使用方法 >",
                        modifier = Modifier
                            .constrainAs(item4){
                                EndBottomMarginConstraint(this)
                            }
                            .clickable {
                                dlgState.value=true
                            },
                        color = if(type==1) TextOrange else C2,
                        fontSize = 12.sp,
                        lineHeight = 12.sp,
                    )
                    // The corner tag image depends on type alone: the first image for unused
                    // coupons and the second for every other type.
                    Image(
                        painter = painterResource(if(type==1) R.mipmap.coupon_tag1 else R.mipmap.coupon_tag2),
                        contentScale= ContentScale.FillBounds,
                        contentDescription = "",
                        modifier=Modifier
                            .width(42.dp)
                            .height(35.dp)
                            .constrainAs(item5) {
                                EndTopToParentConstraint(this)
                            }
                    )

                }

            }
        }
    }

    // The dialog is composed only while the flag is true and receives the flag's state object
    // itself; the confirm bar at the bottom clears it, which removes the dialog on the next
    // recomposition.
    if(dlgState.value){
        CustomDialog(
            showDialog = dlgState,
            width = 300.dp,
            content = {
                Column(
                    modifier = Modifier
                        .width(300.dp)
                        .wrapContentHeight()
                        .background(WHITE),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ){
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                            .background(TextOrange),
                        contentAlignment = Alignment.Center
                    ){
                        Text(
                            text = "使用方法",
                            color = WHITE,
                            fontSize = 14.sp,
                            lineHeight = 14.sp
                        )
                    }
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ){
                        Space(12)
                        // The usable-range row shows fixed text instead of coupon.range, while
                        // expiry and condition come from the coupon, with null shown as an empty
                        // string.
                        CouponRow1("可用范围", "任意游戏(特殊以及限制游戏除外)")
                        Space(4)
                        CouponRow1("有效期", coupon.expiry ?:"")
                        Space(4)
                        CouponRow1("使用条件", coupon.useCdt ?:"")
                        Space(12)
                        Text(
                            text = "使用方法 : ",
                            color = C3,
                            fontSize = 13.sp,
                            fontWeight = FontWeight.Bold,
                            lineHeight = 13.sp
                        )
                        Space(4)
                        // The three numbered steps are fixed text, the same for every coupon.
                        CouponRow2("1", "使用APP账号登录游戏.")
                        Space(4)
                        CouponRow2("2", "在游戏内购买道具.")
                        Space(4)
                        CouponRow2("3", "在支付页面选择可用的代金券,完成支付.")
                        Space(10)
                        HLine()
                    }

                    // This 42dp bar is the dialog's close control: a click anywhere on it clears
                    // dlgState.
                    Box(
                        modifier=Modifier
                            .fillMaxWidth()
                            .height(42.dp)
                            .background(WHITE)
                            .clickable { dlgState.value=false },
                        contentAlignment = Alignment.Center
                    ){
                        Text("我知道了", color = C8, fontSize = 15.sp, lineHeight = 15.sp )
                    }
                }
            }
        )
    }

}


/**
 * Lays out one label and value pair of the dialog on an 18dp row; the label is fixed at 62dp wide
 * so the colons of consecutive rows line up whatever the label's length.
 */
@Composable
fun CouponRow1(
    l:String,
    r:String,
){
    Row(
        Modifier
            .wrapContentSize()
            .height(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Text(
            text = l,
            modifier=Modifier
                .width(62.dp),
            color = C3,
            fontSize = 13.sp,
            lineHeight = 13.sp
        )
        Text(" : ", color = C3, fontSize = 13.sp, lineHeight = 13.sp )
        Text(r, color = C6, fontSize = 12.sp, lineHeight = 12.sp)
    }
}

/**
 * Lays out one numbered step: the number in an 18dp orange circle, a spacer, then the step text,
 * all centered vertically on an 18dp row.
 */
@Composable
fun CouponRow2(
    l:String,
    r:String,
){
    Row(
        Modifier
            .wrapContentSize()
            .height(18.dp),
        verticalAlignment = Alignment.CenterVertically
    ){
        Box(
            Modifier
                .size(18.dp)
                .background(
                    TextOrange,
                    CircleShape
                ),
            contentAlignment = Alignment.Center
        ){
            Text(l, color = WHITE, fontSize = 12.sp, lineHeight = 12.sp)
        }
        Space(10)
        Text(r, color = C6, fontSize = 12.sp, lineHeight = 12.sp)
    }
}
