// Stand-in for com.lzy.okserver.download.DownloadTask (not served by any registry here): one
// download run through OkGo's OkHttpClient on OkDownload's thread pool into OkDownload's folder.
// Pause cancels the call and keeps the partial file; start again resumes it with a Range header.
package com.lzy.okserver.download

import android.os.Handler
import android.os.Looper
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OkDownload
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import okhttp3.Call
import okhttp3.Request

class DownloadTask internal constructor(tag: String, private val request: Request, private val folder: String) {
    val progress = Progress(tag, request.url.toString(), File(folder, tag).absolutePath)

    private val listeners = LinkedHashMap<String, DownloadListener>()
    private val main = Handler(Looper.getMainLooper())
    @Volatile private var call: Call? = null

    fun fileName(name: String): DownloadTask = apply { progress.filePath = File(folder, name).absolutePath }

    /**
     * save() here only puts the task into OkDownload's in-memory map, so saved tasks are gone once
     * the process ends; OkServer's save() also writes the task's Progress to its own database,
     * from which tasks can be restored after a restart.
     */
    fun save(): DownloadTask = apply {
        val tasks = OkDownload.getInstance().tasks
        synchronized(tasks) { tasks[progress.tag] = this }
    }

    fun register(listener: DownloadListener) {
        synchronized(listeners) { listeners[listener.tag] = listener }
    }

    fun unRegister(tag: String) {
        synchronized(listeners) { listeners.remove(tag) }
    }

    @Synchronized
    fun start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return
        progress.status = Progress.WAITING
        post { it.onStart(progress) }
        OkDownload.getInstance().threadPool.execute { run() }
    }

    // Status changes that stop a run take this lock, so a run sees them before its call is cancelled.
    @Synchronized
    fun pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return
        progress.status = Progress.PAUSE
        call?.cancel()
    }

    fun remove(isDeleteFile: Boolean) {
        synchronized(this) {
            progress.status = Progress.NONE
            call?.cancel()
        }
        val tasks = OkDownload.getInstance().tasks
        synchronized(tasks) { if (tasks[progress.tag] === this) tasks.remove(progress.tag) }
        if (isDeleteFile) File(progress.filePath).delete()
        post { it.onRemove(progress) }
    }

    private fun post(event: (DownloadListener) -> Unit) {
        main.post { synchronized(listeners) { listeners.values.toList() }.forEach(event) }
    }

    private fun run() {
        var failures = 0
        while (progress.status == Progress.WAITING) {
            try {
                download()
                return
            } catch (e: IOException) {
                // A cancelled call (pause, remove) ends quietly; other failures are retried.
                synchronized(this) {
                    if (progress.status != Progress.LOADING) return
                    if (failures++ >= OkGo.getInstance().retryCount) {
                        progress.status = Progress.ERROR
                        post { it.onError(progress) }
                        return
                    }
                    progress.status = Progress.WAITING
                }
            }
        }
    }

    private fun download() {
        val file = File(progress.filePath)
        val offset = if (file.exists()) file.length() else 0L
        val req = if (offset > 0) request.newBuilder().header("Range", "bytes=$offset-").build() else request
        val c = OkGo.getInstance().okHttpClient.newCall(req)
        synchronized(this) {
            if (progress.status != Progress.WAITING) return
            call = c
            progress.status = Progress.LOADING
        }
        c.execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
            val body = resp.body ?: throw IOException("empty body")
            val append = resp.code == 206
            progress.currentSize = if (append) offset else 0L
            val length = body.contentLength()
            progress.totalSize = if (length < 0) -1L else progress.currentSize + length
            file.parentFile?.mkdirs()
            FileOutputStream(file, append).use { out ->
                body.byteStream().use { input ->
                    val buf = ByteArray(8192)
                    var posted = 0L
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        progress.currentSize += n
                        val now = System.currentTimeMillis()
                        if (now - posted >= 200) {
                            posted = now
                            post { it.onProgress(progress) }
                        }
                    }
                }
            }
        }
        synchronized(this) {
            if (progress.status != Progress.LOADING) return
            if (progress.totalSize < 0) progress.totalSize = progress.currentSize
            progress.status = Progress.FINISH
        }
        post { it.onFinish(file, progress) }
    }
}
