package androidx.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * lifecycle-process's EmptyActivityLifecycleCallbacks under its R8 name (the served class is
 * internal to its module): every activity callback does nothing unless a subclass overrides it.
 */
open class f_2 : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
