package com.generic.sa.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Debug
import android.os.Process
import com.generic.sa.ext.logE

object DebuggerUtils {
    /**
     * Stops the app when it is debuggable (this app has no debug build, so a debuggable one was
     * altered) or when a debugger is attached.
     */
    fun checkDebuggableInNotDebugModel(context: Context) {
        val debuggable = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        if (debuggable || Debug.isDebuggerConnected()) {
            logE("debuggable or debugger attached, stop")
            Process.killProcess(Process.myPid())
        }
    }
}
