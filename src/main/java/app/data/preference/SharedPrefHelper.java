package app.data.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.music.data.model.UserSubscriptionModel;

import java.util.Arrays;
import java.util.List;

/**
 * The app's settings and signed-in user, kept in one SharedPreferences file. Values are written
 * as (value, key) and read as (default, key); models are stored as their JSON.
 */
public class SharedPrefHelper {

    public static final String PREF_NAME = "ixtania_music_prefs";
    public static final String KEY_USER_ID = "partner_user_id";
    public static final String KEY_USER_NAME = "user_name";
    public static final String KEY_USER_EMAIL = "user_email";
    public static final String KEY_USER_MOBILE = "user_mobile";
    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String KEY_GUEST_USER = "guest_user";
    public static final String KEY_USER_SUBSCRIPTION = "user_subscription";

    private static final List<String> USER_KEYS = Arrays.asList(
            KEY_USER_ID, KEY_USER_NAME, KEY_USER_EMAIL, KEY_USER_MOBILE, KEY_AUTH_TOKEN,
            KEY_GUEST_USER, KEY_USER_SUBSCRIPTION, "handle_name", "user_dob", "user_gender", "real_user",
            "first_name", "last_name", "user_image", "user_share", "user_shopify_id",
            "user_orders", "library_rows");

    /** The shared helper; callers may set it themselves ({@code instance = new SharedPrefHelper()}). */
    public static SharedPrefHelper instance;

    private final SharedPreferences sharedPreferences;

    public SharedPrefHelper() {
        this(null);
    }

