package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils

/** The pages' log lines built from a prefix and a flag. */
object LogHelper {
    @JvmStatic
    fun logWithFlag(prefix: StringBuilder, flag: Boolean, commonUtils: CommonUtils, tag: String) {
        prefix.append(flag)
        CommonUtils.logDebugMessage(tag, prefix.toString())
    }

    /** The same line under the name the video download queue's step gives it. */
    @JvmStatic
    fun appendBooleanAndLogMessage(prefix: StringBuilder, flag: Boolean, commonUtils: CommonUtils, tag: String) =
        logWithFlag(prefix, flag, commonUtils, tag)
}

/** The log helper under the name the download queue's step gives it. */
typealias LogMessageHelper = LogHelper
