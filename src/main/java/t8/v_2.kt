package t8

import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior

/** The Facebook SDK (served FacebookSdk) under its R8 name: b is the app's Facebook application id. */
object v_2 {
    @JvmStatic
    fun b(): String = FacebookSdk.getApplicationId()

    /** Set once the feature manager reports the feature on. */
    @JvmField
    var o: Boolean = false

    /** The SDK's logging behaviours. */
    @JvmStatic
    val a: Set<LoggingBehavior>
        get() = FacebookSdk.getLoggingBehaviors()
}
