/*
 * Waits one second, then on the main thread shows a success toast and zeroes the cache size in UI
 * state and storage.
 */
package com.generic.sa.page.user.v

import androidx.compose.runtime.MutableIntState
import com.generic.sa.App
import com.generic.sa.ext.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// 清理缓存
suspend fun clearCache(cacheSize: MutableIntState) {
    delay(1000)
    withContext(Dispatchers.Main) {
        showToast("清理缓存成功")
        cacheSize.intValue = 0
        App.kv.putInt("APP_CACHE_SIZE", 0)
        // Records when the clear happened, in epoch milliseconds.
        App.kv.putLong("APP_CACHE_TIME", System.currentTimeMillis())
    }
}
