package com.generic.sa.points

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.integral.v.getStateColor
import com.generic.sa.page.integral.vm.IntegralViewModel
import com.generic.sa.user.UserTest
import java.net.URL
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The points tab (sign-in, new-user tasks, points mall) and the points detail, for a new user.
 */
class PointsTest : UserTest() {

    private fun toPointsTab(mobile: String) {
        register(mobile)
        back()
        tap("积分")
    }

    private fun count(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().size

    private fun scrollY() = rule.onNode(hasScrollAction()).fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value()

    @Test
    fun signInOncePerDay() {
        toPointsTab("13800000021")
        waitText("您已连续签到0天, 累计签到0天")
        tap("签到")
        toast("签到成功")
        waitText("您已连续签到1天, 累计签到1天")
        waitText("+10")
        tap("签到")
        toast("今日已签到")
        waitText("您已连续签到1天, 累计签到1天")
    }

    @Test
    fun finishedTaskPaysItsRewardOnce() {
        register("13800000022")
        tap("昵称")
        input("请输入新昵称", "小明")
        tap("确定")
        toast("修改昵称成功")
        back()
        tap("积分")
        // Nickname set: its reward waits; real name, avatar and the daily game are still to do.
        waitText("领取")
        assertEquals(3, count("去完成"))
        // The state buttons sit at the cards' end, not over their icons.
        assertTrue(rule.onAllNodesWithText("去完成")[0].getBoundsInRoot().left > 180.dp)
        rule.onNode(hasScrollAction()).performTouchInput { swipeUp() }
        val scrolled = scrollY()
        assertTrue(scrolled > 0f)
        tap("领取")
        toast("领取成功")
        waitFor { count("已完成") == 1 && count("领取") == 0 }
        // The task state changed under the scrolled page, which stays where it was.
        assertEquals(scrolled, scrollY())
        // A done task's button is grey.
        assertEquals(Color(0xFFDDDDDD) to Color(0xFFB5B5B5), getStateColor(10))
        tap("已完成")
        toast("已完成")
        ViewModelProvider(rule.activity)[IntegralViewModel::class.java].getReward(2)
        toast("奖励已领取")
    }

    @Test
    fun detailShowsIncomeAndExpense() {
        register("13800000023")
        back()
        CouponViewModel().getCoupon("5002")
        toast("领取成功")
        tap("我的积分")
        waitText("新用户注册奖励")
        waitText("100")
        tap("我的支出")
        waitText("兑换星辰幻想30元代金券")
        waitText("-50")
        tap("我的收入")
        waitText("新用户注册奖励")
    }

    @Test
    fun detailPagesEachListWithoutRepeats() {
        register("13800000025")
        back()
        listOf(1, -1).forEach { URL("${server.baseUrl}debug/integral?mobile=13800000025&amount=$it&count=13").readText() }
        tap("我的积分")
        val vm = ViewModelProvider(rule.activity)[IntegralViewModel::class.java]
        val pullUp = { rule.onNode(hasScrollAction()).performTouchInput { swipeUp() } }
        waitFor { vm.myInComeData.size == 12 }
        pullUp()
        // 13 records and the registration reward, newest first.
        waitFor { vm.myInComeData.size == 14 }
        assertEquals(listOf("测试积分13", "新用户注册奖励"), listOf(vm.myInComeData[0], vm.myInComeData[13]).map { it.remark })
        assertEquals(14, vm.myInComeData.distinct().size)
        tap("我的支出")
        waitFor { vm.myOutData.size == 12 }
        pullUp()
        waitFor { vm.myOutData.size == 13 }
        assertEquals(13, vm.myOutData.distinct().size)
        assertEquals(14, vm.myInComeData.size)
        // Offline, the list shows the rows the store kept, once each.
        ApiHelper.baseUrl = "http://127.0.0.1:1/"
        vm.integralList(true)
        waitFor { vm.viewModelScope.coroutineContext.job.children.none { it.isActive } }
        assertEquals(14, vm.myInComeData.size)
    }

    @Test
    fun pointsMallOpensCouponCenter() {
        toPointsTab("13800000024")
        tap("积分商城")
        gone("福利任务")
        waitText("积分商城")
    }
}
