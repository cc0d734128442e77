/*
 * Holds the Compose state for a points screen: paged income and spending records, sign-in data and
 * the states of three newbie tasks. integralList requests one page of twelve records, appends it
 * to the matching observable list and copies the loaded rows into an ObjectBox cache, which it
 * reads back when the request fails. Income and spending rows share one entity box and are told
 * apart by the sign of amount. The task and sign-in methods return at once unless the account is
 * logged in, send one request each and report results by toast; some of them update state after
 * success.
 */
package com.generic.sa.page.integral.vm

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf

import com.generic.sa.App
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.db.AppObjectBox
import com.generic.sa.ext.logE
import com.generic.sa.ext.toastShort
import com.generic.sa.page.integral.m.MyIntegralBean
import com.generic.sa.page.integral.m.MyIntegralBean_
import com.generic.sa.page.integral.m.SignDataBean
import com.generic.sa.page.integral.m.TaskStateData
import com.generic.sa.page.user.m.isLogin
import com.generic.sa.page.user.vm.UserViewModel

class IntegralViewModel : BaseViewModel() {

    /**
     * Set after each income or spending load; it becomes true once a page returns fewer than 12
     * rows or none, so the screen can stop asking for more (page1 for income, page2 for spending).
     */
    var page1NoMore = false
    var page2NoMore = false

    /**
     * Selects which list the screen shows; true means income.
     */
    var isIncome = mutableStateOf(true)

    var myInComeData = mutableStateListOf<MyIntegralBean>()
    var myOutData = mutableStateListOf<MyIntegralBean>()

    /**
     * Current page numbers for each list; integralList reads them but never advances them, so
     * callers increment before loading the next page and reset to 1 to reload.
     */
    var inComPage = mutableIntStateOf(1)
    var outPage = mutableIntStateOf(1)

    /**
     * 获取积分记录
     */
    fun integralList(isIncome: Boolean = true) {
        launch({
            // The server tells the record kinds apart by type: "1" for income, "2" for spending.
            val type = if (isIncome) "1" else "2"
            var page = if (isIncome) inComPage.intValue else outPage.intValue

            val params = newMap()
            params["api"] = "community_integral_balance"
            params["type"] = type
            params["page"] = page.toString()
            // Must match the 12 used below to decide whether more pages exist.
            params["pagecount"] = "12"
            val response = ApiHelper.apiCall<MutableList<MyIntegralBean>>(params)
            response?.run {
                if (isOk()) {
                    var resultData: MutableList<MyIntegralBean> =
                        this.data ?: mutableListOf()


                    // A first-page load replaces the list instead of appending to it, so a refresh
                    // does not duplicate rows.
                    if (page == 1) {
                        if (isIncome) myInComeData.clear() else myOutData.clear()
                    }
                    if (resultData.isNotEmpty()) {

                        //只返回最新12条，需要缓存同时返回

                        val boxStore = AppObjectBox.get()
                        if (isIncome) {
                            // A full page of 12 means more may follow; a page of 5 rows sets
                            // page1NoMore to true.
                            page1NoMore = resultData.size != 12
                            //本页数据与已加载数据合并后整体添加
                            val tempMyInData = mutableListOf<MyIntegralBean>()
                            // The copy keeps only the new page for the shown list, while
                            // resultData grows into the new page plus every row loaded before,
                            // which is what the cache receives; with 12 rows shown and 12 new, the
                            // list reaches 24 rows and 24 rows are put.
                            tempMyInData.addAll(resultData)
                            resultData.addAll(myInComeData)
                            myInComeData.addAll(tempMyInData)

                            val incomeBox = boxStore.boxFor(MyIntegralBean::class.java)
                            // Cached income rows, those with a positive amount, are dropped only
                            // when loading starts over from page one.
                            if (page == 1) {
                                incomeBox.query()
                                    .greater(MyIntegralBean_.amount, 0)
                                    .build().remove()
                            }
                            incomeBox.put(resultData)

                        } else {
                            page2NoMore = resultData.size != 12

                            val tempMyOutData = mutableListOf<MyIntegralBean>()
                            tempMyOutData.addAll(resultData)
                            resultData.addAll(myOutData)
                            myOutData.addAll(tempMyOutData)

                            val outBox = boxStore.boxFor(MyIntegralBean::class.java)
                            // Cached spending rows, those with a negative amount, are dropped on
                            // every load and replaced by all spending rows loaded so far.
                            outBox.query().less(MyIntegralBean_.amount, 0)
                                .build().remove()

                            outBox.put(resultData)
                        }
                    } else {
                        // An empty page ends paging for that list.
                        if (isIncome) page1NoMore = true else page2NoMore = true
                    }

                } else msg?.logE()
            }
        }, { e ->
            //加载缓存
            val boxStore = AppObjectBox.get()
            // On failure the list is rebuilt from the cache by the sign of amount, so rows with an
            // amount of zero appear in neither list.
            val integralBox = boxStore.boxFor(MyIntegralBean::class.java)

            // The cache holds every row loaded so far, so it takes the shown list's place.
            if (isIncome) {
                myInComeData.clear()
                myInComeData.addAll(
                    integralBox.query().greater(MyIntegralBean_.amount, 0)
                        .build().find()
                )
            } else {
                myOutData.clear()
                myOutData.addAll(
                    integralBox.query().less(MyIntegralBean_.amount, 0)
                        .build().find()
                )
            }
        })
    }


