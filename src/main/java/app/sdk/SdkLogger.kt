package app.sdk

import com.facebook.LoggingBehavior
import com.facebook.internal.Logger

/** The Facebook SDK's logger: a formatted line under a behaviour (logged only while that behaviour is on). */
object SdkLogger {
    @JvmStatic
    fun log(category: LoggingBehavior, tag: String, format: String, vararg args: Any?) =
        Logger.log(category, tag, format, *args.map { it ?: "null" }.toTypedArray())
}
