package logging;

import com.ixtania.music.utils.CommonUtils;

/** Log helper the story views call (an R8 outline): appends a value to the message and logs it under the tag. */
public final class ValueLogger {
    private ValueLogger() {
    }

    public static void appendAndLog(StringBuilder message, Object value, String tag) {
        message.append(value);
        CommonUtils.logDebugMessage(tag, message.toString());
    }
}
