package com.ixtania.myplay.activity.util;

import android.content.Context;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.storage.prefs.UserPreferences;

public class AppLogger {
    /**
     * Read once when the class loads; changing the debug state later does not update this field.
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
     * True only when the ads-for-new-users preference is on and the user has either had more than
     * six sessions or started more than seven days ago.
     */
    public static boolean shouldShowAdsForNewUsers(Context context) {
        UserPreferences mp = UserPreferences.getInstance(context);
        long current = mp.getCurrentTime();
        long startDate = mp.getStartDate();
        // Milliseconds divided by 86,400,000 give whole days, truncated, so 7.9 days counts as 7
        // and does not pass the "> 7" test.
        int diff = (int) ((current - startDate) / (1000 * 24 * 60 * 60)); //diff in days
        logMessage("showAdsForNewOnboardedUsers ", "" + (mp.isShowAdsForNewUsers() && (mp.getSessionCount() > 6 || diff > 7))
                + " session " + mp.getSessionCount() + " days " + diff);
        return mp.isShowAdsForNewUsers() && (mp.getSessionCount() > 6 || diff > 7);
    }

    /**
     * Offline play is allowed outright by the preference; otherwise only when no audio caching is
     * active or pending.
     */
    public static boolean canPlayOffline(Context context) {
        try {
            if (UserPreferences.getInstance(context).isOfflinePlayAllowed()) return true;
            return !AudioCacheManager.isCachingActive(context) && !AudioCacheManager.isCachingPending(context);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        // Any exception while checking falls through to allowing playback.
        return true;
    }
}
