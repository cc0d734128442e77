/*
 * Renders the points detail screen with an income tab and an expense tab, each listing records
 * held by IntegralViewModel. The selected tab, both page counters and both record lists are read
 * from the view model, so they live outside this composable. Tapping the unselected tab flips the
 * flag and loads that tab at once. Pulling a list's refresh raises its page counter, and a
 * LaunchedEffect keyed on both counters and the account then reloads whichever tab is showing.
 * IncomeItem and OutItem each draw one record, and GradientTitleLine is the underline under the
 * selected tab.
 */
package com.generic.sa.page.integral.v

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel

import com.generic.sa.App
import com.generic.sa.R
import com.generic.sa.ext.gradientShape
import com.generic.sa.ext.parseTime
import com.generic.sa.ext.wh
import com.generic.sa.page.integral.m.MyIntegralBean
import com.generic.sa.page.integral.vm.IntegralViewModel
import com.generic.sa.page.user.m.isLogin
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.EmptyView
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.swipe.SwipeToLoadLayout
import com.generic.sa.ui.theme.CF3
import com.generic.sa.ui.theme.C2
import com.generic.sa.ui.theme.C9
import com.generic.sa.ui.theme.C277
import com.generic.sa.ui.theme.TextRed
import com.generic.sa.ui.theme.WHITE
import com.github.zsoltk.compose.router.BackStack

@Composable
fun MyIntegralDetailPage(
    bs: BackStack<PageRoute>,
    vm: IntegralViewModel = viewModel()
) {
    // Logged out, the page pops itself once, after the composition; the rest of the page is still
    // composed in that same pass.
    if (!App.vm.account.value.isLogin()) {
        LaunchedEffect(Unit) { bs.pop() }
    }
    // remember only caches the view model's state holders; the values stay in vm, so the tab flag
    // and page numbers seen here are the same ones integralList works with.
    val isLeft = remember {
        vm.isIncome
    }
    val inComPage = remember {
        vm.inComPage
    }
    val outPage = remember {
        vm.outPage
    }
    // Passed to SwipeToLoadLayout as its loading flag; in this page only onRefresh writes it, and
    // only to false.
    val loadState = remember {
        mutableStateOf(false)
    }
    val incomeList = remember {
        vm.myInComeData
    }

    val outList = remember {
        vm.myOutData
    }
    Column(
        Modifier
            .fillMaxSize()
            .background(WHITE),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        StatusBar()
        CommonTitleBar("我的积分", fontWeight = FontWeight.ExtraBold, onBack = { bs.pop() })
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(CF3)
        ) {
            // The two labels form a spread chain across the bar; the underline and the hit box
            // each get their own reference for either tab.
            val (item0, item1, tb0, tb1, scrollLine, scrollLine2) = createRefs()
            createHorizontalChain(item0, item1, chainStyle = ChainStyle.Spread)

            // The underline is anchored to the start of whichever label is selected.
            if (isLeft.value) {
                GradientTitleLine(Modifier.constrainAs(scrollLine) {
                    start.linkTo(item0.start)
                })
            } else {
                GradientTitleLine(Modifier.constrainAs(scrollLine2) {
                    start.linkTo(item1.start)
                })

            }

            val c0 =
                if (isLeft.value) C2 else C9
            val c1 = if (!isLeft.value) C2 else
                C9
            Text("我的收入", Modifier.constrainAs(item0) {
                start.linkTo(parent.start)
                end.linkTo(item1.start)
            }, color = c0, fontSize = 15.sp,fontWeight = if (isLeft.value) FontWeight.Bold else FontWeight.Normal, lineHeight = 15.sp)

            Text(
                "我的支出",
                Modifier
                    .constrainAs(item1) {
                        start.linkTo(item0.end)
                    },
                color = c1, fontSize = 15.sp,fontWeight = if (!isLeft.value) FontWeight.Bold else FontWeight.Normal, lineHeight = 15.sp
            )
            // Hit area is 100dp wide and the bar's full 54dp high, anchored at the start of a
            // label.
            val thisModifier = Modifier
                .fillMaxHeight()
                .width(100.dp)
            // Only the unselected tab gets a hit box, so tapping the tab already shown does
            // nothing. The click calls integralList itself because isLeft is not a key of the
            // LaunchedEffect below, so switching tabs alone would not trigger a load.
            if (!isLeft.value) {
                Box(
                    thisModifier.constrainAs(tb0) {
                        start.linkTo(item0.start)
                    }.clickable {
                        isLeft.value = true
                        vm.integralList(true)
                    }
                )
            } else {
                Box(
                    thisModifier.constrainAs(tb1) {
                        start.linkTo(item1.start)
                    }.clickable {
                        isLeft.value = false
                        vm.integralList(false)
                    }
                )
            }
        }
        // A non-empty list is wrapped in the swipe layout, while an empty one shows EmptyView, so
        // no further page can be requested from the empty state.
        if (isLeft.value) {
            if (incomeList.size > 0) {
                SwipeToLoadLayout(loadState.value, onRefresh = {
                    if (!vm.page1NoMore) {
                        inComPage.value += 1
                    }
                    loadState.value = false
                }) {
                    LazyColumn(content = {
                        items(incomeList.size) {
                            val record = incomeList[it]
                            IncomeItem(bean = record)
                        }
                    })
                }
            } else {
                EmptyView()
            }

        } else {

            if (outList.size > 0) {
                SwipeToLoadLayout(loadState.value, onRefresh = {
                    if (!vm.page2NoMore) {
                        outPage.value += 1
                    }
                    loadState.value = false
                }) {
                    LazyColumn(content = {
                        items(outList.size) {
                            val record = outList[it]
                            OutItem(bean = record)
                        }
                    })
                }
            } else {
                EmptyView()
            }
        }
    }
    // Runs on first composition and again whenever either page counter or the account changes. It
    // loads only the tab shown at that moment and does nothing while logged out.
    LaunchedEffect(inComPage.value, outPage.value, App.vm.account.value) {
        if (App.vm.account.value.isLogin()) {
            vm.integralList(isLeft.value)
        }

    }

}

