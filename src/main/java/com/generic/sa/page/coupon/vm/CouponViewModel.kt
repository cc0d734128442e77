/*
 * Holds Compose-observable state for the coupon screens: the coupon center list from the server,
 * the current game's coupons read from the local ObjectBox store, and three paged lists of the
 * user's own coupons. Each loader runs its work through launch from BaseViewModel and writes
 * results into snapshot lists the UI observes. For getMyCouponData, one tab number (1, 2 or 3)
 * picks the target list, the load-more flag set by setLoadMore and the list_type string from
 * getCouponType. The page counters are never advanced here, so callers must track them and pass
 * the page in.
 */
package com.generic.sa.page.coupon.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.ext.toastShort
import com.generic.sa.page.coupon.m.CouponCenterBean
import com.generic.sa.page.coupon.m.CouponCenterData
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.page.main.game.m.Coupon_
import com.generic.sa.route.PageRoute

class CouponViewModel : BaseViewModel() {

    val couponCenterList = mutableStateListOf<CouponCenterBean>()

    val couponList = mutableStateListOf<Coupon>()

    val myCouponTab = mutableIntStateOf(1)

    val couponList1 = mutableStateListOf<Coupon>()
    val couponList2 = mutableStateListOf<Coupon>()
    val couponList3 = mutableStateListOf<Coupon>()

    val page1 = mutableIntStateOf(1)
    val page2 = mutableIntStateOf(1)
    val page3 = mutableIntStateOf(1)

    val loadMoreState = mutableStateOf(false)

    /**
     * Start true so each tab's first page can load; setLoadMore clears a flag when a page comes
     * back empty, null or shorter than 12 items.
     */
    var isPage1LoadMore = true
    var isPage2LoadMore = true
    var isPage3LoadMore = true
    fun getCouponCenter() {
        // The list is cleared before the request, so old entries disappear even if the call fails
        // or the response has no coupon_list_mall.
        launch(
            block = {
                couponCenterList.clear()
                val params = newMap()
                params["api"] = "couponlist_v2"
                val rr = ApiHelper.apiCall<CouponCenterData>(params)
                if (rr.isOk) {
                    val data = rr?.data
                    if (data != null) {
                        data.coupon_list_mall?.let {
                            couponCenterList.addAll(it)
                        }
                    }
                }
            }
        )
    }
    fun getCoupon(couponId: String) {
        // The result is only reported by toast; no coupon list is reloaded after a claim.
        launch(
            block = {
                val params = newMap()
                params["api"] = "get_coupon"
                params["coupon_id"] = couponId
                val rr = ApiHelper.apiCall<Any>(params)
                if (rr.isOk) {
                    toastShort("领取成功")
                } else {
                    val msg = rr?.msg ?: ""
                    toastShort("领取失败 : $msg")
                }
            },
            error = {
                toastShort(it.message ?: "")
            }
        )
    }

    /**
     * 从本地数据库读取当前游戏的优惠券
     */
    fun getGameCouponList() {
        // Filters on the game id held by PageRoute.GameCouponList, converted to Long; the list is
        // cleared first so a game with no stored coupons shows an empty list.
        launch(
            block = {
                couponList.clear()
                val list = AppObjectBox.get().boxFor(Coupon::class.java)
                    .query()
                    .equal(Coupon_.gameid, PageRoute.GameCouponList.gameId.toLong())
                    .build().find()
                if (list.isNotEmpty()) {
                    couponList.addAll(list)
                }
            }
        )
    }
    /**
     * type selects the tab (1, 2 or 3) and page is 1-based; page 1 replaces the tab's list while
     * later pages append to it.
     */
    fun getMyCouponData(type: Int, page: Int) {
        launch(
            block = {
                val params = newMap()
                params["api"] = "coupon_record"
                params["page"] = page.toString()
                params["pagecount"] = "12"
                params["list_type"] = getCouponType(type)

                val rr = ApiHelper.apiCall<List<Coupon>>(params)
                if (rr.isOk) {
                    val data = rr?.data
                    if (data != null) {
                        // An empty page stops further loading for this tab; on page 1 the tab is
                        // left empty.
                        if (data.isEmpty()) {
                            setLoadMore(type, false)
                            if (page == 1) when (type) {
                                1 -> couponList1.clear()
                                2 -> couponList2.clear()
                                3 -> couponList3.clear()
                            }
                            return@launch
                        }
                        // 如果数据小于 12 条, 就表示已经不需要继续加载, 全部加载完毕
                        setLoadMore(type, data.size == 12)

                        // Example: tab 1 already holds 12 coupons and page 2 returns 12 more; the
                        // copy holds 24, the state list is cleared and refilled with all 24, and
                        // isPage1LoadMore stays true. On page 1 the list is cleared first, so a
                        // refresh replaces instead of appending.
                        when (type) {
                            1 -> {
                                if (page == 1) couponList1.clear()
                                val list = mutableListOf<Coupon>()
                                list.addAll(couponList1)
                                list.addAll(data)
                                couponList1.clear()
                                couponList1.addAll(list)
                            }

                            2 -> {
                                if (page == 1) couponList2.clear()
                                val list = mutableListOf<Coupon>()
                                list.addAll(couponList2)
                                list.addAll(data)
                                couponList2.clear()
                                couponList2.addAll(list)
                            }

                            3 -> {
                                if (page == 1) couponList3.clear()
                                val list = mutableListOf<Coupon>()
                                list.addAll(couponList3)
                                list.addAll(data)
                                couponList3.clear()
                                couponList3.addAll(list)
                            }

                            else -> {}
                        }
                    } else {
                        // Missing data is treated like the end of the list and stops further
                        // loading for this tab.
                        setLoadMore(type, false)
                    }
                } else {
                    // On a failed response the load-more flag is left unchanged, so the same page
                    // can be requested again.
                    val msg = rr?.msg ?: ""
                    toastShort(msg)
                }
            },
            error = {
                toastShort(it.message ?: "")
            },
            complete = {
                loadMoreState.value = false
            }
        )
    }

    /**
     * Types other than 1, 2 and 3 change no flag.
     */
    private fun setLoadMore(type: Int, state: Boolean) {
        when(type) {
            1 -> isPage1LoadMore = state
            2 -> isPage2LoadMore = state
            3 -> isPage3LoadMore = state
            else -> {}
        }
    }

    /**
     * Maps the tab number to the server's list_type value; any type other than 2 or 3 falls back
     * to "unused".
     */
    private fun getCouponType(type: Int): String {
        return when (type) {
            1 -> "unused"   // 未使用
            2 -> "used"     // 已使用
            3 -> "expired"  // 已过期
            else -> "unused"
        }
    }
}
