package com.generic.sa

import com.generic.sa.data.http.ApiHelper
import java.io.Closeable
import java.io.File
import java.net.ServerSocket
import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * Runs stubs/server/server.js (fresh in-memory state) on a free loopback port and points
 * ApiHelper.baseUrl at it until close().
 */
class TestServer : Closeable {
    val baseUrl: String
    private val previous = ApiHelper.baseUrl
    private val process: Process

    init {
        val port = ServerSocket(0).use { it.localPort }
        process = ProcessBuilder("node", File("stubs/server/server.js").absolutePath, "--port", "$port")
            .redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader()
        generateSequence { out.readLine() }.first { it.startsWith("listening") }
        // Keeps draining the log so the server never blocks on a full pipe.
        Thread { out.forEachLine { println("[server] $it") } }.apply { isDaemon = true }.start()
        baseUrl = "http://127.0.0.1:$port/"
        ApiHelper.baseUrl = baseUrl
    }

    /** The last SMS code the server "sent" to [mobile]. */
    fun smsCode(mobile: String): String = URL("${baseUrl}debug/sms?mobile=$mobile").readText()

    override fun close() {
        ApiHelper.baseUrl = previous
        process.destroy()
        process.waitFor(5, TimeUnit.SECONDS)
    }
}
