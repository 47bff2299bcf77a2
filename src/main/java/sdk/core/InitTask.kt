package sdk.core

import com.moengage.core.internal.lifecycle.ApplicationLifecycleObserver
import model.SdkInstance

/**
 * The SDK's initialisation for one instance: the lifecycle helper that adds the app's process
 * observer, once there is one.
 */
class InitTask(@JvmField val sdkInstance: SdkInstance) : LifecycleHelper() {
    /** The instance's tracker of events and of the app's install or update. */
    @JvmField
    val tracker = analytics.AnalyticsTracker(sdkInstance)

    @JvmField
    var lifecycleObserver: ApplicationLifecycleObserver? = null

    /** The instance's handler of app open and close (DispatchRunnable2 kind 17 runs its close). */
    @JvmField
    val appCloseHandler = core.lifecycle.AppLifecycleManager(sdkInstance)

    /** The same handler for the app's open (TaskDispatchRunnable kind 13). */
    val appOpenHandler get() = appCloseHandler
}
