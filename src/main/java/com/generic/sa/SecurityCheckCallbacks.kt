package com.generic.sa

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.generic.sa.utils.DebuggerUtils

/**
 * Repeats the debugger check each time an activity is created, so a debugger attached after the
 * start is caught too.
 */
class SecurityCheckCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        DebuggerUtils.checkDebuggableInNotDebugModel(activity.application)
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
