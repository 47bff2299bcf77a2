package app.logging

import com.ixtania.music.utils.CommonUtils

/** Debug-log helpers of the dispatchers. */
object LogHelper {
    /** Appends [value] to [builder] and logs the whole under [tag]. */
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Any?, tag: String) {
        builder.append(value)
        CommonUtils.logDebugMessage(tag, builder.toString())
    }
}
