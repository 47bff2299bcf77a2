package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.data.dao.ixtania.PromoUnit;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the older screens' analytics to Firebase Analytics: plain and categorised events (category,
 * action, label, value), screen views, the time spent on a screen and in a session, content load
 * times and promotion banners seen and tapped.
 */
public final class AnalyticsTracker {

    private AnalyticsTracker() {
    }

    /** An event with text attributes; names are made safe for Firebase (letters, digits, _). */
    public static void logEvent(String eventName, Map<String, String> params) {
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                bundle.putString(key(e.getKey()), e.getValue());
            }
        }
        FirebaseAnalytics.getInstance(IxtaniaMusicApp.getContext()).logEvent(key(eventName), bundle);
    }

    /** Where the install came from, as the store's referrer broadcast gives it. */
    public static void trackInstallReferrer(Context context, String referrer) {
        Bundle bundle = new Bundle();
        bundle.putString("referrer", referrer);
        FirebaseAnalytics.getInstance(context).logEvent("install_referrer", bundle);
    }

    // ---- categorised events ----

    /** An event in the category / action / label / value form; its name is the category. */
    public static void trackEvent(String category, String action, String label, long value) {
        Map<String, String> params = new HashMap<>();
        params.put("action", action);
        if (label != null) {
            params.put("label", label);
        }
        params.put("value", String.valueOf(value));
        logEvent(category, params);
    }

    public static void trackEvent(String eventName) {
        logEvent(eventName, null);
    }

    public static void trackEvent(String eventName, Map<String, String> params) {
        logEvent(eventName, params);
    }

    public static void trackEvent(String category, String action, Map<String, String> params) {
        Map<String, String> all = params == null ? new HashMap<String, String>() : new HashMap<>(params);
        all.put("action", action);
        logEvent(category, all);
    }

    public static void sendEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logGoogleEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logCategoryEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    public static void logCategoryEvent(String category, String action, Map<String, String> params) {
        trackEvent(category, action, params);
    }

    public static void trackLabeledEvent(String category, String action, String label, long value) {
        trackEvent(category, action, label, value);
    }

    /** An event whose value is a time (in seconds). */
    public static void trackTimedEvent(String category, String action, String label, long seconds) {
        trackEvent(category, action, label, seconds);
    }

    public static void trackEventWithParams(String eventName, Map<String, String> params) {
        logEvent(eventName, params);
    }

    public static void trackEventWithParams(String category, String action, Map<String, String> params) {
        trackEvent(category, action, params);
    }

    public static void trackEventMap(String eventName, Map<String, String> params) {
        logEvent(eventName, params);
    }

    public static void logEventWithParams(String eventName, Map<String, String> params) {
        logEvent(eventName, params);
    }

    public static void logEventWithProperties(String eventName, Map<String, String> params) {
        logEvent(eventName, params);
    }

    /** Where the user was (a section name) when they acted. */
    public static void trackSourceSection(String sourceSection) {
        Map<String, String> params = new HashMap<>();
        params.put("source_section", sourceSection);
        logEvent("source_section", params);
    }

    // ---- screens ----

    private static String currentScreen;
    private static long screenStart;
    private static long sessionStart;

    /** A screen shown, by name. */
    public static void trackScreen(String screenName) {
        Map<String, String> params = new HashMap<>();
        params.put(FirebaseAnalytics.Param.SCREEN_NAME, screenName);
        logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
    }

    public static void trackScreen(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    public static void trackPageView(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    public static void setScreenName(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    public static void logScreen(String screenName) {
        trackScreen(screenName);
    }

    public static void logScreen(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    public static void onFragmentCreated(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    public static void onScreenCreated(Activity activity, String screenName) {
        trackScreen(screenName);
    }

    /** Starts timing a screen; {@link #onScreenEnd()} reports how long it was shown. */
    public static synchronized void onScreenStart(String screenName) {
        currentScreen = screenName;
        screenStart = SystemClock.elapsedRealtime();
        trackScreen(screenName);
    }

    public static synchronized void onScreenStart() {
        screenStart = SystemClock.elapsedRealtime();
    }

    public static void onScreenStarted() {
        onScreenStart();
    }

    public static void trackScreenView() {
        onScreenStart();
    }

    public static synchronized void onScreenEnd() {
        if (screenStart == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("screen", currentScreen == null ? "" : currentScreen);
        params.put("seconds", String.valueOf((SystemClock.elapsedRealtime() - screenStart) / 1000));
        logEvent("screen_time", params);
        resetScreen();
    }

    public static synchronized void resetScreen() {
        currentScreen = null;
        screenStart = 0;
    }

    /** Starts timing what is shown now, as {@link #onScreenStart()} does. */
    public static void startEventTimer() {
        onScreenStart();
    }

    /** How long a content page took to load: from {@code startTime} (clock millis) to now. */
    public static void trackContentLoadTime(Activity activity, String contentTitle, long startTime, String name) {
        Map<String, String> params = new HashMap<>();
        params.put("content", contentTitle);
        params.put("name", name);
        params.put("millis", String.valueOf(System.currentTimeMillis() - startTime));
        logEvent("content_load_time", params);
    }

    // ---- sessions ----

    public static synchronized void startSession() {
        sessionStart = SystemClock.elapsedRealtime();
        logEvent("session_start", null);
    }

    public static void startSession(Activity activity, Object screen) {
        startSession();
    }

    public static synchronized void endSession(Activity activity) {
        if (sessionStart == 0) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("seconds", String.valueOf((SystemClock.elapsedRealtime() - sessionStart) / 1000));
        logEvent("session_end", params);
        sessionStart = 0;
    }

    public static void stopSession(Context context) {
        endSession(null);
    }

    /** The player service starts a session when it starts. */
    public static void register(Context context) {
        startSession();
    }

    /** Sends what was collected; Firebase batches events, so this only marks the point. */
    public static void flushEvents() {
        logEvent("flush", null);
    }

    /** A play started: from where, after how long (millis of the previous play), which title. */
    public static void logPlaybackStart(Activity activity, String source, long playTime, String title) {
        Map<String, String> params = new HashMap<>();
        params.put("source", source);
        params.put("title", title);
        params.put("play_time", String.valueOf(playTime));
        logEvent("playback_start", params);
    }

    // ---- promotion banners ----

    /** A promotion banner seen or tapped ({@code action}, e.g. "banner_click") in a section. */
    public static void trackPromoEvent(Activity activity, PromoUnit promo, String action, String section) {
        Map<String, String> params = new HashMap<>();
        params.put("promo_id", promo == null ? "" : String.valueOf(promo.getPromoId()));
        params.put("section", section);
        logEvent(action, params);
    }

    public static void trackPromo(Activity activity, PromoUnit promo, String action, String section) {
        trackPromoEvent(activity, promo, action, section);
    }

    private static String key(String name) {
        String k = name == null ? "event" : name.trim().replaceAll("[^A-Za-z0-9_]", "_");
        if (k.isEmpty() || !Character.isLetter(k.charAt(0))) {
            k = "e_" + k;
        }
        return k.length() > 40 ? k.substring(0, 40) : k;
    }
}
