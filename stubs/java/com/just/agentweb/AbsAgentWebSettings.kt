// Stand-in for com.just.agentweb.AbsAgentWebSettings (not served by any registry here): binds to
// the AgentWeb's WebView, hands its WebSettings out and sets its download listener.
package com.just.agentweb

import android.webkit.DownloadListener
import android.webkit.WebSettings
import android.webkit.WebView

abstract class AbsAgentWebSettings : IAgentWebSettings<WebSettings>, WebListenerManager {
    private lateinit var settings: WebSettings

    override val webSettings: WebSettings get() = settings

    protected abstract fun bindAgentWebSupport(aw: AgentWeb)

    internal fun toSetting(aw: AgentWeb, webView: WebView) {
        settings = webView.settings
        bindAgentWebSupport(aw)
        setDownloader(webView, null)
    }

    override fun setDownloader(view: WebView?, listener: DownloadListener?): WebListenerManager {
        view?.setDownloadListener(listener)
        return this
    }
}
