// Stand-in for com.just.agentweb.DefaultDownloadImpl (not served by any registry here): the
// WebView's download listener; each download the page starts becomes a com.download.library
// ResourceRequest (createResourceRequest) that is then enqueued (taskEnqueue).
package com.just.agentweb

import android.app.Activity
import android.webkit.DownloadListener
import android.webkit.WebView
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.ResourceRequest

open class DefaultDownloadImpl(
    private val activity: Activity,
    webView: WebView?,
    permissionInterceptor: PermissionInterceptor?,
) : DownloadListener {
    // webView and permissionInterceptor are taken as the app passes them; these downloads need neither.
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        taskEnqueue(createResourceRequest(url))
    }

    protected open fun createResourceRequest(url: String?): ResourceRequest<*> =
        DownloadImpl.getInstance(activity).url(url ?: "")

    protected open fun taskEnqueue(resourceRequest: ResourceRequest<*>?) {
        resourceRequest?.enqueue(DownloadListenerAdapter())
    }
}
