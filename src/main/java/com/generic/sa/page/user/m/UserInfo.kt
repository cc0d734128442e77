package com.generic.sa.page.user.m

import com.generic.sa.App

/**
 * The logged-in account, held by App.vm.account while logged in.
 */
data class Account(
    var username: String? = null,
    var token: String? = null,
)

/**
 * The user's info, held by App.vm.userInfo. real_name and id_card are set once the user has passed
 * real-name verification, age comes with it.
 */
data class UserInfo(
    var username: String? = null,
    var user_nickname: String? = null,
    var loginMobilePhone: String? = null,
    var points: Int? = null,
    var avatar: String? = null,
    var real_name: String? = null,
    var id_card: String? = null,
    var age: Int? = null,
)

fun Account?.isLogin() = this != null

fun UserInfo?.mobile() = this?.loginMobilePhone ?: ""

/**
 * The bound mobile with its middle digits hidden, e.g. 138****5678.
 */
fun UserInfo?.showMobileStr(): String {
    val mobile = mobile()
    return if (mobile.length == 11) mobile.replaceRange(3, 7, "****") else mobile.ifEmpty { "未绑定" }
}

fun UserInfo?.icon() = this?.avatar ?: ""

/** The nickname, else the user name (as the server names the author of a topic or reply). */
fun UserInfo?.nickname() = this?.user_nickname?.ifEmpty { null } ?: username()

fun UserInfo?.username() = this?.username ?: ""

fun UserInfo?.integral() = this?.points ?: 0

fun checkRealSigner(userInfo: UserInfo?) = !userInfo?.id_card.isNullOrEmpty()

fun checkBindMobile(userInfo: UserInfo?) = userInfo.mobile().isNotEmpty()

/**
 * Passes (true) for a verified user of 18 or over; false means not verified or underage.
 */
fun checkIsAdult(userInfo: UserInfo?) = checkRealSigner(userInfo) && (userInfo?.age ?: 0) >= 18

/** Keeps the login name for the next login; the password is not stored, and an old stored one is cleared. */
fun saveLoginInfo(username: String) {
    App.kv.putString("login_username", username)
    forgetLoginPassword()
}

fun forgetLoginPassword() {
    App.kv.putString("login_password", "")
}

/**
 * Removes the deleted account from this device: its saved login and the logged-in state.
 */
fun deleteAccount() {
    App.kv.putString("login_username", "")
    forgetLoginPassword()
    App.vm.account.value = null
    App.vm.userInfo.value = null
}
