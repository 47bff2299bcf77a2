package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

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
}
