// Stand-in for com.lzy.okgo.cache.CacheMode (not served by any registry here): the cache mode given to OkGo.
package com.lzy.okgo.cache

enum class CacheMode { NO_CACHE }
