// Stands in for the MoEngage SDK's core utilities (not served): the empty-string check and the
// bundle logger the rich push templates and the core's tasks call.
package com.moengage.core.manager.utils;

import android.os.Bundle;

import com.moengage.core.manager.logger.Logger2;

public final class CoreUtils {
    private CoreUtils() {
    }

    public static boolean isStringEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    /** isStringEmpty under the name the core's tasks call. */
    public static boolean isEmptyString(String value) {
        return isStringEmpty(value);
    }

    /** Now, in ISO 8601 (UTC). */
    public static String currentISOTime() {
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new java.util.Date());
    }

    /** A time (ms) as a readable local date and time. */
    public static String formatTime(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date(millis));
    }

    public static long currentSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    public static long currentMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static void logBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            return;
        }
        for (String key : bundle.keySet()) {
            Logger2.verbose(tag + " " + key + " : " + bundle.get(key));
        }
    }
}
