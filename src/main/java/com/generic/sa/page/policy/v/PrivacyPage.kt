/*
 * Shows the privacy agreement by loading a bundled HTML asset into a WebView under a title bar.
 * The back action depends on whether a route stack was passed. With a stack, back pops this route.
 * Without one, back sets the app-wide lceState to 0 and asks the main activity to show the privacy
 * dialog again.
 */
package com.generic.sa.page.policy.v

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.generic.sa.App
import com.generic.sa.MainActivity
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.theme.CF3
import com.generic.sa.utils.rememberWebViewWithLifecycle
import com.github.zsoltk.compose.router.BackStack

@Composable
fun PrivacyPage(stack:BackStack<PageRoute>?=null) {
    val view = rememberWebViewWithLifecycle()
    Column(modifier = Modifier
        .fillMaxSize()
        .background(CF3),verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start){
        StatusBar()
        CommonTitleBar(title = "隐私保护协议"){
            // Without a back stack the page was opened outside navigation: return to the privacy dialog
            if (stack==null){
                App.vm.lceState.value=0
                MainActivity.activity.showPrivacyDialog()
            }else{
                stack.pop()
            }
        }
        // The WebView from the helper becomes the view's content, and update loads policy.html
        // from the app's assets into it.
        AndroidView(
            modifier = Modifier.fillMaxSize(),
            factory = {view},
            update = {w-> w.loadUrl("file:////android_asset/policy.html") }
        )
    }
}
