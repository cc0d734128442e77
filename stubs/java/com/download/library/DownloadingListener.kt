// Stand-in for com.download.library.DownloadingListener (not served by any registry here): the
// progress callback of a download, made on the main thread (as its MainThread mark says).
package com.download.library

interface DownloadingListener {
    @Target(AnnotationTarget.FUNCTION)
    @Retention(AnnotationRetention.SOURCE)
    annotation class MainThread

    @MainThread
    fun onProgress(url: String, downloaded: Long, length: Long, usedTime: Long)
}
