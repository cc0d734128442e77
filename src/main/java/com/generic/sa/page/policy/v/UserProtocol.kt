/*
 * Shows the bundled user agreement in a WebView below a status bar and title bar. The title bar's
 * back action pops the given back stack or, when no stack is passed, sets lceState to 0 and
 * reopens the privacy dialog.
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
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.theme.CF3
import com.generic.sa.utils.rememberWebViewWithLifecycle
import com.github.zsoltk.compose.router.BackStack

@Composable
fun UserProtocolPage(stack: BackStack<PageRoute>? = null) {
    // The WebView is remembered, so recomposition keeps one instance, which AndroidView's factory
    // hands back.
    val view = rememberWebViewWithLifecycle()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(CF3),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        StatusBar()
        CommonTitleBar("用户注册协议") {
            // With no back stack there is nothing to pop, so control goes back to the privacy
            // dialog instead.
            if (stack == null) {
                App.vm.lceState.value = 0
                MainActivity.activity.showPrivacyDialog()
            } else {
                stack.pop()
            }
        }
        // The update block loads the agreement from the app's bundled assets into the remembered
        // WebView.
        AndroidView(factory = { view }, modifier = Modifier.fillMaxSize()) { webView ->
            webView.loadUrl("file:////android_asset/agreement.html")
        }
    }
}
