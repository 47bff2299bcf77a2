package com.ixtania.myplay.activity.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Install-attribution milestones (a song or video played, a free trial started ...), by their
 * short codes ("MPO", "VPO" ...), optionally with a value such as Online or Offline. They go to the
 * app's analytics as "attribution" events.
 */
public final class ApsalarTracker {

    private ApsalarTracker() {
    }

    public static void trackEvent(Context context, String code) {
        trackEventWithValue(context, code, null);
    }

    public static void trackEvent(Context context, String code, String value) {
        trackEventWithValue(context, code, value);
    }

    public static void trackEventWithValue(Context context, String code, String value) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        if (value != null) {
            params.put("value", value);
        }
        AnalyticsTracker.logEvent("attribution", params);
    }

    /** A milestone and where it came from (e.g. a cast device). */
    public static void trackSourceEvent(Context context, String code, String source) {
        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("source", source);
        AnalyticsTracker.logEvent("attribution", params);
    }

    public static void sendEvent(Context context, String code) {
        trackEvent(context, code);
    }

    public static void sendEventWithValue(Context context, String code, String value) {
        trackEventWithValue(context, code, value);
    }

    public static void logEvent(Context context, String code) {
        trackEvent(context, code);
    }
}
