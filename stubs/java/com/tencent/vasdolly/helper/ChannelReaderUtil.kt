// Stand-in for com.tencent.vasdolly.helper.ChannelReaderUtil (not served by any registry here):
// reads the channel the installed APK carries, from a META-INF/channel_<name> entry or else the
// zip comment; null when there is none or the APK can't be read.
package com.tencent.vasdolly.helper

import android.content.Context
import java.util.zip.ZipFile

object ChannelReaderUtil {
    private const val ENTRY_PREFIX = "META-INF/channel_"

    @JvmStatic
    fun getChannel(context: Context): String? = try {
        ZipFile(context.applicationInfo.sourceDir).use { zip ->
            zip.entries().asSequence().map { it.name }.firstOrNull { it.startsWith(ENTRY_PREFIX) }
                ?.removePrefix(ENTRY_PREFIX)
                ?: zip.comment?.trim()?.takeIf { it.isNotEmpty() }
        }
    } catch (e: Exception) {
        null
    }
}
