package com.generic.sa.page.integral.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.generic.sa.R
import com.generic.sa.page.integral.m.MyIntegralBean
import com.generic.sa.page.integral.vm.IntegralViewModel
import com.generic.sa.ui.components.BackHandlerGq
import com.generic.sa.ui.components.HLine
import com.generic.sa.ui.components.Label
import com.generic.sa.ui.components.LabelBold
import com.generic.sa.ui.theme.getAppColor
import com.generic.sa.ui.theme.getMainColor
import com.generic.sa.utils.CD

@Composable
fun MyIntegralDetailPage(vm: IntegralViewModel) {
    // true while the income tab is selected
    val isLeft: MutableState<Boolean> = vm.isIncome()
    // remember without keys keeps the list reference from the first composition, so if the view
    // model later swaps in a new list object, this page keeps showing the old one.
    val incomeList = remember { vm.incomeList }
    val outList = remember { vm.outList }
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            LabelBold(".. Detail Page", 50, TextAlign.Center)
            BackHandlerGq()
        }
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // h3 and h4 are buttons stretched over c1 and c2, so the tap targets cover the tab
            // labels. h1 and h2 are blank labels pinned to the bottom-start of c1 and c2.
            val (h1, h2, c1, c2, h3, h4) = createRefs()
            Label("  ", modifier = Modifier.constrainAs(h1, DetailPageBottomStartConstraint(c1)))
            Label("  ", modifier = Modifier.constrainAs(h2, DetailPageC2BottomStartConstraint(c2)))
            // c1 ends at c2's start and c2 starts at c1's end, which forms a horizontal chain that
            // splits the row between the two tabs.
            Row(
                modifier = Modifier.constrainAs(c1, DetailPageStartTopBottomEndToC2Constraint(c2))
            ) { Label("[Income]") }
            Row(
                modifier = Modifier.constrainAs(c2, DetailPageStartToC1EndConstraint(c1))
            ) { Label("[Out]") }
            TextButton(
                onClick = DetailPageSetIncomeTrueAction(vm, isLeft),
                modifier = Modifier.constrainAs(h3, DetailPageMatchC1HorizontalConstraint(c1))
            ) { Label("[Income]") }
            TextButton(
                onClick = DetailPageSetIncomeFalseAction(vm, isLeft),
                modifier = Modifier.constrainAs(h4, DetailPageMatchC2Constraint(c2))
            ) { Label("[Out]") }
        }
        // Only the decoration around the title changes with the selected tab. The text stays the
        // same.
        val title1 = if (isLeft.value) "≈ income list ≈" else "◇ income list ◇"
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(getMainColor())
        ) { LabelBold(title1, 50, TextAlign.Center) }
        // Only one LazyColumn is in the composition at a time, so switching tabs drops the other
        // list and its scroll position.
        if (isLeft.value) {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                // An empty list composes no rows and no separators. The count is read on each
                // recomposition of this block.
                items(incomeList.size) { index ->
                    IncomeItem(incomeList[index])
                    HLine(15)
                }
            }
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize()
            ) {
                items(outList.size) { index ->
                    OutItem(outList[index])
                    HLine(15)
                }
            }
        }
    }
}

@Composable
fun IncomeItem(mib: MyIntegralBean) {
    // Unlike OutItem there is no top padding here, so rows are separated only by the HLine.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(getAppColor(3))
    ) {
        val (i1, i2, i3, i4) = createRefs()
        LabelBold(mib.description, modifier = Modifier.constrainAs(i1, IncomeItemStartTopConstraint))
        Label(CD.timeStamp2DateString(mib.timeStamp), modifier = Modifier.constrainAs(i2, IncomeItemStartBottomConstraint))
        // The sign comes only from isIncrement and the value is printed as is, so a value of 20
        // shows "+ 20 " or "- 20 ", with a trailing space.
        Label((if (mib.isIncrement) "+ ${mib.value} " else "- ${mib.value} "), modifier = Modifier.constrainAs(i3, IncomeItemEndToRefConstraint(i4)))
        Label(stringResource(R.string.integral_unit), modifier = Modifier.constrainAs(i4, IncomeItemEndTopBottomConstraint))
    }
}

@Composable
fun OutItem(mib: MyIntegralBean) {
    // Padding comes before background, so the 10dp top gap stays uncoloured and separates each Out
    // row from the one above.
    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(0.dp, 10.dp, 0.dp, 0.dp)
            .background(getAppColor(3))
    ) {
        val (i1, i2, i3, i4) = createRefs()
        LabelBold(mib.description, modifier = Modifier.constrainAs(i1, OutItemStartTopConstraint))
        Label(CD.timeStamp2DateString(mib.timeStamp), modifier = Modifier.constrainAs(i2) { start.linkTo(parent.start);bottom.linkTo(parent.bottom, 8.dp) })
        Label((if (mib.isIncrement) "+ ${mib.value} " else "- ${mib.value} "), modifier = Modifier.constrainAs(i3) { top.linkTo(parent.top);bottom.linkTo(parent.bottom);end.linkTo(i4.start) })
        Label(stringResource(R.string.integral_unit), modifier = Modifier.constrainAs(i4) { end.linkTo(parent.end);top.linkTo(parent.top);bottom.linkTo(parent.bottom) })
    }
}

/**
 * This is a class rather than a lambda so it can be passed directly as onClick, because it
 * implements () -> Unit.
 */
private class DetailPageSetIncomeTrueAction(private val vm: IntegralViewModel, private val isLeft: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes only when the tab actually changes, so tapping the already selected Income tab
        // does nothing.
        if (!isLeft.value) vm.isIncome().value = true
    }
}

private class DetailPageSetIncomeFalseAction(private val vm: IntegralViewModel, private val isLeft: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        // Writes only when leaving the Income tab, so tapping the already selected Out tab does
        // nothing.
        if (isLeft.value) vm.isIncome().value = false
    }
}

private class DetailPageStartToC1EndConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c1.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}

private class DetailPageStartTopBottomEndToC2Constraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(c2.start)
    }
}

private class DetailPageC2BottomStartConstraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(c2.bottom)
        scope.start.linkTo(c2.start)
    }
}

private class DetailPageBottomStartConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(c1.bottom)
        scope.start.linkTo(c1.start)
    }
}

private object IncomeItemStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        // The 8dp top inset, with the 8dp bottom inset on the date, keeps the text off the row
        // edges, since wrapContentHeight adds no space of its own.
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}

private object OutItemStartTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top, 8.dp)
    }
}

private class DetailPageMatchC1HorizontalConstraint(private val c1: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c1.start)
        scope.end.linkTo(c1.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

private class DetailPageMatchC2Constraint(private val c2: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(c2.start)
        scope.end.linkTo(c2.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

private object IncomeItemStartBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.bottom.linkTo(scope.parent.bottom, 8.dp)
    }
}

private object IncomeItemEndTopBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
    }
}

private class IncomeItemEndToRefConstraint(private val c4: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        // The 4dp margin keeps the amount from touching the unit label. OutItem links the same
        // edge with no gap.
        scope.end.linkTo(c4.start, 4.dp)
    }
}
