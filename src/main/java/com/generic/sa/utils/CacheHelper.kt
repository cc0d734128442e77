/*
 * Caches response strings as files under the app's external cache directory, one subdirectory per
 * api and one file per tag, each file holding the write time and the content joined by a
 * separator. init must run first to set the base directory; before that, reads return null and
 * writes do nothing. Entries older than one day read as null.
 */
package com.generic.sa.utils

import com.generic.sa.App
import java.io.File

object CacheHelper {
    private const val EXPIRE_TIME =   1000 * 60 * 60 * 24 // 一天后过期
    private var dir = ""
    private const val LINK = "#-*-#-*-#"
    fun init() {
        val file = File(App.app.externalCacheDir, "jsons/")
        val path = file.absolutePath
        if (!file.exists()) {
            // 创建文件夹
            file.mkdir()
        }
        dir = path
    }

    suspend fun readCache(api: String, tag: String): String? {
        val now = System.currentTimeMillis()
        if (dir.isEmpty()) return null
        val dirPath = File(dir, "$api/")
        if (!dirPath.exists()) {
            dirPath.mkdir()
            return null
        }
        val file = File(dirPath, tag)
        if (!file.exists() || !file.isFile) return null
        val content = file.readText()
        if (content.isNotEmpty() && content.contains(LINK)) {
            val temp = content.split(LINK)
            // Content that itself contains the separator splits into more than two parts and
            // counts as a miss.
            if (temp.size != 2) return null
            // A timestamp that does not parse counts as 0, so the entry reads as expired.
            if (now - (temp[0].toLongOrNull() ?: 0L) > EXPIRE_TIME) return null
            return temp[1]
        }
        return null
    }

    suspend fun writeCache(api: String, tag: String, content: String) {
        val now = System.currentTimeMillis()
        if (dir.isEmpty()) return
        val dirPath = File(dir, "$api/")
        if (!dirPath.exists()) {
            dirPath.mkdir()
        }
        val file = File(dirPath, tag)
        file.writeText("$now$LINK$content")
    }
}
