package com.generic.sa.ext

import android.util.Log
import android.widget.Toast
import com.generic.sa.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun logE(msg: String) {
    Log.e(App.AppTag, msg)
}

@JvmName("logEOf")
fun String.logE() = logE(this)

/**
 * Shows msg, or def when msg is null or empty.
 */
fun toastShort(msg: String?, def: String = "") {
    Toast.makeText(App.app, if (msg.isNullOrEmpty()) def else msg, Toast.LENGTH_SHORT).show()
}

fun String.toastShort() = toastShort(this)

fun showToast(msg: String?) = toastShort(msg)

@JvmName("showToastOf")
fun String.showToast() = toastShort(this)

/**
 * Formats a time stamp in seconds in the device's time zone.
 */
fun Long.parseTime(pattern: String = "yyyy-MM-dd"): String =
    SimpleDateFormat(pattern, Locale.CHINA).format(Date(this * 1000))
