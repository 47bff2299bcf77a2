package sdk

import com.facebook.FacebookSdk

/** Whether the Facebook SDK logs app events by itself (its auto-log switch). */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()
}
