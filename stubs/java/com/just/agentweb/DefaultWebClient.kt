// Stand-in for com.just.agentweb.DefaultWebClient (not served by any registry here): only its
// OpenOtherPageWays choice, given to AgentWeb's builder.
package com.just.agentweb

object DefaultWebClient {
    enum class OpenOtherPageWays { ASK }
}
