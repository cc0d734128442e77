package com.generic.sa.data.viewmodel

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import com.generic.sa.page.user.m.Account
import com.generic.sa.page.user.m.UserInfo

/**
 * App-wide state: the logged-in account and its user info (null while logged out), and lceState,
 * what MainActivity shows over its pages (see LcePage).
 */
class GlobalViewModel(app: Application) : AndroidViewModel(app) {
    val account = mutableStateOf<Account?>(null)
    val userInfo = mutableStateOf<UserInfo?>(null)
    val lceState = mutableIntStateOf(0)
}
