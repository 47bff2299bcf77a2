package com.ixtania.music.ui.base;

import com.ixtania.music.utils.CommonUtils;

/** Finishes a debug line: appends the value to the builder and logs it under the tag. */
public final class LogBuilderHelper {
    private LogBuilderHelper() {
    }

    public static void appendIntAndLog(StringBuilder builder, int value, String tag) {
        builder.append(value);
        CommonUtils.logDebugMessage(tag, builder.toString());
    }
}
