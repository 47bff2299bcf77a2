/*
 * Static entry points for content, login, language and user-attribute analytics events. Every
 * method except populateUserParams either has an empty body or ends only in calls to methods whose
 * bodies are empty, so those calls have no effect. The forwarding methods pass fixed event names,
 * such as "favourite", "languages", "attributes" and the Apsalar keys, to the empty senders.
 * populateUserParams fills a caller's map with user attributes. setLanguagePrefs splits a comma
 * list into up to three preference events.
 */
package com.ixtania.myplay.activity.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.ContentType;

import java.util.HashMap;

/**
 * Event tracking entry points; most of them are currently no-ops.
 */
public class ContentEventTracker {

    public static void trackContentEnd(long contentId, ContentType contentType) {}

    public static void trackContentStart(long contentId, ContentType contentType) {}

    public static void trackContentProgress(long contentId, ContentType contentType, String contentName, int totalWatchSeconds) {}

    /**
     * Target of logContentEvent; its body is empty, so those calls have no effect either.
     */
    public static void trackContentEvent(long contentId, ContentType contentType, String contentName, HashMap<String, String> parameters,
            long valueToSum, boolean isEnding) {}

    /**
     * Target of trackFavourite, which passes "favourite" with the content type.
     */
    public static void trackContentByName(String eventName, ContentType contentType) {}

    /** A content event under the name some callers use; the same as trackContentEvent. */
    public static void logContentEvent(long contentId, ContentType contentType, String contentName,
            HashMap<String, String> parameters, long valueToSum, boolean isEnding) {
        trackContentEvent(contentId, contentType, contentName, parameters, valueToSum, isEnding);
    }

    /** An item favourited: a content event named "favourite" of its type. */
    public static void trackFavourite(String contentId, ContentType contentType) {
        trackContentByName("favourite", contentType);
    }

    /** The languages the user chose (their names, comma separated). */
    public static void trackLanguages(String languageNames) {
        trackEvent("languages", languageNames);
    }

    /** Attributes of the user or of what they play, sent with the parameters' names. */
    public static void logAttributes(Context context, HashMap<String, String> attributes) {
        logEventWithParams("attributes", attributes);
    }

    public static void trackEvent(String eventName, String title) {}

    public static void trackLogin(String loginName, String loginType) {}

    public static void trackSilentUser(String userId) {}

    /**
     * Both Apsalar methods pass their value to sendEvent, whose body is empty.
     */
    public static void sendApsalarAifa(String aifa) {
        sendEvent("music-Apsalar_aifa", aifa);
    }

    public static void sendApsalarAndi(String andi) {
        sendEvent("music-Apsalar_andi", andi);
    }

    public static void trackNoOp(String eventName) {}

    private static void sendEvent(String name, String value) {}

    public static void init(Application application) {}

    /**
     * Target of logEvent and logAttributes; its body is empty.
     */
    public static void logEventWithParams(String eventName, HashMap<String, String> params) {}

    /** An app event with its parameters (may be null), as logEventWithParams. */
    public static void logEvent(String eventName, HashMap<String, String> params) {
        logEventWithParams(eventName, params);
    }

    public static void reset() {}

    private static void trackEventPrivate(String eventName) {}

    /**
     * Fills the caller's map in place. user_type comes from the subscription check, and
     * network_type, hub_mean and hun_phone are added only when non-empty. hub_type_active is "fta"
     * for hub type free and "r" for renew or new; any other or missing hub type adds no key.
     * Existing keys with these names are overwritten.
     */
    public static void populateUserParams(Context context, HashMap<String, String> params) {
        params.put("user_type", AudioCacheManager.isSubscribed(context) ? "subscribed" : "free");
        String networkType = AppUtils2.getNetworkType(context);
        if (!TextUtils.isEmpty(networkType)) {
            params.put("network_type", networkType);
        }

        UserPreferences userPreferences = UserPreferences.getInstance(context);
        if (!TextUtils.isEmpty(userPreferences.getHubMean())) {
            params.put("hub_mean", userPreferences.getHubMean());
        }

        if (userPreferences.getHubType() != null && userPreferences.getHubType().equals("free")) {
            params.put("hub_type_active", "fta");
        } else if (userPreferences.getHubType() != null && (userPreferences.getHubType().equals("renew") || userPreferences.getHubType().equals("new"))) {
            params.put("hub_type_active", "r");
        }
        String hunPhone = userPreferences.getHunPhone();
        if (!TextUtils.isEmpty(hunPhone)) {
            params.put("hun_phone", hunPhone);
        }
    }

    /**
     * Splits on commas and sends up to three preference events; each missing slot goes to
     * trackEventPrivate instead. For "en,hi", pref1 is en, pref2 is hi and pref3 is the private
     * call, and entries past the third are dropped. langCodesList must be non-null for split.
     */
    public static void setLanguagePrefs(String langCodesList) {
        String[] lngPrefrences = langCodesList.split(",");
        if (lngPrefrences.length > 0) {
            sendEvent("language_pref1", lngPrefrences[0]);
        }
        else {
            trackEventPrivate("language_pref1");
        }

        if (lngPrefrences.length > 1) {
            sendEvent("language_pref2", lngPrefrences[1]);
        }
        else {
            trackEventPrivate("language_pref2");
        }

        if (lngPrefrences.length > 2) {
            sendEvent("language_pref3", lngPrefrences[2]);
        }
        else {
            trackEventPrivate("language_pref3");
        }

    }

    public static void trackSimpleEvent(String eventName) {}

}
