package androidx.work;

import com.ixtania.music.utils.CommonUtils;

/**
 * String-building helper shared by the log lambdas (an R8 outline kept under this name):
 * c appends two values to the builder and returns its text; g appends a value and logs the
 * text under a tag.
 */
public final class p_2 {
    private p_2() {
    }

    public static String c(StringBuilder builder, Object first, Object second) {
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    public static void g(StringBuilder builder, Object value, CommonUtils commonUtils, String tag) {
        builder.append(value);
        CommonUtils.logDebugMessage(tag, builder.toString());
    }
}
