// Stand-in for com.just.agentweb.WebListenerManager (not served by any registry here): sets listeners on the AgentWeb's WebView.
package com.just.agentweb

import android.webkit.DownloadListener
import android.webkit.WebView

interface WebListenerManager {
    fun setDownloader(view: WebView?, listener: DownloadListener?): WebListenerManager
}
