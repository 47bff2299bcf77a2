package com.ixtania.myplay.activity.util;

import android.content.Context;

/**
 * The logger under its short names (i, d, e, s, v) and the ad switches, on top of
 * {@link AppLogger}, whose methods it shares.
 */
public class Logger extends AppLogger {

    public static void e(String tag, String message) {
        logError(tag, message);
    }

    public static void v(String tag, String message) {
        logVerbose(tag, message);
    }

    /** A line of output without a tag. */
    public static void s(String message) {
        logNotice(message);
    }

    public static void printStackTrace(Throwable t) {
        if (t instanceof Exception) {
            reportException((Exception) t);
        } else if (t instanceof Error) {
            reportError((Error) t);
        }
    }

    public static void printError(Error error) {
        reportError(error);
    }

    /** Whether the ad-server (DFP) units may load for this user. */
    public static boolean enableDFPAd(Context context) {
        return isAdEnabled(context);
    }

    /** Banners show wherever ads show, unless the user is in restricted mode. */
    public static boolean isBannerAdEnabled(Context context) {
        return isAdEnabled(context) && !com.ixtania.myplay.activity.datamanager.preferences.UserPreferences
                .getInstance(context).isRestrictedMode();
    }
}
