package com.ixtania.myplay.activity.data.audiocaching;

import android.content.Context;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

/**
 * Short answers about offline saving: an item's saved state (by id, in the app's cache), and
 * whether the user may save (a subscriber, or on a free trial that has not run out).
 */
public final class CacheManager {

    private CacheManager() {
    }

    public static AudioCacheHolder.CacheState getCacheState(String id) {
        return AudioCacheManager2.getCacheState(IxtaniaMusicApp.getAppContext(), id);
    }

    public static AudioCacheHolder.CacheState getTrackCacheState(String id) {
        return AudioCacheManager2.getTrackCacheState(IxtaniaMusicApp.getAppContext(), id);
    }

    public static AudioCacheHolder.CacheState getTrackCacheState(Context context, String id) {
        return AudioCacheManager2.getTrackCacheState(context, id);
    }

    /** A paying subscriber. */
    public static boolean isProUser(Context context) {
        return UserPreferences.getInstance(context).isSubscribed();
    }

    /** On a free trial that is running. */
    public static boolean isTrialUser(Context context) {
        return UserPreferences.getInstance(context).isFreeTrialActive() && !isTrialOfferExpired(context);
    }

    /** The free trial has ended (its end date is past). */
    public static boolean isTrialOfferExpired(Context context) {
        return UserPreferences.getInstance(context).isTrialExpired();
    }
}
