package ci

import com.ixtania.music.utils.CommonUtils

/** Logging outlines: the value is appended to the message and logged under the tag. */
object LogUtil {
    @JvmStatic
    fun appendAndLog(message: StringBuilder, value: String?, utils: CommonUtils, tag: String) {
        message.append(value)
        CommonUtils.logDebugMessage(tag, message.toString())
    }

    /** The same, as the removed-download step logs a track's details. */
    @JvmStatic
    fun logTrackInfo(message: StringBuilder, value: String?, utils: CommonUtils, tag: String) =
        appendAndLog(message, value, utils, tag)
}
