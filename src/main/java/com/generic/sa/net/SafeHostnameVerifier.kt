package com.generic.sa.net

import javax.net.ssl.HostnameVerifier
import okhttp3.internal.tls.OkHostnameVerifier

/**
 * Checks the host name against the server certificate, as OkHttp does.
 */
class SafeHostnameVerifier : HostnameVerifier by OkHostnameVerifier
