// Stand-in for com.just.agentweb.WebViewClient (not served by any registry here): the WebViewClient an AgentWeb's WebView is given.
package com.just.agentweb

open class WebViewClient : android.webkit.WebViewClient()
