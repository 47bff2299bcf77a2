package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and sends the analytics bundles of playback and sign-in: user properties (who is signed
 * in, how, their subscription), the sources an item was played from (source1, source2 ...) and the
 * stream events themselves.
 */
public final class BundleHelper {

    private BundleHelper() {
    }

    private static FirebaseAnalytics analytics(Context context) {
        return FirebaseAnalytics.getInstance(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** A value kept with the user in analytics (login type, e-mail, phone ...). */
    public static void putPreference(Context context, String key, String value) {
        analytics(context).setUserProperty(key, value);
    }

    public static void putUserAttribute(Context context, String key, String value) {
        analytics(context).setUserProperty(key, value);
    }

    /**
     * One more song played from the device's own files: the running count is kept on the device
     * and sent as the user's local_play_count.
     */
    public static void incrementLocalPlayCount(Context context) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("bundle_helper", Context.MODE_PRIVATE);
        int count = prefs.getInt("local_play_count", 0) + 1;
        prefs.edit().putInt("local_play_count", count).apply();
        analytics(context).setUserProperty("local_play_count", String.valueOf(count));
    }

    public static void saveUserId(Context context, String userId) {
        analytics(context).setUserId(userId);
    }

    /** Forgets the signed-in user in analytics. */
    public static void clearSession(Context context) {
        if (context != null) {
            analytics(context).setUserId(null);
        }
    }

    /**
     * Puts where an item was played from: {@code first} (when given) as source1, then the source
     * page's parts (it is written as "a>b>c").
     */
    public static void putSourceExtras(Bundle bundle, String sourcePage, String first) {
        int n = 1;
        if (!TextUtils.isEmpty(first)) {
            bundle.putString("source" + n++, first);
        }
        if (!TextUtils.isEmpty(sourcePage)) {
            for (String part : sourcePage.split(">")) {
                if (!part.trim().isEmpty()) {
                    bundle.putString("source" + n++, part.trim());
                }
            }
        }
    }

    /** Puts a track's source list as source1, source2 ..., then {@code last} when given. */
    public static void putSources(Bundle bundle, List<String> sources, String last) {
        int n = 1;
        if (sources != null) {
            for (String source : sources) {
                bundle.putString("source" + n++, source);
            }
        }
        if (!TextUtils.isEmpty(last)) {
            bundle.putString("source" + n, last);
        }
    }

    /** Sends a playback bundle as the "stream" event. */
    public static void logBundle(Context context, Bundle bundle) {
        analytics(context).logEvent("stream", bundle);
    }

    public static void logStreamEvent(Context context, Bundle bundle) {
        logBundle(context, bundle);
    }

    /** Sends a play's analytics properties as the "stream" event. */
    public static void trackStream(Context context, Map<String, Object> properties) {
        logBundle(context, toBundle(properties));
    }

    /** Sends a play start's analytics properties as the "stream_start" event. */
    public static void trackStreamStart(Context context, Map<String, Object> properties) {
        analytics(context).logEvent("stream_start", toBundle(properties));
    }

    /**
     * Analytics parameter names take only letters, digits and underscores, so "Content Type" is
     * sent as "content_type"; whole numbers stay numbers, anything else is sent as its text.
     */
    private static Bundle toBundle(Map<String, Object> properties) {
        Bundle bundle = new Bundle();
        if (properties == null) {
            return bundle;
        }
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
            String key = entry.getKey().trim().toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "_");
            Object value = entry.getValue();
            if (value instanceof Integer || value instanceof Long) {
                bundle.putLong(key, ((Number) value).longValue());
            } else if (value != null) {
                bundle.putString(key, String.valueOf(value));
            }
        }
        return bundle;
    }
}
