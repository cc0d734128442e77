// Stand-in for com.lzy.okserver's OkDownload (not served by any registry here): keeps the saved
// download tasks by tag and runs them on its thread pool, into the folder the app sets.
package com.lzy.okserver

import com.lzy.okgo.model.Progress
import com.lzy.okserver.download.DownloadTask
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import okhttp3.Request

class OkDownload private constructor() {
    companion object {
        private val shared by lazy { OkDownload() }

        @JvmStatic
        fun getInstance(): OkDownload = shared

        /** A new task for [request]; it is kept (and found by [getTask]) once saved. */
        @JvmStatic
        fun request(tag: String, request: Request): DownloadTask = DownloadTask(tag, request, shared.folder)
    }

    var folder: String = ""
        private set

    // Tasks wait in an unbounded queue, so at most corePoolSize downloads run at once.
    val threadPool = ThreadPoolExecutor(3, Int.MAX_VALUE, 60, TimeUnit.SECONDS, LinkedBlockingQueue())

    internal val tasks = LinkedHashMap<String, DownloadTask>()

    fun setFolder(folder: String) {
        this.folder = folder
        File(folder).mkdirs()
    }

    fun getTask(tag: String): DownloadTask? = synchronized(tasks) { tasks[tag] }

    fun startAll() {
        synchronized(tasks) { tasks.values.toList() }
            .filter { it.progress.status != Progress.FINISH }
            .forEach { it.start() }
    }
}
