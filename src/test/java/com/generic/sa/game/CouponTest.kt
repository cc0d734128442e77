/*
 * Coupon flows built on GameAppTest: claiming from a game's detail page, paging through 我的优惠券 and
 * its usage sheet, and buying coupons in the points mall. Each test logs in its own mobile, so the
 * server's per-user records do not mix.
 */
package com.generic.sa.game

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import java.net.URL
import com.generic.sa.page.coupon.vm.CouponViewModel
import com.generic.sa.page.main.game.m.Coupon
import org.junit.Assert.assertEquals
import org.junit.Test

class CouponTest : GameAppTest() {

    @Test
    fun gameCouponClaimedOnceShowsInMyCoupons() {
        login("13900000201")
        openGame()
        tap("去领券 > ")
        waitText("星辰幻想30元代金券")
        tap("立即领取")
        toast("领取成功")
        tap("立即领取")
        toast("领取失败 : 已领取过该优惠券")
        tap("我的礼券")
        waitText("未使用")
        waitText("星辰幻想10元代金券")
        assertEquals(0, count("星辰幻想30元代金券"))
    }

    @Test
    fun myCouponsPageByTwelveAndExplainUse() {
        val mobile = "13900000202"
        login(mobile)
        // 13 coupons in each state: unused (5001), used (5003) and expired (5099).
        for ((coupon, used) in listOf("5001" to 0, "5003" to 1, "5099" to 0)) repeat(13) {
            // The server's debug endpoint grants a coupon in the given state straight to the user,
            // so the list is built without any UI steps.
            URL("${server.baseUrl}debug/coupon?mobile=$mobile&coupon=$coupon&used=$used").readText()
        }
        tap("我的", substring = false)
        tap("我的优惠券", substring = false)
        for ((tab, name) in listOf("未使用" to "星辰幻想10元代金券", "已使用" to "卡牌对决10元代金券", "已过期" to "仙侠问道5元代金券")) {
            tap(tab)
            // Each tab first shows 12 coupons. Swiping up the scrollable list loads the 13th.
            waitFor { count(name) == 12 }
            rule.onNode(hasScrollAction()).performTouchInput { swipeUp() }
            waitFor { count(name) == 13 }
        }
        tap("使用方法 >")
        waitText("可用范围")
        tap("我知道了")
        gone("可用范围")
    }

    @Test
    fun couponCenterSellsForPoints() {
        login("13900000203")
        // Page 1 of a tab that has nothing left clears what it showed.
        val coupons = CouponViewModel()
        // Seeded with one empty Coupon on the UI thread so the load has something to clear.
        rule.runOnUiThread { coupons.couponList1.add(Coupon()) }
        coupons.getMyCouponData(1, 1)
        waitFor { coupons.couponList1.isEmpty() }
        tap("积分", substring = false)
        tap("积分商城")
        waitText("回合天下30元代金券")
        // Every second coupon costs 50 of the new user's 100 points.
        tap("兑换", 1, false)
        toast("领取成功")
        assertEquals(50, points())
        tap("兑换", 3, false)
        // Polled, since points() asks the server and the second purchase may not have landed yet.
        waitFor { points() == 0 }
        tap("兑换", 5, false)
        toast("领取失败 : 积分不足")
    }
}
