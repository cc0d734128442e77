/*
 * Holds the Compose state for a topic page: banner sliders cached in ObjectBox, a list of games,
 * the topics of one game and the replies of one topic. Each request method builds a map from
 * newMap with an "api" key, passes it to ApiHelper.apiCall and writes the result into a state list
 * that the UI reads. replyTid is shared, because requestReply and requestTopicReply both send it
 * as "tid", so it must be set before either is called. Topics reach the topic list only through
 * showTopicList, which leaves out any topic flagged in App.kv.
 */
package com.generic.sa.page.topic.vm

import android.util.Base64
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.generic.sa.App
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.RR
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.ext.toastShort
import com.generic.sa.page.topic.m.GYGGameBean
import com.generic.sa.page.topic.m.GYGGameData
import com.generic.sa.page.topic.m.GYGSlider
import com.generic.sa.page.topic.m.GameTopicBean
import com.generic.sa.page.topic.m.GuangBannerData
import com.generic.sa.page.topic.m.ReplyListData
import com.generic.sa.page.topic.m.TopicData

class GYGViewModel : BaseViewModel() {

    val banner: SnapshotStateList<GYGSlider> = mutableStateListOf()

    val gameData = mutableStateListOf<GYGGameBean>()

    val topic = mutableStateListOf<GameTopicBean>()

    /** False while a game's topics are being requested, true once the request has ended. */
    val topicLoaded = mutableStateOf(false)

    val replyList = mutableStateListOf<ReplyListData>()

    /**
     * Starts at -1 until a topic is chosen.
     */
    var replyTid = mutableIntStateOf(-1)

    fun requestBannerData() {
        launch(
            {
                // Cleared first, so that neither the fetched sliders nor the cached ones from the
                // second block are appended to old entries.
                banner.clear()
                val map = newMap()
                map["api"] = "get_extend_data"
                map["eid"] = "45"
                val res: RR<GuangBannerData>? = ApiHelper.apiCall(map)
                res?.data?.let {
                    val list = it.slider
                    if (list != null) {
                        // Saving the fetched sliders here is what gives the second block something
                        // to show later.
                        AppObjectBox.get().boxFor(GYGSlider::class.java).put(list)
                        banner.addAll(list)
                    }
                }
            }, {
                // Shows every slider saved in the box by an earlier successful call.
                banner.addAll(AppObjectBox.get().boxFor(GYGSlider::class.java).all)
            })
    }

    fun requestGameTeam() {
        launch({
            gameData.clear()
            val map = newMap()
            map["api"] = "topic_game"
            map["typeid"] = "4"
            val res: RR<GYGGameData>? = ApiHelper.apiCall(map)
            res?.data?.let {
                it.list?.let { list ->
                    gameData.addAll(list)
                }
            }
        })
    }

    fun requestTopicList(gameId: Int) {
        // Reset before launching, so that the UI shows the loading state until the third block
        // sets it back to true.
        topicLoaded.value = false
        launch({
            val map = newMap()
            map["api"] = "park_list"
            map["typeid"] = "4"
            map["gameid"] = gameId.toString()
            val res: RR<TopicData>? = ApiHelper.apiCall(map)
            if (res.isOk) {
                res?.data?.list?.let {
                    showTopicList(it)
                }
            }
        }, {}, { topicLoaded.value = true })
    }

    fun requestLike(tid: Int) {
        launch({
            val map = newMap()
            map["api"] = "topic_like"
            map["tid"] = tid.toString()
            val res: RR<Any>? = ApiHelper.apiCall(map)
            if (res.isOk) {
                // Matches are collected first, because replacing items in topic while
                // forEachIndexed walks it would change the list during iteration.
                val list = mutableListOf<Pair<Int, GameTopicBean>>()
                topic.forEachIndexed { index, bean ->
                    if (bean.tid == tid) {
                        list.add(Pair(index, bean))
                    }
                }
                list.forEach {
                    topic.removeAt(it.first)
                    // Putting in a copy at the same index, instead of changing the bean, gives the
                    // state list a new element that readers see. For example, a null likeCount
                    // becomes 1 and 4 becomes 5, and meLike is set to 1.
                    topic.add(
                        it.first,
                        it.second.copy(likeCount = (it.second.likeCount ?: 0) + 1, meLike = 1)
                    )
                }
            } else {
                res?.msg?.let { toastShort(it) }
            }
        })
    }

    fun requestReply(content: String, cb: (Boolean) -> Unit) {
        launch({
            val map = newMap()
            map["api"] = "add_reply"
            // Kotlin's toByteArray encodes as UTF-8, and NO_WRAP keeps the Base64 text on a single
            // line.
            map["content"] = Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP)
            map["tid"] = replyTid.intValue.toString()
            val res: RR<Any>? = ApiHelper.apiCall(map)
            if (res.isOk) {
                // Reloads the replies so the new one shows.
                requestTopicReply()
                cb(true)
            } else {
                cb(false)
            }
        }, {
            // The second block also reports false, so the caller hears of a failure on either
            // path.
            cb(false)
        })
    }

    fun requestTopicReply() {
        launch({
            val map = newMap()
            map["api"] = "reply_list"
            map["tid"] = replyTid.intValue.toString()
            val res: RR<List<ReplyListData>>? = ApiHelper.apiCall(map)
            // Another topic's replies, or this one's from before, are replaced, not added to.
            replyList.clear()
            res?.data?.let {
                if (it.isNotEmpty()) {
                    replyList.addAll(it)
                }
            }
        })
    }

    fun reportTopic(gameId: Int, tid: Int?) {
        // A null tid is stored as 0, so game 3 with topic 17 gives the key "3-17" and game 3 with
        // no tid gives "3-0".
        App.kv.putBoolean("$gameId-${tid ?: 0}", true)
        // Filters the current list again, so the reported topic disappears without a new request.
        showTopicList(topic.toList())
    }

    // Topics flagged under "gameid-tid" in the kv store are hidden
    private fun showTopicList(value: List<GameTopicBean>?) {
        topic.clear()
        if (value != null) {
            // The key uses the topic's own gameid, not any passed id. A missing key reads as
            // false, so unflagged topics stay.
            topic.addAll(value.filter { !App.kv.getBoolean("${it.gameid ?: 0}-${it.tid ?: 0}", false) })
        } else {
            topic.addAll(mutableListOf())
        }
    }

}
