package com.ixtania.music.ui.base

import com.ixtania.music.utils.CommonUtils

/**
 * Text helpers the pages' steps log with (under the name those steps call them by): the value is
 * appended to the caller's builder, which is logged under the tag.
 */
object RemoteConfigComponent {
    @JvmStatic
    fun appendAndLog(builder: StringBuilder, value: Boolean, logger: CommonUtils, tag: String) {
        builder.append(value)
        logger.logDebugMessage(tag, builder.toString())
    }

    @JvmStatic
    fun appendBoolAndLog(builder: StringBuilder, value: Boolean, logger: CommonUtils, tag: String) =
        appendAndLog(builder, value, logger, tag)

    /** [prefix] followed by [value], e.g. "Index: 3". */
    @JvmStatic
    fun concatInt(prefix: String, value: Int): String = prefix + value
}
