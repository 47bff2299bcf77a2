package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils

/** The pages' log lines built from a prefix and a flag. */
object LogHelper {
    @JvmStatic
    fun logWithFlag(prefix: StringBuilder, flag: Boolean, commonUtils: CommonUtils, tag: String) {
        prefix.append(flag)
        CommonUtils.logDebugMessage(tag, prefix.toString())
    }
}
