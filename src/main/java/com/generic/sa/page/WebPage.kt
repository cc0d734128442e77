/*
 * Shows a URL in a full-screen WebView under a status bar and an untitled title bar whose back
 * action pops the route back stack.
 */
package com.generic.sa.page

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.generic.sa.route.PageRoute
import com.generic.sa.ui.components.CommonTitleBar
import com.generic.sa.ui.components.StatusBar
import com.generic.sa.utils.rememberWebViewWithLifecycle
import com.github.zsoltk.compose.router.BackStack

@Composable
fun WebPage(backStack: BackStack<PageRoute>, url: String) {
    // This view is returned unchanged by AndroidView's factory, and the URL is loaded in the
    // update block, which Compose runs after creating the view.
    val webView = rememberWebViewWithLifecycle()
    Column {
        StatusBar()
        CommonTitleBar("") {
            backStack.pop()
        }
        // Adds view to Compose
        AndroidView(
            factory = {
                webView
            },
            modifier = Modifier.fillMaxSize(),
            update = { webView ->
                webView.loadUrl(url)
            }
        )
    }
}
