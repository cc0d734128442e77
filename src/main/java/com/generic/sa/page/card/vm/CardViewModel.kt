/*
 * Loads gift-card lists from the API into Compose snapshot state lists that the UI can observe.
 * Each request builds a parameter map with newMap, sets its "api" key, and calls ApiHelper.apiCall
 * inside launch. requestCardData and requestMyCard clear their target lists before the call, so a
 * null or failed response leaves those lists empty rather than stale.
 */
package com.generic.sa.page.card.vm

import androidx.compose.runtime.mutableStateListOf
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.page.card.m.CardData
import com.generic.sa.page.card.m.CardGame
import com.generic.sa.page.card.m.MyGameCardData

class CardViewModel : BaseViewModel() {
    //最新
    val newList = mutableStateListOf<CardGame>()

    //最火
    val hotList = mutableStateListOf<CardGame>()

    //全部
    val list = mutableStateListOf<CardGame>()

    //我的礼包
    val myGameCardData = mutableStateListOf<MyGameCardData>()


    fun requestCardData() {
        launch({
            newList.clear()
            hotList.clear()
            list.clear()
            val map = newMap()
            map["api"] = "park_gift"
            val rr = ApiHelper.apiCall<CardData>(map)
            // Each of the three sections is filled only when its field is non-null, so a missing
            // section stays empty while the others still load.
            rr?.data?.also {
                it.game_new?.also { nn ->
                    newList.addAll(nn)
                }
                it.game_hot?.also { hh ->
                    hotList.addAll(hh)
                }
                it.game_list?.also { ll ->
                    list.addAll(ll)
                }
            }
        })
    }

    fun requestCardInfo() {
        launch({
            val map = newMap()
            map["api"] = "gift_detail"
            // The result is not stored, so this call changes none of the observable lists.
            ApiHelper.apiCall<Any>(map)
        }, { })
    }

    fun requestMyCard() {
        launch({
            myGameCardData.clear()
            val map = newMap()
            map["api"] = "park_gift_me"
            ApiHelper.apiCall<List<MyGameCardData>>(map)?.data?.also {
                myGameCardData.addAll(it.toMutableList())
            }
        })
    }

    fun requestGetCard() {
        launch({
            val map = newMap()
            map["api"] = "getCard"
            ApiHelper.apiCall<Any>(map)
        }, { })
    }

}
