package com.generic.sa.page.main.home.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.RR
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.page.main.home.m.ADSlider
import com.generic.sa.page.main.home.m.HomeGame
import com.generic.sa.page.main.home.m.HomeGame_
import com.generic.sa.page.main.home.m.Slider

/**
 * The home pages' data. What the server sends is kept in ObjectBox and read back from there when
 * the server cannot be reached. Stored games carry their list in typeId: 1 today's new games, 2
 * the recommended ones, and the game page's category (0 all, 6 to 13) for the rest.
 */
class HomeViewModel : BaseViewModel() {

    /** Today's new games. */
    val gameData1: SnapshotStateList<HomeGame> = mutableStateListOf()

    /** The recommended games. */
    val gameData2: SnapshotStateList<HomeGame> = mutableStateListOf()

    /** The game page's category. */
    val gameData: SnapshotStateList<HomeGame> = mutableStateListOf()

    val adData: SnapshotStateList<ADSlider> = mutableStateListOf()

    val bannerData: SnapshotStateList<Slider> = mutableStateListOf()

    /** The game HomePage3 shows from its hot row. */
    val index3 = mutableIntStateOf(0)

    var hasInit = false

    fun requestBannerData() = requestSlider("1", bannerData)

    fun requestADData() = requestSlider("2", adData)

    fun requestGameData() {
        requestGames(gameData1, 1, "order", "new")
        requestGames(gameData2, 2, "order", "recommend")
    }

    fun getGameData(pageType: Int) = requestGames(gameData, pageType, "typeid", pageType.toString())

    /**
     * Fills list with the games the call named by params returns: search, rank and record pages.
     */
    fun requestList(list: SnapshotStateList<HomeGame>, vararg params: Pair<String, String>) {
        launch({
            val map = newMap()
            map.putAll(params)
            val res: RR<List<HomeGame>>? = ApiHelper.apiCall(map)
            list.clear()
            res?.data?.let { list.addAll(it) }
        })
    }

    private inline fun <reified T : Any> requestSlider(eid: String, list: SnapshotStateList<T>) {
        val box = AppObjectBox.get().boxFor(T::class.java)
        launch({
            val map = newMap()
            map["api"] = "get_extend_data"
            map["eid"] = eid
            val res: RR<Map<String, List<T>>>? = ApiHelper.apiCall(map)
            res?.data?.get("slider")?.let {
                box.removeAll()
                box.put(it)
                list.clear()
                list.addAll(it)
            }
        }, {
            list.clear()
            list.addAll(box.all)
        })
    }

    private fun requestGames(list: SnapshotStateList<HomeGame>, tag: Int, key: String, value: String) {
        val box = AppObjectBox.get().boxFor(HomeGame::class.java)
        launch({
            val map = newMap()
            map["api"] = "game_list"
            map[key] = value
            val res: RR<List<HomeGame>>? = ApiHelper.apiCall(map)
            res?.data?.let {
                box.query(HomeGame_.typeId.equal(tag)).build().remove()
                box.put(it.map { g -> g.copy(typeId = tag) })
                list.clear()
                list.addAll(it)
            }
        }, {
            list.clear()
            list.addAll(box.query(HomeGame_.typeId.equal(tag)).build().find())
        })
    }
}
