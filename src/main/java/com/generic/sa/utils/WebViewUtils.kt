/*
 * Gives a WebView that survives recomposition and follows the host lifecycle. The remembered view
 * is paired with a remembered observer that resumes, pauses and destroys it on the matching
 * events. A DisposableEffect adds that observer to the current lifecycle and removes it when the
 * lifecycle changes or the composable leaves.
 */
package com.generic.sa.utils

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.generic.sa.R

@Composable
fun rememberWebViewWithLifecycle(): WebView {
    val context = LocalContext.current
    val webView = remember {
        WebView(context).apply {
            id = R.id.web_view
        }
    }

    val lifecycleObserver = rememberWebViewLifecycleObserver(webView)
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Keyed on lifecycle, so a new owner removes the observer from the old lifecycle before adding
    // it to the new one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(lifecycleObserver)
        onDispose {
            lifecycle.removeObserver(lifecycleObserver)
        }
    }
    return webView
}

@Composable
private fun rememberWebViewLifecycleObserver(webView: WebView): LifecycleEventObserver {
    // Keyed on webView, so add and remove act on the same observer object while the view stays the
    // same.
    return remember(webView) {
        LifecycleEventObserver{_, event ->
            when(event) {
                Lifecycle.Event.ON_RESUME -> {
                    webView.onResume()
                }
                Lifecycle.Event.ON_PAUSE -> {
                    webView.onPause()
                }
                Lifecycle.Event.ON_DESTROY -> {
                    webView.destroy()
                }
                // The other events are listed so the when covers every enum value.
                Lifecycle.Event.ON_CREATE,
                Lifecycle.Event.ON_START,
                Lifecycle.Event.ON_STOP,
                Lifecycle.Event.ON_ANY -> Unit
            }
        }
    }
}
