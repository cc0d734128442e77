// Stand-in for com.download.library.ResourceRequest (not served by any registry here): one download
// of a URL through OkHttp into the app's external Downloads folder, retried on failure, reported to
// a DownloadListenerAdapter on the main thread, and (autoOpenIgnoreMD5) opened when done.
package com.download.library

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Request

class ResourceRequest<T : Extra> internal constructor(
    private val context: Context,
    private val impl: DownloadImpl,
    private val extra: T,
) {
    private val main = Handler(Looper.getMainLooper())

    fun quickProgress(): ResourceRequest<T> = apply { extra.quickProgress = true }

    fun addHeader(name: String, value: String): ResourceRequest<T> = apply { extra.headers[name] = value }

    // This stand-in shows no notification: progress goes to the listener only.
    fun setEnableIndicator(enable: Boolean): ResourceRequest<T> = this

    fun autoOpenIgnoreMD5(): ResourceRequest<T> = apply { extra.autoOpen = true }

    fun setRetry(retry: Int): ResourceRequest<T> = apply { extra.retry = retry }

    /** Longest wait for data before the attempt fails. */
    fun setBlockMaxTime(millis: Long): ResourceRequest<T> = apply { extra.blockMaxTime = millis }

    fun enqueue(listener: DownloadListenerAdapter) {
        impl.executor.execute { run(listener) }
    }

    private fun run(listener: DownloadListenerAdapter) {
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: File(context.filesDir, "download")
        val begin = SystemClock.elapsedRealtime()
        var failures = 0
        while (true) {
            val file = try {
                download(dir, listener, begin)
            } catch (e: IOException) {
                if (failures++ < extra.retry) continue
                val path = Uri.fromFile(extra.file ?: dir)
                main.post { listener.onResult(e, path, extra.url, extra) }
                return
            }
            if (extra.autoOpen) main.post { open(listener, file) }
            return
        }
    }

    private fun download(dir: File, listener: DownloadListenerAdapter, begin: Long): File {
        val builder = Request.Builder().url(extra.url)
        // OkHttp refuses a header without a name, so such a header is not sent.
        extra.headers.forEach { (name, value) -> if (name.isNotEmpty()) builder.addHeader(name, value) }
        val request = builder.build()
        val client = impl.client.newBuilder().readTimeout(extra.blockMaxTime, TimeUnit.MILLISECONDS).build()
        client.newCall(request).execute().use { resp ->
            if (!resp.isSuccessful) throw IOException("HTTP ${resp.code}")
            val body = resp.body ?: throw IOException("empty body")
            val disposition = resp.header("Content-Disposition") ?: ""
            val mimetype = body.contentType()?.let { "${it.type}/${it.subtype}" } ?: ""
            val length = body.contentLength()
            dir.mkdirs()
            val file = File(dir, URLUtil.guessFileName(extra.url, disposition, mimetype))
            extra.file = file
            val userAgent = request.header("User-Agent") ?: ""
            main.post { listener.onStart(extra.url, userAgent, disposition, mimetype, length, extra) }
            val interval = if (extra.quickProgress) 100L else 1000L
            var downloaded = 0L
            var posted = 0L
            file.outputStream().use { out ->
                body.byteStream().use { input ->
                    val buf = ByteArray(8192)
                    while (true) {
                        val n = input.read(buf)
                        if (n < 0) break
                        out.write(buf, 0, n)
                        downloaded += n
                        val now = SystemClock.elapsedRealtime()
                        if (now - posted >= interval) {
                            posted = now
                            val done = downloaded
                            main.post { listener.onProgress(extra.url, done, length, now - begin) }
                        }
                    }
                }
            }
            val done = downloaded
            val used = SystemClock.elapsedRealtime() - begin
            main.post { listener.onProgress(extra.url, done, if (length < 0) done else length, used) }
            return file
        }
    }

    private fun open(listener: DownloadListenerAdapter, file: File) {
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension)
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), type)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            listener.onResult(e, Uri.fromFile(file), extra.url, extra)
        }
    }
}
