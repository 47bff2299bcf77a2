package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtania.music.IxtaniaMusicApp;

import java.util.Map;

/** Sends the older screens' analytics events to Firebase Analytics. */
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

    private static String key(String name) {
        String k = name == null ? "event" : name.trim().replaceAll("[^A-Za-z0-9_]", "_");
        if (k.isEmpty() || !Character.isLetter(k.charAt(0))) {
            k = "e_" + k;
        }
        return k.length() > 40 ? k.substring(0, 40) : k;
    }
}
