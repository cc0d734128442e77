// Stand-in for io.fastkv's FastKV (not served by any registry here): a key-value store kept in a
// java.util.Properties file named after the store in the given directory, loaded on build and
// written on each put.
package io.fastkv

import java.io.File
import java.util.Properties

class FastKV private constructor(private val file: File) {
    private val props = Properties()

    init {
        if (file.exists()) file.inputStream().use { props.load(it) }
    }

    class Builder(private val dir: String, private val name: String) {
        fun build(): FastKV = FastKV(File(dir, "$name.kv"))
    }

    @Synchronized
    private fun get(key: String): String? = props.getProperty(key)

    @Synchronized
    private fun put(key: String, value: String) {
        props.setProperty(key, value)
        file.parentFile?.mkdirs()
        file.outputStream().use { props.store(it, null) }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = get(key)?.toBoolean() ?: defValue
    fun putBoolean(key: String, value: Boolean) = put(key, value.toString())

    fun getInt(key: String, defValue: Int): Int = get(key)?.toIntOrNull() ?: defValue
    fun putInt(key: String, value: Int) = put(key, value.toString())

    fun getLong(key: String, defValue: Long): Long = get(key)?.toLongOrNull() ?: defValue
    fun putLong(key: String, value: Long) = put(key, value.toString())

    fun getString(key: String, defValue: String?): String? = get(key) ?: defValue
    fun putString(key: String, value: String) = put(key, value)
}
