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
}
