package com.generic.sa.utils

import com.generic.sa.App
import java.io.File
import java.io.RandomAccessFile

/**
 * Reads and writes the comment of a zip file (an APK), kept in its end of central directory record:
 * signature 0x06054b50, 22 bytes, the last two the comment's length, then the comment.
 */
object ZipCommentUtils {
    /**
     * Marks a downloaded game with this app's channel before it is installed: the channel id is
     * written as the APK's comment unless it is there already.
     */
    fun checkInstallApk(apk: File) {
        if (readComment(apk) != App.channelId) writeComment(apk, App.channelId)
    }

    /**
     * The comment, or null when the file has no end record.
     */
    fun readComment(file: File): String? {
        RandomAccessFile(file, "r").use { raf ->
            val end = findEnd(raf) ?: return null
            raf.seek(end + 20)
            val bytes = ByteArray(raf.read() or (raf.read() shl 8))
            raf.readFully(bytes)
            return String(bytes)
        }
    }

    fun writeComment(file: File, comment: String) {
        RandomAccessFile(file, "rw").use { raf ->
            val end = findEnd(raf) ?: return
            val bytes = comment.toByteArray()
            raf.seek(end + 20)
            raf.write(bytes.size and 0xff)
            raf.write(bytes.size shr 8 and 0xff)
            raf.write(bytes)
            raf.setLength(end + 22 + bytes.size)
        }
    }

    // The record is searched from the back, as the comment before it may be up to 0xffff bytes.
    private fun findEnd(raf: RandomAccessFile): Long? {
        var pos = raf.length() - 22
        val min = maxOf(0L, pos - 0xffff)
        while (pos >= min) {
            raf.seek(pos)
            if (raf.readInt() == 0x504b0506) return pos
            pos--
        }
        return null
    }
}
