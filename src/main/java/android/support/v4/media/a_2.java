package android.support.v4.media;

import com.ixtania.music.utils.CommonUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Logging helpers shared by the login screens (R8 outlines kept under this name): h logs a
 * message prefix with an exception's message under a tag; i checks that a value is there (the
 * expression text names it in the error) and logs a message under a tag; g logs a download's id
 * under a tag (the pages' download listeners).
 */
public final class a_2 {
    private a_2() {
    }

    public static void h(Throwable error, StringBuilder prefix, CommonUtils commonUtils, String tag) {
        prefix.append(error.getMessage());
        CommonUtils.setLog(tag, prefix.toString());
    }

    public static void g(downloads.DownloadItem download, CommonUtils commonUtils, String tag) {
        CommonUtils.logDebugMessage(tag, String.valueOf(download.getId()));
    }

    public static void i(String value, String expression, CommonUtils commonUtils, String tag, String message) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
        CommonUtils.logDebugMessage(tag, message);
    }
}
