// Stand-in for com.just.agentweb.IAgentWebSettings (not served by any registry here): the settings of the AgentWeb's WebView.
package com.just.agentweb

import android.webkit.WebSettings

interface IAgentWebSettings<T : WebSettings> {
    val webSettings: T
}