/**
 * Size and gradient come entirely from the wh() and gradientShape() extensions; the caller's
 * modifier supplies only the placement.
 */
@Composable
fun GradientTitleLine(
    modifier: Modifier = Modifier
) {
    Box(
        modifier
            .wh()
            .gradientShape()
    )
}

@Composable
fun MyInCome(

) {

}


@Composable
fun MyOutPay(

) {

}

/**
 * Draws one expense record as a 51dp row with 15dp side padding, and draws nothing for a null
 * bean. The remark and the time sit at the start, while the icon and the amount sit at the end,
 * with the amount placed relative to the icon's reference.
 */
@Composable
fun OutItem(
    bean: MyIntegralBean?,
) {
    if (bean != null) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(51.dp)
                .padding(horizontal = 15.dp)
        ) {
            val (content, time, numb, star) = createRefs()
            Text("${bean.remark}", Modifier.constrainAs(content, OutItemStartTopConstraint), color = C2, fontSize = 14.sp)
            // The text is empty when add_time is null or parseTime yields null; otherwise it is
            // whatever parseTime returns for this pattern.
            Text("${bean.add_time?.parseTime("yyyy-MM-dd HH:mm:ss") ?: ""}", Modifier.constrainAs(time, OutItemStartBottomConstraint), color = C9, fontSize = 12.sp)
            Image(
                painter = painterResource(id = R.mipmap.integral),
                contentDescription = "",
                Modifier
                    .size(20.dp)
                    .constrainAs(star, OutItemEndTopBottomConstraint),
                contentScale = ContentScale.FillBounds
            )
            Text("${bean.amount}", Modifier.constrainAs(numb, OutItemEndToReferenceConstraint(star)), color = C277, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}

/**
 * Same row structure as OutItem but with its own constraint values, and the amount is drawn in
 * TextRed instead of C277.
 */
@Composable
fun IncomeItem(
    bean: MyIntegralBean?
) {
    if (bean != null) {
        ConstraintLayout(
            Modifier
                .fillMaxWidth()
                .height(51.dp)
                .padding(horizontal = 15.dp)
        ) {
            val (content, time, numb, star) = createRefs()
            Text("${bean.remark}", Modifier.constrainAs(content, IncomeItemStartTopConstraint), color = C2, fontSize = 14.sp)
            // As in OutItem, a missing time or a null parse result leaves this text empty.
            Text("${bean.add_time?.parseTime("yyyy-MM-dd HH:mm:ss") ?: ""}", Modifier.constrainAs(time, IncomeItemStartBottomConstraint), color = C9, fontSize = 12.sp)
            Image(
                painter = painterResource(id = R.mipmap.integral),
                contentDescription = "",
                Modifier
                    .size(20.dp)
                    .constrainAs(star, IncomeItemEndTopBottomConstraint),
                contentScale = ContentScale.FillBounds
            )
            Text("${bean.amount}", Modifier.constrainAs(numb, IncomeItemEndToRefConstraint(star)), color = TextRed, fontSize = 20.sp, fontWeight = FontWeight.ExtraBold)
        }
    }
}
