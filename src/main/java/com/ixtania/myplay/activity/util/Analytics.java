package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.content.Context;

import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;

import java.util.Map;

/**
 * The older screens' analytics calls in the form they make them; each is sent by
 * {@link AnalyticsTracker} (Firebase Analytics).
 */
public final class Analytics {

    private Analytics() {
    }

    public static void logEvent(String eventName) {
        AnalyticsTracker.logEvent(eventName, null);
    }

    public static void logEvent(String eventName, Map<String, String> params) {
        AnalyticsTracker.logEvent(eventName, params);
    }

    /** An event named by its category, with its action and attributes. */
    public static void logEventNew(String category, String action, Map<String, String> params) {
        AnalyticsTracker.trackEvent(category, action, params);
    }

    public static void logEventGA(String category, String action, String label, long value) {
        AnalyticsTracker.trackEvent(category, action, label, value);
    }

    public static void onPageView() {
        AnalyticsTracker.onScreenStart();
    }

    public static void startSession(Activity activity, Object screen) {
        AnalyticsTracker.startSession(activity, screen);
    }

    public static void onEndSession(Activity activity) {
        AnalyticsTracker.endSession(activity);
    }

    /** Which screen was opened, kept with the crash reports. */
    public static void postCrashlitycsLog(Context context, String screenName) {
        CrashLogger.logCrashReport("onCreate", screenName, "screen opened");
    }

    public static void postPromoAppEvent(Activity activity, PromoUnit promo, String action, String section) {
        AnalyticsTracker.trackPromoEvent(activity, promo, action, section);
    }
}
