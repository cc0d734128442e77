/*
 * Shows one full-screen web page through AgentWeb inside a FrameLayout built in code. The web view
 * client routes each navigation. Ordinary http(s) pages load in place. Links to the two download
 * hosts, and any non-http scheme, are handed to other apps as intents. The payment host is
 * reloaded with a Referer header. Downloads the page starts go through custom settings that build
 * DownloadImpl requests. Pause, resume, destroy and key events are forwarded to AgentWeb.
 */
package com.generic.sa

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.DownloadingListener
import com.download.library.Extra
import com.download.library.ResourceRequest
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultDownloadImpl
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient

class AppActivity : AppCompatActivity() {

    /**
     * The URL already carries a query, so initWeb appends the channel id with "&".
     */
    private val _url = "https://mobapp.gamebox.example?hostname=android"
    private lateinit var agent: AgentWeb
    private lateinit var frame: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // content() must run first, because initWeb attaches AgentWeb to the frame it creates.
        setContentView(content())
        initWeb()
    }

    private fun initWeb() {
        agent = AgentWeb.with(this)
            .setAgentWebParent(
                frame,
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            )
            .closeIndicator()
            .setAgentWebWebSettings(getSettings())
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go("$_url&tgid=${App.channelId}")

        agent.indicatorController.showIndicator()

        // textZoom 100 keeps page text at its own size whatever the system font scale.
        // SINGLE_COLUMN and overview mode fit wide pages to the screen width.
        val webSettings = agent.agentWebSettings.webSettings
        webSettings.setDomStorageEnabled(true)                              // 开启 DOM缓存， 关闭的话H5自身的一些操作是无效的
        webSettings.databaseEnabled = true                                  // 开启 database storage API 功能
        webSettings.setSupportZoom(true)                                    // 支持缩放
        webSettings.javaScriptEnabled = true                                // 支持JS
        webSettings.useWideViewPort = true                                  // support viewport
        webSettings.loadWithOverviewMode = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.textZoom = 100                                           // 设置字体大小是否跟随系统字体大小变化。
        val webView = agent.webCreator.webView
        // Removes the overscroll glow at the page edges.
        webView.overScrollMode = WebView.OVER_SCROLL_NEVER
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
        }
    }

    private val mWebViewClient: WebViewClient = object : WebViewClient() {

        var _packageName: String? = null
        private val referer = "https://pay.gamebox.example"
        val reg = "^https?://".toRegex()

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        }

        // Once the page has loaded, so the value lands in that page's own storage.
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.evaluateJavascript("localStorage.setItem('hostname', 'android');", null)
        }

        override fun shouldOverrideUrlLoading(web: WebView?, req: WebResourceRequest?): Boolean {
            val url = req?.url?.toString() ?: ""

            // The payment host is excluded here so that its URLs reach the Referer branch below
            // instead of loading plainly.
            if (reg.containsMatchIn(url) && !url.contains("https://wx.tenpay.com")) {
                if (url.contains("://download.gamebox.example/") || url.contains("://d1.gamebox.example/")) {
                    handleIntent(url)
                    return true
                }
                return false
            }

            if (url.contains("https://wx.tenpay.com")) {
                val map = HashMap<String, String>()
                map["Referer"] = referer
                // Reloads the same URL with the extra Referer header; returning true keeps the web
                // view from also loading it without the header.
                web?.loadUrl(url, map)
                return true
            }

            println("override : $url")
            handleIntent(url)
            return true
        }

        fun handleIntent(url: String) {
            // Only a link that names a package may fall back to that package's store page.
            _packageName = null
            try {
                // 以下固定写法
                if (url.startsWith("intent://")) {
                    // Clearing component and selector and adding BROWSABLE means the parsed intent
                    // can reach only activities that accept browsable links, not a specific
                    // component named in the URI.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    intent.selector = null
                    // Read before startActivity, so the package is already known if the launch
                    // throws.
                    _packageName = intent.getPackage()
                    startActivity(intent)
                } else {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }
            } catch (e: Exception) {
                // Parse errors and a missing target activity both end here.
                handleCatch(e)
            }
        }

        private fun handleCatch(ex: Exception) {
            if (!_packageName.isNullOrEmpty()) {
                toGooglePlay(_packageName.orEmpty())
            } else {
                Toast.makeText(MainActivity.activity, ex.message, Toast.LENGTH_LONG).show()
            }
        }

        // Tries the Play Store app first through a market URI pinned to its package. If that app
        // is absent, it opens the store's web page in any viewer.
        private fun toGooglePlay(packageName: String) {
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse("market://details?id=$packageName")
                intent.setPackage("com.android.vending")
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                val data = "https://play.google.com/store/apps/details?id=$packageName"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
            }
        }
    }

    /**
     * bindAgentWebSupport stores the AgentWeb instance, so the downloader can pass on its
     * permissionInterceptor. That value is null until binding has happened.
     */
    private fun getSettings(): IAgentWebSettings<*> {
        return object : AbsAgentWebSettings() {
            private var mAgentWeb: AgentWeb? = null

            override fun bindAgentWebSupport(aw: AgentWeb) {
                mAgentWeb = aw
            }

            override fun setDownloader(
                view: WebView?,
                listener: DownloadListener?
            ): WebListenerManager {
                // Replaces AgentWeb's default downloader with one that builds its requests through
                // DownloadImpl.
                return super.setDownloader(view, object : DefaultDownloadImpl(
                    this@AppActivity,
                    view,
                    mAgentWeb?.permissionInterceptor
                ) {

                    // Each request shows a notification and opens the file when done without
                    // checking MD5. It retries up to 5 times, and its block max time is 1000 × 100
                    // = 100,000 ms. A null URL becomes an empty string.
                    override fun createResourceRequest(url: String?): ResourceRequest<*> {
                        return DownloadImpl.getInstance(this@AppActivity).url(url ?: "")
                            .quickProgress()
                            .addHeader("", "")
                            .setEnableIndicator(true) // 设置显示通知
                            .autoOpenIgnoreMD5() // 下载完成后自动打开APK
                            .setRetry(5)
                            .setBlockMaxTime(1000L * 100)
                    }

                    // Every listener override only calls super, so the adapter's default behaviour
                    // applies; they serve as hooks for start, progress and result.
                    override fun taskEnqueue(resourceRequest: ResourceRequest<*>?) {
                        resourceRequest?.enqueue(object : DownloadListenerAdapter() {
                            override fun onStart(
                                url: String,
                                userAgent: String,
                                contentDisposition: String,
                                mimetype: String,
                                contentLength: Long,
                                extra: Extra
                            ) {
                                super.onStart(
                                    url,
                                    userAgent,
                                    contentDisposition,
                                    mimetype,
                                    contentLength,
                                    extra
                                )
                            }

                            @DownloadingListener.MainThread
                            override fun onProgress(
                                url: String,
                                downloaded: Long,
                                length: Long,
                                usedTime: Long
                            ) {
                                super.onProgress(url, downloaded, length, usedTime)
                            }

                            override fun onResult(
                                throwable: Throwable,
                                path: Uri,
                                url: String,
                                extra: Extra
                            ): Boolean {
                                return super.onResult(throwable, path, url, extra)
                            }
                        })
                    }
                })
            }
        }
    }

    /**
     * Stores the frame in the field that initWeb hands to AgentWeb as the web view's parent.
     */
    private fun content(): View {
        frame =
            FrameLayout(this).apply { layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT) }
        return frame
    }

    /**
     * Pauses the web view before the activity; onResume and onDestroy forward to AgentWeb the same
     * way.
     */
    override fun onPause() {
        agent.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agent.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agent.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    /**
     * When AgentWeb consumes the key, it returns true and the activity's default handling is
     * skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (agent.handleKeyEvent(keyCode, event)) true else super.onKeyDown(
            keyCode,
            event
        )
    }
}
