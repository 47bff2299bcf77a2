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

    /** The Facebook app id, under the name the crash shield's upload reads it. */
    @JvmStatic
    fun appId(): String = FacebookSdk.getApplicationId()

    @JvmStatic
    fun applicationContext(): android.content.Context = FacebookSdk.getApplicationContext()

    /** The SDK's background executor. */
    @JvmStatic
    fun executor(): java.util.concurrent.Executor = FacebookSdk.getExecutor()

    /** Whether the user limited event and data use (the SDK's setting). */
    @JvmStatic
    fun getLimitEventUsage(context: android.content.Context): Boolean = FacebookSdk.getLimitEventAndDataUsage(context)
}
