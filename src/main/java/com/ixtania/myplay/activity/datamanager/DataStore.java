package com.ixtania.myplay.activity.datamanager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionStatusResponse;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What the app keeps between runs besides settings: the last answers of the listing screens (so
 * they show at once on the next start), music categories, moods, the subscription status, the
 * playback events not yet sent, and the tags of the playlists kept for offline use. Each is kept
 * as JSON under its own key.
 */
public class DataStore {

    /** Told when a write has been done. */
    public interface StoreCallback {
        void onStored(boolean success);
    }

    /** Keys the listing requests keep their last answer under. */
    public static final String HOME_LISTING_CACHE = "home_listing_cache";
    public static final String HOME_LISTING = "home_listing";
    public static final String LISTING_RESPONSE = "listing_response";
    public static final String VIDEO_LISTING_CACHE = "video_listing_cache";

    private static final String FILE = "myplay_data_store";

    private final Context context;
    private final SharedPreferences store;

    public DataStore(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.store = this.context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static Gson gson() {
        return JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
    }

    private boolean put(String key, Object value) {
        return store.edit().putString(key, value == null ? null : value instanceof String ? (String) value : gson().toJson(value)).commit();
    }

    /** Keeps an answer's text under a key, for {@link #getStoredResponse} and the listing getters. */
    public boolean storeResponse(String key, String response) {
        return put(key, response);
    }

    public String getStoredResponse(String key) {
        return store.getString(key, null);
    }

    public String getHomeListingCache() {
        return getStoredResponse(HOME_LISTING_CACHE);
    }

    public String getHomeListing() {
        return getStoredResponse(HOME_LISTING);
    }

    public String getCachedListingResponse() {
        return getStoredResponse(LISTING_RESPONSE);
    }

    public String getVideoListingCache() {
        return getStoredResponse(VIDEO_LISTING_CACHE);
    }

    /** Whether someone is signed in on this device. */
    public boolean hasSession() {
        UserPreferences preferences = UserPreferences.getInstance(context);
        return preferences.isLoggedIn() && !TextUtils.isEmpty(preferences.getUserId());
    }

    public void saveMusicCategories(MusicCategoriesResponse categories, StoreCallback callback) {
        boolean stored = put("music_categories", categories);
        if (callback != null) {
            callback.onStored(stored);
        }
    }

    public MusicCategoriesResponse getMusicCategories() {
        String json = store.getString("music_categories", null);
        return json == null ? null : gson().fromJson(json, MusicCategoriesResponse.class);
    }

    public boolean saveMoods(List<Mood> moods) {
        return put("moods", moods);
    }

    public List<Mood> getMoods() {
        String json = store.getString("moods", null);
        return json == null ? new ArrayList<Mood>() : gson().<List<Mood>>fromJson(json, new TypeToken<List<Mood>>() { }.getType());
    }

    public void saveSubscriptionStatus(SubscriptionStatusResponse status) {
        put("subscription_status", status);
    }

    public SubscriptionStatusResponse getSubscriptionStatus() {
        String json = store.getString("subscription_status", null);
        return json == null ? null : gson().fromJson(json, SubscriptionStatusResponse.class);
    }

    /** Replaces the playback events waiting to be sent. */
    public boolean saveEvents(List<ContentPingIxtania> events) {
        return put("stored_events", events == null ? new ArrayList<ContentPingIxtania>() : events);
    }

    public List<ContentPingIxtania> getStoredEvents() {
        String json = store.getString("stored_events", null);
        return json == null ? new ArrayList<ContentPingIxtania>()
                : gson().<List<ContentPingIxtania>>fromJson(json, new TypeToken<List<ContentPingIxtania>>() { }.getType());
    }

    /** Keeps the tags of the playlists kept for offline use, by playlist id. */
    public void saveMediaMap(Map<Long, ContentTag> map, StoreCallback callback) {
        boolean stored = put("media_map", map);
        if (callback != null) {
            callback.onStored(stored);
        }
    }
}