    val signData = mutableStateOf<SignDataBean?>(null)
    /**
     * Task states start at -1, meaning not yet known; rookieTask fills them from the server, and
     * getReward sets 10 after a reward is claimed.
     */
    val signerTaskState = mutableIntStateOf(-1)
    val nickTaskState = mutableIntStateOf(-1)
    val iconTaskState = mutableIntStateOf(-1)
    val gameTaskState = mutableIntStateOf(-1)


    // 主任务接口
    fun taskStatus() {
        // Without a login no request is sent and the state stays as it is.
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_task_center"
            val response = ApiHelper.apiCall<Any>(map)
            response?.run {
                // Only failures are reported; the data in a successful response is not read.
                if (!isOk()) msg?.toastShort()
            }
        })
    }

    // 签到状态
    fun signStatus() {
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_sign_page"
            val response = ApiHelper.apiCall<SignDataBean>(map)
            response?.run {
                // signData keeps its old value when the response carries no data; isOk is not
                // checked here.
                data?.let {
                    signData.value = it
                }
            }
        })
    }

    /**
     * 签到
     */
    fun userSign() {
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_sign"
            val response = ApiHelper.apiCall<Any>(map)
            response?.run {
                if (this.isOk()) {
                    "签到成功".toastShort()
                    // Reloads the sign-in data so the screen shows the new sign-in, then fetches
                    // user info through a new UserViewModel instance.
                    signStatus()
                    UserViewModel().getUserInfo()
                } else msg?.toastShort()
            }
        }, { "签到失败".toastShort() })
    }

    /**
     * 领取奖励
     */
    fun getReward(taskId: Int) {
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_task_reward"
            map["tid"] = taskId.toString()
            val response = ApiHelper.apiCall<Any>(map)
            response?.run {
                if (this.isOk()) {
                    "领取成功".toastShort()
                    // Task ids map to states as 1 icon, 2 nickname and 3 sign-in, the same as in
                    // rookieTask; other ids change nothing.
                    when (taskId) {
                        1 -> iconTaskState.intValue = 10
                        2 -> nickTaskState.intValue = 10
                        3 -> signerTaskState.intValue = 10
                    }
                } else msg?.toastShort()
            }
        })
    }


    /**
     * 任务完成
     */
    fun finishTask(tid: Int) {
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_finished_task"
            map["tid"] = tid.toString()
            val response = ApiHelper.apiCall<Any>(map)
            response?.run {
                if (this.isOk()) {
                    "任务完成".toastShort()
                } else msg?.toastShort()
            }
        })
    }


    /**
     * 新手任务列表
     */
    fun rookieTask() {
        if (!App.vm.account.value.isLogin()) return
        launch({
            val map = newMap()
            map["api"] = "community_newbie_tasklist"
            val response = ApiHelper.apiCall<List<TaskStateData>>(map)
            response?.run {
                this.data?.let { data ->
                    (data as List<TaskStateData>).let {
                        for (taskData in it) {
                            when (taskData.tid) {
                                // A missing status falls back to -1, the initial unknown state;
                                // tasks with other ids are ignored.
                                1 -> iconTaskState.intValue = taskData.taskStatus ?: -1
                                2 -> nickTaskState.intValue = taskData.taskStatus ?: -1
                                3 -> signerTaskState.intValue = taskData.taskStatus ?: -1
                            }
                        }
                    }
                }
            }
        })
    }

}
