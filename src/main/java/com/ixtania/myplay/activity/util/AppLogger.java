/*
 * Holds the app's logging entry points plus two checks built on UserPreferences: whether ads
 * should show and whether offline play may go ahead. The short alias methods further down forward
 * to the core log and report methods. isAdEnabled adds a subscription check on top of
 * shouldShowAdsForNewUsers.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

public class AppLogger {
    /**
     * Evaluated once when the class loads, so a later change in DebugUtils is not seen here.
     */
    public static final boolean debugEnabled = DebugUtils.isDebugEnabled();

    public static void logVerbose(String tag, String logStr) {
    }

    public static void logDebug(String tag, String logStr) {
    }

    public static void logInfo(String tag, String logStr) {
    }

    public static void logWarning(String tag, String logStr) {
    }

    public static void logError(String tag, String logStr) {
    }

    public static void reportError(Error error) {
    }

    public static void reportException(Exception e) {
    }

    public static void logNotice(String tag) {
    }


    public static void logMessage(String Message, String messageDetails) {

    }

    public static void setDebugFlag(String Message, boolean messageDetails) {

    }

    public static void setVerboseFlag(String Message, boolean messageDetails) {

    }

    public static void setTraceFlag(String Message, boolean messageDetails) {

    }

    public static void setWarningFlag(String Message, boolean messageDetails) {

    }

    public static void setErrorFlag(String Message, boolean messageDetails) {

    }

    /**
     * True only when the new-user ad flag is set and the user has had at least seven sessions or
     * at least eight whole days since the start date.
     */
    public static boolean shouldShowAdsForNewUsers(Context context) {
        UserPreferences mp = UserPreferences.getInstance(context);
        long current = mp.getCurrentTime();
        long startDate = mp.getStartDate();
        // Milliseconds are divided by 86,400,000 and truncated, so 8.9 days gives 8; a start date
        // later than the current time gives zero or a negative count.
        int diff = (int) ((current - startDate) / (1000 * 24 * 60 * 60)); //diff in days
        // The logged result repeats the return expression, so the two must change together; with
        // the flag set, 3 sessions and 8 days, both are true.
        logMessage("showAdsForNewOnboardedUsers ", "" + (mp.isShowAdsForNewUsers() && (mp.getSessionCount() > 6 || diff > 7))
                + " session " + mp.getSessionCount() + " days " + diff);
        return mp.isShowAdsForNewUsers() && (mp.getSessionCount() > 6 || diff > 7);
    }

    public static boolean canPlayOffline(Context context) {
        try {
            // When the preference allows offline play, the caching state is not checked at all.
            if (UserPreferences.getInstance(context).isOfflinePlayAllowed()) return true;
            return !AudioCacheManager.isCachingActive(context) && !AudioCacheManager.isCachingPending(context);
        } catch (Exception e) {
            // Any failure is reported and play is then allowed, so an error never blocks the user.
            AppLogger.reportException(e);
        }
        return true;
    }

    // The same logging under the other names its callers use.

    public static void logException(Exception e) {
        reportException(e);
    }

    public static void e(Exception e) {
        reportException(e);
    }

    public static void debug(String tag, String logStr) {
        logDebug(tag, logStr);
    }

    public static void d(String tag, String logStr) {
        logDebug(tag, logStr);
    }

    public static void log(String tag, String logStr) {
        logDebug(tag, logStr);
    }

    public static void i(String tag, String logStr) {
        logInfo(tag, logStr);
    }

    public static void verbose(String tag, String logStr) {
        logVerbose(tag, logStr);
    }

    public static void error(String tag, String logStr) {
        logError(tag, logStr);
    }

    public static void info(String message) {
        logNotice(message);
    }

    public static void print(String message) {
        logNotice(message);
    }

    public static void trackActivity(android.app.Activity activity) {
        // A null activity is ignored; otherwise the fully qualified class name is logged.
        if (activity != null) {
            logNotice("Activity: " + activity.getClass().getName());
        }
    }

    /** Ads show to users without a subscription once the new-user grace has passed. */
    public static boolean isAdEnabled(Context context) {
        // The check short-circuits, so a subscriber never reaches shouldShowAdsForNewUsers and
        // never produces its log message.
        return !UserPreferences.getInstance(context).isSubscribed() && shouldShowAdsForNewUsers(context);
    }

    /** A full-screen ad may show once the user has had at least the configured sessions. */
    public static boolean isInterstitialAllowed(Context context) {
        UserPreferences mp = UserPreferences.getInstance(context);
        // With a threshold of 3, the third session and later allow it; a threshold of 0 or less
        // always allows it.
        return mp.getSessionCount() >= mp.getAdThreshold();
    }
}
