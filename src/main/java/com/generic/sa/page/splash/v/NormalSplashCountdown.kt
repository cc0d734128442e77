/*
 * Advances a splash countdown by one second per call and, once the count is at or below zero,
 * leaves the splash only once, guarded by SplashPage.isPop. Starting from 3, three calls each wait
 * 1 s and lower the count to 2, 1 and 0, and the fourth call navigates.
 */
package com.generic.sa.page.splash.v

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableIntState

import com.generic.sa.App
import com.generic.sa.AppActivity
import com.generic.sa.route.PageRoute
import com.github.zsoltk.compose.router.BackStack

import kotlinx.coroutines.delay

suspend fun normalSplashCountdown(
    countDownTime: MutableIntState,
    context: Context,
    stack: BackStack<PageRoute>,
) {
    if (countDownTime.intValue <= 0) {
        //跳转直接结束
        if (!SplashPage.isPop) {
            // When downloadControl holds 4, this path starts AppActivity and finishes the current
            // one, which requires context to be an Activity for the cast to succeed.
            if (App.downloadControl.value == 4) {
                Intent(context, AppActivity::class.java).apply {
                    context.startActivity(this)
                }
                (context as Activity).finish()
                SplashPage.isPop = true
            } else {
                stack.replace(PageRoute.Main)
                SplashPage.isPop = true
            }
        }
    } else {
        // The delay has to come before the decrement, so each step of the shown count lasts a full
        // second.
        delay(1000)
        countDownTime.intValue--
    }
}
