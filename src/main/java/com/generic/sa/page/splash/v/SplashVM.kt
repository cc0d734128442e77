/*
 * Fetches a control value for the app's channel over HTTP as soon as the view model is created,
 * and publishes it to App.downloadControl. Only values 1 to 3 start a second request, for the
 * channel's banner address. Both requests run in coroutines started by launch from BaseViewModel.
 * The banner request is started from inside the first coroutine, so it always comes after the
 * control value is stored.
 */
package com.generic.sa.page.splash.v

import android.text.TextUtils
import com.generic.sa.App
import com.generic.sa.data.http.ApiHelper
import com.generic.sa.data.viewmodel.BaseViewModel

class SplashVM : BaseViewModel() {

    init {
        requestDownloadControl()
    }

    private fun requestDownloadControl() {
//        请求下载控制值，取值 1..3 时再请求 banner 控制
        launch {
            val downloadUrl = "https://d1.example/api/channel/api.php?api=read&channel=" + App.channelId
            val code = ApiHelper.getMarketData(downloadUrl).string()
            // A blank or non-numeric reply returns early, so App.downloadControl keeps its
            // previous value and no banner request is made.
            if (code.isEmpty() || !TextUtils.isDigitsOnly(code)) {
                return@launch
            }
            // A digit string too long for Int, such as "99999999999", passes the digit check, but
            // toIntOrNull returns null for it, so 0 is stored and the banner request is skipped.
            val control = code.toIntOrNull() ?: 0
            App.downloadControl.value = control
            if (control in 1..3) {
                requestBannerControl()
            }
        }
    }

    private fun requestBannerControl() {
        //            请求banner控制开关
        launch {
            requestBannerControlBody()
        }
    }

    /**
     * The channel's banner address; an empty answer leaves App.bannerUrl unchanged.
     */
    private suspend fun requestBannerControlBody() {
        val bannerUrl = "https://d1.example/api/channel/api.php?api=banner&channel=" + App.channelId
        val url = ApiHelper.getMarketData(bannerUrl).string()
        if (url.isNotEmpty()) App.bannerUrl.value = url
    }
}
