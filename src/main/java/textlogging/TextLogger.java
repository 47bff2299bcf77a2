package textlogging;

import com.ixtania.music.utils.CommonUtils;

/** Log helper the story views call (an R8 outline): appends a text to the message and logs it under the tag. */
public final class TextLogger {
    private TextLogger() {
    }

    public static void appendAndLog(StringBuilder message, String text, String tag) {
        message.append(text);
        CommonUtils.logDebugMessage(tag, message.toString());
    }
}
