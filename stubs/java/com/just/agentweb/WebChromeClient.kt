// Stand-in for com.just.agentweb.WebChromeClient (not served by any registry here): the WebChromeClient an AgentWeb's WebView is given.
package com.just.agentweb

open class WebChromeClient : android.webkit.WebChromeClient()
