package com.generic.sa.page.user.vm

import androidx.compose.runtime.mutableIntStateOf
import com.generic.sa.App
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.model.isOk
import com.generic.sa.data.viewmodel.BaseViewModel
import com.generic.sa.ext.toastShort
import com.generic.sa.page.user.m.Account
import com.generic.sa.page.user.m.UserInfo
import kotlinx.coroutines.delay

class UserViewModel : BaseViewModel() {

    /**
     * Seconds left in the 60-second wait after a code was sent; 0 when none runs.
     */
    val codeDownState = mutableIntStateOf(0)

    fun login(username: String, password: String) =
        accountCall("api" to "login", "username" to username, "password" to password)

    fun register(username: String, password: String, code: String) =
        accountCall("api" to "register", "mobile" to username, "password" to password, "code" to code)

    /**
     * Login and register both answer with the account; the user info is fetched right after.
     */
    private fun accountCall(vararg pairs: Pair<String, String>) {
        launch({
            val params = newMap()
            pairs.forEach { params[it.first] = it.second }
            val rr = ApiHelper.apiCall<Account>(params)
            val account = rr?.data
            if (rr.isOk && account != null) {
                App.vm.account.value = account
                getUserInfo()
            } else {
                toastShort(rr?.msg ?: "")
            }
        }, { toastShort(it.message ?: "") })
    }

    /**
     * isModify: null for a new account, true for a number to bind, false for the user's own number
     * (unbind, password reset). On success cb gets the number and the countdown starts.
     */
    fun sendMessageCode(mobile: String, isModify: Boolean? = null, cb: (Boolean, String) -> Unit) {
        val type = when (isModify) {
            null -> "register"
            true -> "bind"
            false -> "verify"
        }
        call({ ok, msg ->
            if (ok) codeDown()
            cb(ok, if (ok) mobile else msg)
        }, "api" to "send_code", "mobile" to mobile, "type" to type)
    }

    private fun codeDown() {
        val running = codeDownState.intValue > 0
        codeDownState.intValue = 60
        if (running) return
        launch({
            while (codeDownState.intValue > 0) {
                delay(1000)
                codeDownState.intValue--
            }
        })
    }

    /** Its page is reached from the login page, logged out: the account is the stored login name. */
    fun modifyPasswordByRawPwd(old: String, new: String, cb: (Boolean, String) -> Unit) =
        call(cb, "api" to "modify_password", "username" to (App.kv.getString("login_username", "") ?: ""),
            "old_password" to old, "new_password" to new)

    fun modifyPassword(code: String, mobile: String, pwd: String, cb: (Boolean, String) -> Unit) =
        call(cb, "api" to "reset_password", "mobile" to mobile, "code" to code, "password" to pwd)

    fun bindMobile(mobile: String, code: String, cb: (Boolean, String) -> Unit) =
        call(refreshing(cb), "api" to "bind_mobile", "mobile" to mobile, "code" to code)

    /** The code goes to the number the user has now. */
    fun unbindMobile(code: String, cb: (Boolean, String) -> Unit) =
        call(refreshing(cb), "api" to "unbind_mobile", "code" to code)

    fun modifyNickName(name: String, cb: (Boolean, String) -> Unit) =
        call(cb, "api" to "modify_nickname", "nickname" to name)

    fun destroyUser(pwd: String, cb: (Boolean, String) -> Unit) =
        call(cb, "api" to "destroy_user", "password" to pwd)

    /** Its page shows nothing on a refusal, so the reason is shown here. */
    fun realSign(name: String, id: String, cb: (Boolean, String) -> Unit) =
        call(refreshing { ok, msg ->
            if (!ok) toastShort(msg)
            cb(ok, msg)
        }, "api" to "real_name", "name" to name, "idcard" to id)

    fun getUserInfo() {
        launch({
            val params = newMap()
            params["api"] = "user_info"
            val rr = ApiHelper.apiCall<UserInfo>(params)
            if (rr.isOk) App.vm.userInfo.value = rr?.data
        })
    }

    /**
     * Ends the session on the server and forgets the account here at once, so a login page shown
     * next stays. The request is started first, while the account still holds the session.
     */
    fun unLogin() {
        launch({
            val params = newMap()
            params["api"] = "logout"
            ApiHelper.apiCall<Any>(params)
        })
        App.vm.account.value = null
        App.vm.userInfo.value = null
    }

    /** After a change to the account the user info is fetched again. */
    private fun refreshing(cb: (Boolean, String) -> Unit): (Boolean, String) -> Unit = { ok, msg ->
        if (ok) getUserInfo()
        cb(ok, msg)
    }

    /**
     * Runs an api whose answer is only done or refused; cb gets which, with the server's message.
     */
    private fun call(cb: (Boolean, String) -> Unit, vararg pairs: Pair<String, String>) {
        launch({
            val params = newMap()
            pairs.forEach { params[it.first] = it.second }
            val rr = ApiHelper.apiCall<Any>(params)
            cb(rr.isOk, rr?.msg ?: "")
        }, { cb(false, it.message ?: "") })
    }
}
