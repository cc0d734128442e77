/*
 * Logs in, opens the pack center from 礼包 and checks its 16 claim buttons across the new and hot
 * rows. It then claims one pack, is refused a second claim, and finds the pack under 我的礼包.
 */
package com.generic.sa.game

import org.junit.Assert.assertEquals
import org.junit.Test

class CardTest : GameAppTest() {

    @Test
    fun cardCenterListsPacksAndClaimsOneIntoMyCards() {
        login("13900000301")
        tap("礼包", substring = false)
        waitText("礼包中心")
        waitFor { count("立即领取") == 16 }
        // 8 new and 8 hot packs in their rows (plus the hot section's title).
        assertEquals(8, count("新手礼包"))
        assertEquals(9, count("热门礼包"))
        tap("立即领取")
        waitText("游戏礼包")
        waitText("豪华礼包")
        tap("立即领取")
        toast("领取成功")
        tap("立即领取")
        toast("领取失败 : 您已领取过该礼包")
        tap("我的礼包")
        waitText("星辰幻想 · 新手礼包")
        waitText("兑换码 : ")
    }
}
