package settings

import com.facebook.FacebookSdk

/**
 * The Facebook SDK's settings under the name the crash shield asks: errors are reported only while
 * the SDK logs app events automatically. settingsKey is the app id its fetched app settings are kept
 * under.
 */
object ShieldSettings {
    @JvmStatic
    fun isCrashShieldEnabled(): Boolean = FacebookSdk.getAutoLogAppEventsEnabled()

    @JvmStatic
    fun settingsKey(): String = FacebookSdk.getApplicationId()

    /** Whether the user limited event and data use (the SDK's setting). */
    @JvmStatic
    fun getLimitEventUsage(context: android.content.Context): Boolean = FacebookSdk.getLimitEventAndDataUsage(context)
}
