// Stand-in for com.lzy.okserver.download.DownloadListener (not served by any registry here): the
// callbacks a DownloadTask makes on the main thread; a task keeps one listener per tag.
package com.lzy.okserver.download

import com.lzy.okgo.model.Progress
import java.io.File

abstract class DownloadListener(val tag: String) {
    abstract fun onStart(progress: Progress?)
    abstract fun onProgress(progress: Progress?)
    abstract fun onError(progress: Progress?)
    abstract fun onFinish(t: File?, progress: Progress?)
    abstract fun onRemove(progress: Progress?)
}