    public SharedPrefHelper(Context context) {
        Context ctx = context != null ? context : appContext();
        this.sharedPreferences = ctx == null ? null
                : ctx.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPrefHelper getInstance() {
        SharedPrefHelper current = instance;
        if (current == null) {
            current = new SharedPrefHelper();
            instance = current;
        }
        return current;
    }

    public static SharedPrefHelper instance() {
        return getInstance();
    }

    public static SharedPrefHelper getSecondInstance() {
        return getInstance();
    }

    public static void setInstance(SharedPrefHelper helper) {
        instance = helper;
    }

    public static void setmInstance(SharedPrefHelper helper) {
        instance = helper;
    }

    private static Context appContext() {
        try {
            return IxtaniaMusicApp.getInstance();
        } catch (RuntimeException e) {
            // No Application yet (lateinit not set).
            return null;
        }
    }

    /** The same helper under the name the settings screens use. */
    public static final class AppSettings {
        private AppSettings() {
        }

        public static SharedPrefHelper getInstance() {
            return SharedPrefHelper.getInstance();
        }
    }

    // --- the preferences file -------------------------------------------------------------

    /** Null only when no application context existed when the helper was made. */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public SharedPreferences getSharedPref() {
        return sharedPreferences;
    }

    public SharedPreferences getPrefs() {
        return sharedPreferences;
    }

    public SharedPreferences getPreferences() {
        return sharedPreferences;
    }

    // --- generic values -------------------------------------------------------------------

    public void saveString(String value, String key) {
        if (sharedPreferences != null) sharedPreferences.edit().putString(key, value).apply();
    }

    public void putString(String value, String key) {
        saveString(value, key);
    }

    public String getString(String defaultValue, String key) {
        if (sharedPreferences == null) return defaultValue;
        try {
            return sharedPreferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public void putInt(int value, int key) {
        saveValue(value, String.valueOf(key));
    }

    public void putBoolean(String key, boolean value) {
        saveValue(value, key);
    }

    /** Whether a game was opened from tab 2, where the bottom menu stays shown (the game page sets it). */
    private boolean flag;

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /** True until the first session's app-open event has been sent. */
    public boolean isFirstSession() {
        return getBoolean("is_first_session", true);
    }

    public void setFirstSession(boolean firstSession) {
        saveValue(firstSession, "is_first_session");
    }

    /** How many times the app was started (the splash counts each start). */
    public int sessionCount() {
        return (Integer) getValue(0, "session_count");
    }

    public void countSession() {
        saveValue(sessionCount() + 1, "session_count");
    }

    /** Onboarding (the first-run language choice) is done once CHOOES_LANGUAGE is cleared. */
    public boolean isOnboardingCompleted() {
        return !getBoolean("CHOOES_LANGUAGE", true);
    }

    /** Whether an event's video was started from the videos tab (2). */
    public void setLaunchedFromSecondTab(boolean launched) {
        saveValue(launched, "launched_from_second_tab");
    }

    public void setDiscoverSession(boolean discoverSession) {
        saveValue(discoverSession, "is_discover_session");
    }

    /** The app language the user picked, stored as JSON under the key; null when none is. */
    public LanguageData getLanguageData(String key) {
        String json = getString("", key);
        if (json == null || json.isEmpty()) return null;
        try {
            return new Gson().fromJson(json, LanguageData.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static class LanguageData {
        private String languageCode;
        private String languageName;

        public String getLanguageCode() {
            return languageCode;
        }

        public String getLanguageName() {
            return languageName;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = getValue(defaultValue, key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    /** Stores a String, Boolean, Integer, Long or Float under the key; anything else as JSON. */
    public void saveValue(Object value, String key) {
        if (sharedPreferences == null) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (value == null) editor.remove(key);
        else if (value instanceof String) editor.putString(key, (String) value);
        else if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else if (value instanceof Integer) editor.putInt(key, (Integer) value);
        else if (value instanceof Long) editor.putLong(key, (Long) value);
        else if (value instanceof Float) editor.putFloat(key, (Float) value);
        else editor.putString(key, new Gson().toJson(value));
        editor.apply();
    }

    public void putValue(Object value, String key) {
        saveValue(value, key);
    }

    /** The number of downloaded songs and episodes, kept when a download is completed. */
    public void setTotalDownloadedAudio(int count) {
        setPreference(count, "total_downloaded_audio");
    }

    public void setPreference(Object value, String key) {
        saveValue(value, key);
    }

    /**
     * Reads the key as the type of the default; a missing key, or a value stored as another
     * type, gives the default.
     */
    public Object getValue(Object defaultValue, String key) {
        if (sharedPreferences == null || !sharedPreferences.contains(key)) return defaultValue;
        Object stored = sharedPreferences.getAll().get(key);
        if (defaultValue == null || defaultValue.getClass().isInstance(stored)) return stored;
        return defaultValue;
    }

    public Object get(Object defaultValue, String key) {
        return getValue(defaultValue, key);
    }

    public Object getPreference(Object defaultValue, String key) {
        return getValue(defaultValue, key);
    }

    // --- signed-in user -------------------------------------------------------------------

    public String getUserId() {
        return getString("", KEY_USER_ID);
    }

    public String currentUserId() {
        return getUserId();
    }

    /** The user's id, as the purchase events name it (CUID). */
    public String getCuid() {
        return getUserId();
    }

    public String getUid() {
        return getUserId();
    }

    /** What the backend knows the user by: the user id. */
    public String getIdentity() {
        return getUserId();
    }

    public String identity() {
        return getIdentity();
    }

    public String userId() {
        return getUserId();
    }

    /** The app language's code (what remote settings are keyed by), "en" before one is picked. */
    public String getPrefValue() {
        LanguageData language = getLanguageData("LANG_DATA");
        return language == null || language.getLanguageCode() == null ? "en" : language.getLanguageCode();
    }

    public String getUserName() {
        return getString("", KEY_USER_NAME);
    }

    public String getToken() {
        return getString("", KEY_AUTH_TOKEN);
    }

    public String getUserToken() {
        return getToken();
    }

    public String getAuthToken() {
        return getToken();
    }

    public String getEmail() {
        return getString("", KEY_USER_EMAIL);
    }

    public String email() {
        return getEmail();
    }

    /** The profile's names, as the last profile answer stored them. */
    /** The user name (handle) the user chose. */
    public String username() {
        return getHandleName();
    }

    public String getHandleName() {
        return getString("", "handle_name");
    }

    public String getFirstName() {
        return getString("", "first_name");
    }

    public String getLastName() {
        return getString("", "last_name");
    }

    public void setUserShopifyId(String id) {
        saveString(id, "user_shopify_id");
    }

    /** The stored profile, as "name|handle|mobile|email" (logged after a profile is stored). */
    public String getProfileData() {
        return getFirstName() + " " + getLastName() + "|" + getHandleName() + "|" + getMobileNo() + "|" + getEmail();
    }

    public String getMobileNo() {
        return getString("", KEY_USER_MOBILE);
    }

    public String getPhone() {
        return getMobileNo();
    }

    public String mobile() {
        return getMobileNo();
    }

    /** Signed in: a user id is stored, a real login made it (real_user) and not as a guest. */
    public boolean isLoggedIn() {
        String id = getUserId();
        return id != null && !id.isEmpty() && getBoolean("real_user", false) && !isGuestUser();
    }

    public boolean isUserLoggedIn() {
        return isLoggedIn();
    }

    public boolean isGuestUser() {
        return getBoolean(KEY_GUEST_USER, false);
    }

    public void setGuestUser(boolean guest) {
        saveValue(guest, KEY_GUEST_USER);
    }

    public void saveUserSubscription(UserSubscriptionModel model) {
        saveString(model == null ? null : new Gson().toJson(model), KEY_USER_SUBSCRIPTION);
    }

    /** The Library's rows last shown, kept for when the library can't be loaded (LibraryPlaylistSetupCoroutine). */
    public void setLibraryRows(java.util.ArrayList<com.ixtania.music.data.model.LibraryAllRespModel.Row> rows) {
        saveString(rows == null ? null : new Gson().toJson(rows), "library_rows");
    }

    public java.util.ArrayList<com.ixtania.music.data.model.LibraryAllRespModel.Row> getLibraryRows() {
        String json = getString(null, "library_rows");
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, new com.google.gson.reflect.TypeToken<java.util.ArrayList<com.ixtania.music.data.model.LibraryAllRespModel.Row>>() {}.getType());
        } catch (RuntimeException e) {
            return null;
        }
    }

    public UserSubscriptionModel getUserSubscription() {
        String json = getString(null, KEY_USER_SUBSCRIPTION);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, UserSubscriptionModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps the user's reward orders as the rewards screen last fetched them. */
    public void setUserOrders(com.ixtania.music.data.model.UserOrdersModel model) {
        saveString(model == null ? null : new Gson().toJson(model), "user_orders");
    }

    /** The reward orders last kept, or null. */
    public com.ixtania.music.data.model.UserOrdersModel getUserOrders() {
        String json = getString(null, "user_orders");
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, com.ixtania.music.data.model.UserOrdersModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Keeps the user's settings of one type (e.g. MUSICPLAYBACK_SETTING) as fetched. */
    public void saveUserSetting(String type, com.ixtania.music.data.model.UserSettingRespModel model) {
        saveString(model == null ? null : new Gson().toJson(model), "user_setting_" + type);
    }

    /** The settings of that type last kept, or null. */
    public com.ixtania.music.data.model.UserSettingRespModel getUserSetting(String type) {
        String json = getString(null, "user_setting_" + type);
        if (json == null) return null;
        try {
            return new Gson().fromJson(json, com.ixtania.music.data.model.UserSettingRespModel.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    // --- the shorts player ----------------------------------------------------------------

    /** The shorts series (playlist) last opened, which the Shorts tab reopens. */
    public void setMinisPlaylistId(String id) {
        saveString(id, "minis_playlist_id");
    }

    public String getMinisPlaylistId() {
        return getString("", "minis_playlist_id");
    }

    /** The short last shown (kept as "minis_id" when the list settles on it), to resume from. */
    public String getPendingContent() {
        return getString("", "minis_id");
    }

    /** The screen and section the player is shown over (the shorts player sets 2, 7). */
    public void updateScreenState(int screen, int section) {
        putValue(screen, "screen_state");
        putValue(section, "screen_section");
    }

    /** Whether the mini player stood for the video player as a trailer opened in full. */
    public void setPlayerFlag(boolean videoPlayer) {
        putBoolean("player_flag", videoPlayer);
    }

    /** Whether the audio played when a video started (the movie page's play keeps it). */
    public void setAudioPlayingBeforeVideo(boolean playing) {
        putBoolean("audio_playing_before_video", playing);
    }

    public void setResumeAudioAfterVideo(boolean playing) {
        setAudioPlayingBeforeVideo(playing);
    }

    /** The video playback setting's autoPlay, as the music video page saves it back. */
    public boolean getAutoPlay() {
        return isAutoPlayEnabled();
    }

    /** Whether the next short starts when one ends: the video playback setting's autoPlay. */
    public boolean isAutoPlayEnabled() {
        com.ixtania.music.data.model.UserSettingRespModel setting = getUserSetting("VIDEOPLAYBACK_SETTING");
        try {
            Boolean autoPlay = setting.getData().getData().get(0).getPreference().get(0).getAutoPlay();
            return autoPlay == null || autoPlay;
        } catch (RuntimeException e) {
            return true;
        }
    }

    public UserSubscriptionModel getUserSubscriptionModel() {
        return getUserSubscription();
    }

    /** The stored subscription under the name the rewards' redeem check reads it. */
    public UserSubscriptionModel getUserSubscriptionData() {
        return getUserSubscription();
    }

    /** Forgets the signed-in user and what was stored for them; app settings stay. */
    public void clearUserData() {
        if (sharedPreferences == null) return;
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (String key : USER_KEYS) editor.remove(key);
        for (String key : sharedPreferences.getAll().keySet()) if (key.startsWith("user_setting_")) editor.remove(key);
        editor.apply();
    }

    // --- playback and language settings -------------------------------------------------

    public void setMusicPlaybackStreamQualityId(int value) {
        saveValue(value, "music_playback_stream_quality_id");
    }

    public void setMusicPlaybackStreamQuality(int value) {
        setMusicPlaybackStreamQualityId(value);
    }

    public int getMusicPlaybackStreamQualityId() {
        Object value = getValue(0, "music_playback_stream_quality_id");
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setMusicPlaybackStreamQualityTitle(String value) {
        saveString(value, "music_playback_stream_quality_title");
    }

    public void setMusicPlaybackStreamQualityText(String value) {
        setMusicPlaybackStreamQualityTitle(value);
    }

    public String getMusicPlaybackStreamQualityTitle() {
        return getString("", "music_playback_stream_quality_title");
    }

    public void setMusicPlaybackDownloadQualityId(int value) {
        saveValue(value, "music_playback_download_quality_id");
    }

    public void setMusicPlaybackDownloadQuality(int value) {
        setMusicPlaybackDownloadQualityId(value);
    }

    public int getMusicPlaybackDownloadQualityId() {
        Object value = getValue(0, "music_playback_download_quality_id");
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setMusicPlaybackDownloadQualityTitle(String value) {
        saveString(value, "music_playback_download_quality_title");
    }

    public void setMusicPlaybackDownloadQualityText(String value) {
        setMusicPlaybackDownloadQualityTitle(value);
    }

    public String getMusicPlaybackDownloadQualityTitle() {
        return getString("", "music_playback_download_quality_title");
    }

    public void setVideoPlaybackStreamQualityId(int value) {
        saveValue(value, "video_playback_stream_quality_id");
    }

    public void setVideoPlaybackStreamQuality(int value) {
        setVideoPlaybackStreamQualityId(value);
    }

    public int getVideoPlaybackStreamQualityId() {
        Object value = getValue(0, "video_playback_stream_quality_id");
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setVideoPlaybackStreamQualityTitle(String value) {
        saveString(value, "video_playback_stream_quality_title");
    }

    public void setVideoPlaybackStreamQualityText(String value) {
        setVideoPlaybackStreamQualityTitle(value);
    }

    public String getVideoPlaybackStreamQualityTitle() {
        return getString("", "video_playback_stream_quality_title");
    }

    public void setVideoPlaybackDownloadQualityId(int value) {
        saveValue(value, "video_playback_download_quality_id");
    }

    public void setVideoPlaybackDownloadQuality(int value) {
        setVideoPlaybackDownloadQualityId(value);
    }

    public int getVideoPlaybackDownloadQualityId() {
        Object value = getValue(0, "video_playback_download_quality_id");
        return value instanceof Integer ? (Integer) value : 0;
    }

    public void setVideoPlaybackDownloadQualityTitle(String value) {
        saveString(value, "video_playback_download_quality_title");
    }

    public void setVideoPlaybackDownloadQualityText(String value) {
        setVideoPlaybackDownloadQualityTitle(value);
    }

    public String getVideoPlaybackDownloadQualityTitle() {
        return getString("", "video_playback_download_quality_title");
    }

    public void setMusicLanguageIds(String value) {
        saveString(value, "music_language_ids");
    }

    public String getMusicLanguageIds() {
        return getString("", "music_language_ids");
    }

    public void setMusicLanguageNames(String value) {
        saveString(value, "music_language_names");
    }

    public String getMusicLanguageNames() {
        return getString("", "music_language_names");
    }

    public void setVideoLanguageIds(String value) {
        saveString(value, "video_language_ids");
    }

    public String getVideoLanguageIds() {
        return getString("", "video_language_ids");
    }

    public void setVideoLanguageNames(String value) {
        saveString(value, "video_language_names");
    }

    public String getVideoLanguageNames() {
        return getString("", "video_language_names");
    }

    public void setAudioLanguageCodes(String value) {
        saveString(value, "audio_language_codes");
    }

    public String getAudioLanguageCodes() {
        return getString("", "audio_language_codes");
    }

    public void setAudioLanguages(String value) {
        saveString(value, "audio_languages");
    }

    public String getAudioLanguages() {
        return getString("", "audio_languages");
    }

    public void setVideoLanguageCodes(String value) {
        saveString(value, "video_language_codes");
    }

    public String getVideoLanguageCodes() {
        return getString("", "video_language_codes");
    }

    public void setVideoLanguages(String value) {
        saveString(value, "video_languages");
    }

    public String getVideoLanguages() {
        return getString("", "video_languages");
    }

    public void setMusicLanguagePreference(String value) {
        saveString(value, "music_language_preference");
    }

    public String getMusicLanguagePreference() {
        return getString("", "music_language_preference");
    }

    public void setMusicLanguagePreferenceTitle(String value) {
        saveString(value, "music_language_preference_title");
    }

    public String getMusicLanguagePreferenceTitle() {
        return getString("", "music_language_preference_title");
    }

    public void setVideoLanguagePreference(String value) {
        saveString(value, "video_language_preference");
    }

    public String getVideoLanguagePreference() {
        return getString("", "video_language_preference");
    }

    public void setVideoLanguagePreferenceTitle(String value) {
        saveString(value, "video_language_preference_title");
    }

    public String getVideoLanguagePreferenceTitle() {
        return getString("", "video_language_preference_title");
    }

    /** The app's language code; "en" until the user picks one. */
    public String getLanguage() {
        return getString("en", "app_language");
    }

    public void setLanguage(String code) {
        saveString(code, "app_language");
    }

    /**
     * The languages the music listings ask for (home and Music tab): the music languages the user
     * chose (comma-separated codes), else the app's language.
     */
    public String getListingLanguages() {
        String ids = getMusicLanguageIds();
        return ids == null || ids.isEmpty() ? getLanguage() : ids;
    }

    /** The app's language code, as {@link #getLanguage()}. */
    public String appLanguage() {
        return getLanguage();
    }

    /** The home theme chosen (its index in the theme and banner lists); null while none was chosen. */
    public Integer getThemeIndex() {
        return sharedPreferences.contains("theme_index") ? sharedPreferences.getInt("theme_index", 0) : null;
    }

    /** The home themes offered, as kept (comma-separated); null while none were kept. */
    public List<String> getThemeList() {
        String themes = sharedPreferences.getString("theme_list", null);
        return themes == null ? null : Arrays.asList(themes.split(","));
    }

    /** The banner variant of each theme, as kept; null while none were kept. */
    public List<String> getBannerList() {
        String banners = sharedPreferences.getString("banner_list", null);
        return banners == null ? null : Arrays.asList(banners.split(","));
    }

    /* The video player's promotional nudge (o_2 kind 14): when the player was first seen, when the
       nudge may show again, and how many sessions showed it. */
    public void setPlayerAddedDate(String date) {
        sharedPreferences.edit().putString("playerAddedDate", date).apply();
    }

    public void setPlayerNudgeDate(String date) {
        sharedPreferences.edit().putString("playerNudgeDate", date).apply();
    }

    public void setPromotionalSessionCount(int count) {
        sharedPreferences.edit().putInt("promotionalPlayerSessionCount", count).apply();
    }
}
