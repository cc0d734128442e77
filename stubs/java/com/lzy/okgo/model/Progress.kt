// Stand-in for com.lzy.okgo.model.Progress (not served by any registry here): the state of one
// OkDownload task, as its DownloadListener callbacks receive it.
package com.lzy.okgo.model

class Progress(val tag: String, val url: String, var filePath: String) {
    companion object {
        const val NONE = 0
        const val WAITING = 1
        const val LOADING = 2
        const val PAUSE = 3
        const val ERROR = 4
        const val FINISH = 5
    }

    @Volatile var status = NONE
    @Volatile var currentSize = 0L
    @Volatile var totalSize = -1L
}
