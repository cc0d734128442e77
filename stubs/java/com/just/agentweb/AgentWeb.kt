// Stand-in for com.just.agentweb's AgentWeb (not served by any registry here): builds a plain
// android.webkit.WebView into the given parent with the given settings and clients, loads the URL,
// and passes on lifecycle and back-key events.
package com.just.agentweb

import android.app.Activity
import android.view.KeyEvent
import android.view.ViewGroup
import android.webkit.WebView

class AgentWeb private constructor(b: Builder) {
    companion object {
        @JvmStatic
        fun with(activity: Activity): Builder = Builder(activity)
    }

    enum class SecurityType { STRICT_CHECK }

    class Builder internal constructor(internal val activity: Activity) {
        internal lateinit var parent: ViewGroup
        internal lateinit var layoutParams: ViewGroup.LayoutParams
        internal lateinit var settings: IAgentWebSettings<*>
        internal var chromeClient: WebChromeClient? = null
        internal var viewClient: WebViewClient? = null

        fun setAgentWebParent(parent: ViewGroup, lp: ViewGroup.LayoutParams): Builder = apply {
            this.parent = parent
            layoutParams = lp
        }

        // No progress indicator is drawn by this stand-in.
        fun closeIndicator(): Builder = this

        fun setAgentWebWebSettings(settings: IAgentWebSettings<*>): Builder = apply { this.settings = settings }

        fun setWebChromeClient(client: WebChromeClient): Builder = apply { chromeClient = client }

        fun setWebViewClient(client: WebViewClient): Builder = apply { viewClient = client }

        // No JavaScript interface is added, so there is nothing for a security check to cover.
        fun setSecurityType(type: SecurityType): Builder = this

        // Links to other apps and unknown schemes go to the app's own WebViewClient, which opens them.
        fun setOpenOtherPageWays(ways: DefaultWebClient.OpenOtherPageWays): Builder = this

        fun interceptUnkownUrl(): Builder = this

        fun createAgentWeb(): AgentWeb = AgentWeb(this)
    }

    class WebCreator internal constructor(val webView: WebView)

    class IndicatorController internal constructor() {
        // The indicator is closed (closeIndicator), so there is none to show.
        fun showIndicator() {}
    }

    class WebLifeCycle internal constructor(private val webView: WebView) {
        fun onPause() = webView.onPause()

        fun onResume() = webView.onResume()

        fun onDestroy() {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.destroy()
        }
    }

    val webCreator = WebCreator(WebView(b.activity))
    val webLifeCycle = WebLifeCycle(webCreator.webView)
    val indicatorController = IndicatorController()
    val agentWebSettings: IAgentWebSettings<*> = b.settings
    // The app sets none: downloads need no runtime permission here.
    val permissionInterceptor: PermissionInterceptor? = null

    init {
        val webView = webCreator.webView
        (agentWebSettings as? AbsAgentWebSettings)?.toSetting(this, webView)
        b.viewClient?.let { webView.webViewClient = it }
        b.chromeClient?.let { webView.webChromeClient = it }
        b.parent.addView(webView, b.layoutParams)
    }

    fun ready(): AgentWeb = this

    fun go(url: String): AgentWeb = apply { webCreator.webView.loadUrl(url) }

    fun handleKeyEvent(keyCode: Int, event: KeyEvent?): Boolean {
        val webView = webCreator.webView
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack()
            return true
        }
        return false
    }
}

/** Asked before a download that needs permissions; AgentWeb here holds none. */
interface PermissionInterceptor
