package com.generic.sa.page.main.game.vm

import androidx.compose.runtime.mutableStateOf
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.ext.toastShort
import com.generic.sa.page.main.game.m.Coupon
import com.generic.sa.page.main.game.m.Coupon_
import com.generic.sa.page.main.game.m.GameData
import com.generic.sa.page.main.game.m.GameData_
import com.generic.sa.page.user.vm.UserViewModel

class GameViewModel : BaseViewModel() {

    // null until the detail has loaded
    val gameData = mutableStateOf<GameData?>(null)

    // true opens the detail page's real-name / age notice
    val realState = mutableStateOf(false)

    /**
     * Loads the game's detail and keeps it, with the game's coupons, in the local store; when the
     * request fails the stored copy is shown.
     */
    fun gameDetail(gameId: Int) {
        val games = AppObjectBox.get().boxFor(GameData::class.java)
        launch({
            val params = newMap()
            params["api"] = "game_detail"
            params["gameid"] = gameId.toString()
            val rr = ApiHelper.apiCall<GameData>(params)
            val game = rr?.data
            if (rr.isOk && game != null) {
                // gameid is unique in the store, so the stored copy is updated rather than doubled.
                games.query().equal(GameData_.gameid, gameId.toLong()).build().findFirst()?.let { game.id = it.id }
                games.put(game)
                val coupons = AppObjectBox.get().boxFor(Coupon::class.java)
                coupons.query().equal(Coupon_.gameid, gameId.toLong()).build().remove()
                game.coupons?.let { coupons.put(it) }
                gameData.value = game
            } else {
                toastShort(rr?.msg)
            }
        }, {
            gameData.value = games.query().equal(GameData_.gameid, gameId.toLong()).build().findFirst()
        })
    }

    /**
     * Exchanges integral points for an account of the game; cb gets whether it was done.
     */
    fun exchange(gameid: Int, integral: Int, intro: String, cb: (Boolean) -> Unit) {
        launch({
            val params = newMap()
            params["api"] = "exchange"
            params["gameid"] = gameid.toString()
            params["integral"] = integral.toString()
            params["intro"] = intro
            val rr = ApiHelper.apiCall<Any>(params)
            // The points it cost show at once, as after signing in.
            if (rr.isOk) UserViewModel().getUserInfo() else toastShort(rr?.msg, "兑换失败")
            cb(rr.isOk)
        }, {
            toastShort("兑换失败")
            cb(false)
        })
    }

    /**
     * Claims the gift card; its code then shows under My gift cards.
     */
    fun getCard(cardid: String?) {
        launch({
            val params = newMap()
            params["api"] = "getCard"
            params["cardid"] = cardid ?: ""
            val rr = ApiHelper.apiCall<Any>(params)
            if (rr.isOk) toastShort("领取成功") else toastShort("领取失败 : ${rr?.msg ?: ""}")
        }, {
            toastShort(it.message ?: "")
        })
    }
}
