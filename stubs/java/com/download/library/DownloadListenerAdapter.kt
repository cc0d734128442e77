// Stand-in for com.download.library.DownloadListenerAdapter (not served by any registry here): the
// callbacks of one enqueued ResourceRequest, all made on the main thread: onStart once the
// response headers are in, onProgress while bytes arrive (the last one with downloaded == length),
// onResult when the download or the opening of the file fails (its answer changes nothing here).
package com.download.library

import android.net.Uri

open class DownloadListenerAdapter : DownloadingListener {
    open fun onStart(url: String, userAgent: String, contentDisposition: String, mimetype: String, contentLength: Long, extra: Extra) {}

    override fun onProgress(url: String, downloaded: Long, length: Long, usedTime: Long) {}

    open fun onResult(throwable: Throwable, path: Uri, url: String, extra: Extra): Boolean = false
}
