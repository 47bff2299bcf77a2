package com.ixtania.myplay.activity.datamanager.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.util.JsonUtils;

/**
 * The older generation's settings and session state, kept in one SharedPreferences file: who is
 * signed in, subscription and hub state, the endpoint templates the server hands out, display
 * options, counters for analytics and the last playback events not yet reported.
 */
public class UserPreferences {

    private static final String FILE = "myplay_user_preferences";
    private static UserPreferences instance;

    private final SharedPreferences prefs;
    private final Context app;

    private UserPreferences(Context context) {
        app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = app.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized UserPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new UserPreferences(context);
        }
        return instance;
    }

    /** Counts a day with user activity; {@link #getSessionCount()} reads it. */
    public static void recordUserAction(Context context) {
        UserPreferences p = getInstance(context);
        long day = System.currentTimeMillis() / 86_400_000L;
        if (p.prefs.getLong("last_action_day", -1L) != day) {
            p.prefs.edit().putLong("last_action_day", day)
                    .putInt("session_count", p.prefs.getInt("session_count", 0) + 1).apply();
        }
        if (p.prefs.getLong("start_date", 0L) == 0L) {
            p.prefs.edit().putLong("start_date", System.currentTimeMillis()).apply();
        }
    }

    /** Sessions a user has before full-screen ads may show. */
    public int getAdThreshold() {
        return prefs.getInt("ad_threshold", 0);
    }

    /** Whether offline copies may play while other items are still being saved. */
    public boolean isOfflinePlayAllowed() {
        return prefs.getBoolean("offline_play_allowed", false);
    }

    public long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void saveUserId(String userId) {
        prefs.edit().putString("stored_user_id", userId).apply();
    }

    public String getCountryCodeOrDefault(String defaultCode) {
        String code = prefs.getString("country_code", null);
        return TextUtils.isEmpty(code) ? defaultCode : code;
    }

    public void incrementStreamCount() {
        prefs.edit().putInt("stream_count", getStreamCount() + 1).apply();
    }

    public int getStreamCount() {
        return prefs.getInt("stream_count", 0);
    }

    /** Adds songs put in the queue; {@code reset} starts the count again from this number. */
    public void incrementQueuedSongs(int count, boolean reset) {
        int current = reset ? 0 : prefs.getInt("queued_songs", 0);
        prefs.edit().putInt("queued_songs", current + count).apply();
    }

    public void incrementTriviaNotNowCount() {
        prefs.edit().putInt("trivia_not_now_count", getTriviaNotNowCount() + 1).apply();
    }

    public void resetTriviaNotNowCount() {
        prefs.edit().putInt("trivia_not_now_count", 0).apply();
    }

    public int getTriviaNotNowCount() {
        return prefs.getInt("trivia_not_now_count", 0);
    }

    public boolean shouldShowDiscoverTip() {
        return !prefs.getBoolean("discover_tip_shown", false);
    }

    /** Whether a play start is reported to the server as well as its end. */
    public boolean sendPingStartEvents() {
        return prefs.getBoolean("send_ping_start_events", false);
    }

    /** How the subscription was paid for ("pro_with_coins" when redeemed with coins or a promotion). */
    public void setPaymentDetail(String detail) {
        prefs.edit().putString("payment_detail", detail).apply();
    }

    public void saveRadioDetails(String json) {
        prefs.edit().putString("radio_details", json).apply();
    }

    public void saveCachedArtists(String json) {
        prefs.edit().putString("cached_artists", json).apply();
    }

    public String getCachedArtists() {
        return prefs.getString("cached_artists", null);
    }

    public void saveLyricsBackgrounds(String json) {
        prefs.edit().putString("stored_lyrics_backgrounds", json).apply();
    }

    /** The last audio play event kept until it is reported; null when none. */
    public ContentPingIxtania getLastAudioEvent() {
        String json = prefs.getString("last_audio_event", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).fromJson(json, ContentPingIxtania.class);
    }

    /** Forgets the last audio event once the play with this ping id was reported. */
    public void clearLastAudioPingId(String pingId) {
        prefs.edit().remove("last_audio_event").remove("last_audio_ping_id").apply();
    }

    public void clearLastVideoPingId(String pingId) {
        prefs.edit().remove("last_video_event").remove("last_video_ping_id").apply();
    }

    /** Drops the stored playback event (a null key drops every stored one). */
    public void clearStoredPlaybackEvent(String key) {
        if (key == null) {
            prefs.edit().remove("last_audio_event").remove("last_video_event").apply();
        } else {
            prefs.edit().remove(key).apply();
        }
    }

    /** Marks the signed-in user's details as stale so they are fetched again. */
    public void refreshUserDetails() {
        prefs.edit().putBoolean("user_details_stale", true).apply();
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    /** How banner ads sit over the screens (0: none). */
    public int getBannerMode() {
        return prefs.getInt("banner_mode", 0);
    }

    /** The version of the home listing last loaded. */
    public void setHomeVersion(String value) {
        prefs.edit().putString("home_version", value).apply();
    }

    public void setUserId(String value) {
        prefs.edit().putString("user_id", value).apply();
    }

    public boolean isOfflineMode() {
        return prefs.getBoolean("offline_mode", false);
    }

    public String getDisplayLanguage() {
        return prefs.getString("display_language", null);
    }

    public String getHubType() {
        return prefs.getString("hub_type", null);
    }

    public boolean isLoggedIn() {
        return prefs.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean value) {
        prefs.edit().putBoolean("logged_in", value).apply();
    }

    public String getSourceParam() {
        return prefs.getString("source_param", null);
    }

    public boolean isRestrictedMode() {
        return prefs.getBoolean("restricted_mode", false);
    }

    public int getStoreId() {
        return prefs.getInt("store_id", 0);
    }

    public void setStoreId(int value) {
        prefs.edit().putInt("store_id", value).apply();
    }

    public int getFavouriteCount() {
        return prefs.getInt("favourite_count", 0);
    }

    public String getDeepLink() {
        return prefs.getString("deep_link", null);
    }

    public boolean isNewUrlMode() {
        return prefs.getBoolean("new_url_mode", false);
    }

    public boolean isAltUrlMode() {
        return prefs.getBoolean("alt_url_mode", false);
    }

    /** The home sections' carousel style (nothing in the tree sets it: the plain style). */
    public boolean getListingStyle() {
        return prefs.getBoolean("listing_style", false);
    }

    public boolean isDarkMode() {
        return prefs.getBoolean("dark_mode", false);
    }

    public boolean isOfflineModeEnabled() {
        return prefs.getBoolean("offline_mode_enabled", false);
    }

    public String getRegionCode() {
        return prefs.getString("region_code", null);
    }

    public String getCountryCode() {
        return prefs.getString("country_code", null);
    }

    public void setCountryCode(String value) {
        prefs.edit().putString("country_code", value).apply();
    }

    public String getHubMean() {
        return prefs.getString("hub_mean", null);
    }

    public void setShouldShowTrendDialog(boolean value) {
        prefs.edit().putBoolean("should_show_trend_dialog", value).apply();
    }

    public boolean isLoginPagerEnabled() {
        return prefs.getBoolean("login_pager_enabled", false);
    }

    public String getLoginSource() {
        return prefs.getString("login_source", null);
    }

    public boolean isSubscribed() {
        return prefs.getBoolean("subscribed", false);
    }

    public void setSubscribed(boolean value) {
        prefs.edit().putBoolean("subscribed", value).apply();
    }

    public void setAutoRenew(boolean value) {
        prefs.edit().putBoolean("auto_renew", value).apply();
    }

    public boolean isTriviaEnabled() {
        return prefs.getBoolean("trivia_enabled", false);
    }

    public void setTriviaEnabled(boolean value) {
        prefs.edit().putBoolean("trivia_enabled", value).apply();
    }

    /** Whether the home's shortcuts include Music TV (off unless the config switched it on). */
    public boolean isMusicTvEnabled() {
        return prefs.getBoolean("music_tv_enabled", false);
    }

    /** The user's type and segment as the server last named them (carousel items are aimed at them). */
    public String getUserType() {
        return prefs.getString("user_type", null);
    }

    public String getUserSegment() {
        return prefs.getString("user_segment", null);
    }

    public String getAppTheme() {
        return prefs.getString("app_theme", null);
    }

    public int getDownloadLimit() {
        return prefs.getInt("download_limit", 0);
    }

    public String getSavedTracksJson() {
        return prefs.getString("saved_tracks_json", null);
    }

    public void setSavedTracksJson(String value) {
        prefs.edit().putString("saved_tracks_json", value).apply();
    }

    public int getSessionCount() {
        return prefs.getInt("session_count", 0);
    }

    public boolean hasFirstStreamEvent() {
        return prefs.getBoolean("first_stream_event", false);
    }

    public void setFirstStreamEvent(boolean value) {
        prefs.edit().putBoolean("first_stream_event", value).apply();
    }

    public String getMoodsKey() {
        return prefs.getString("moods_key", null);
    }

    public String getChartsKey() {
        return prefs.getString("charts_key", null);
    }

    public void setPrefetchDate(String date) {
        prefs.edit().putString("prefetch_date", date).apply();
    }

    public String getPrefetchDate() {
        return prefs.getString("prefetch_date", null);
    }

    public String getHomeKey() {
        return prefs.getString("home_key", null);
    }

    public String getRadioRegionCode() {
        return prefs.getString("radio_region_code", null);
    }

    public String getSubscriptionType() {
        return prefs.getString("subscription_type", null);
    }

    public void setStoredQueueJson(String json) {
        prefs.edit().putString("stored_queue_json", json).apply();
    }

    public String getStoredQueueJson() {
        return prefs.getString("stored_queue_json", null);
    }

    public void setPlanTypeLabel(String value) {
        prefs.edit().putString("plan_type_label", value).apply();
    }

    public String getAffiliateCode() {
        return prefs.getString("affiliate_code", null);
    }

    public String getStreamKey() {
        return prefs.getString("stream_key", null);
    }

    public String getGenreItemsKey() {
        return prefs.getString("genre_items_key", null);
    }

    public String getGenreItemsAltKey() {
        return prefs.getString("genre_items_alt_key", null);
    }

    public String getGenreItemsDefaultKey() {
        return prefs.getString("genre_items_default_key", null);
    }

    public int getUserPersonalisation() {
        return prefs.getInt("user_personalisation", 0);
    }

    public String getCountryId() {
        return prefs.getString("country_id", "");
    }

    public void setLocationChanged(boolean value) {
        prefs.edit().putBoolean("location_changed", value).apply();
    }

    public int getDisplayMode() {
        return prefs.getInt("display_mode", 0);
    }

    public String getVideoQuality() {
        return prefs.getString("video_quality", null);
    }

    public void setVideoQuality(String value) {
        prefs.edit().putString("video_quality", value).apply();
    }

    public void setShowEqualizerAlert(boolean value) {
        prefs.edit().putBoolean("show_equalizer_alert", value).apply();
    }

    public int getSelectedLanguage() {
        return prefs.getInt("selected_language", 0);
    }

    public boolean isOfflineTabVisible() {
        return prefs.getBoolean("offline_tab_visible", false);
    }

    public boolean isUserLoggedIn() {
        return prefs.getBoolean("user_logged_in", false);
    }

    public int getUserSelectedLanguage() {
        return prefs.getInt("user_selected_language", 0);
    }

    public String getProfileFirstName() {
        return prefs.getString("profile_first_name", null);
    }

    public String getProfileLastName() {
        return prefs.getString("profile_last_name", null);
    }

    public String getAlternateFirstName() {
        return prefs.getString("alternate_first_name", null);
    }

    public String getAlternateLastName() {
        return prefs.getString("alternate_last_name", null);
    }

    public String getFallbackFirstName() {
        return prefs.getString("fallback_first_name", null);
    }

    public String getFallbackLastName() {
        return prefs.getString("fallback_last_name", null);
    }

    public String getAccountFirstName() {
        return prefs.getString("account_first_name", null);
    }

    public String getAccountLastName() {
        return prefs.getString("account_last_name", null);
    }

    public String getProfileImageUrl() {
        return prefs.getString("profile_image_url", null);
    }

    public String getAlternateImageUrl() {
        return prefs.getString("alternate_image_url", null);
    }

    public int getLanguageId() {
        return prefs.getInt("language_id", 0);
    }

    public int getDownloadedCount() {
        return prefs.getInt("downloaded_count", 0);
    }

    public int getLanguageIndex() {
        return prefs.getInt("language_index", 0);
    }

    public int getLatestSortLimit() {
        return prefs.getInt("latest_sort_limit", 0);
    }

    public boolean isShowAdsForNewUsers() {
        return prefs.getBoolean("show_ads_for_new_users", false);
    }

    public boolean isFreeTrialUser() {
        return prefs.getBoolean("free_trial_user", false);
    }

    public boolean isProUser() {
        return prefs.getBoolean("pro_user", false);
    }

    public String getRecommendationsKey() {
        return prefs.getString("recommendations_key", null);
    }

    public String getGenreBucketKey() {
        return prefs.getString("genre_bucket_key", null);
    }

    public String getGenreKey() {
        return prefs.getString("genre_key", null);
    }

    public String getNewSearchPath() {
        return prefs.getString("new_search_path", null);
    }

    public String getAltSearchPath() {
        return prefs.getString("alt_search_path", null);
    }

    public String getSearchPath() {
        return prefs.getString("search_path", null);
    }

    public String getAlbumKey() {
        return prefs.getString("album_key", null);
    }

    public String getMusicCategoryKey() {
        return prefs.getString("music_category_key", null);
    }

    public String getProfileKey() {
        return prefs.getString("profile_key", null);
    }

    public String getProfileLeaderboardKey() {
        return prefs.getString("profile_leaderboard_key", null);
    }

    public String getArtistDetailKey() {
        return prefs.getString("artist_detail_key", null);
    }

    public String getArtistInfoKey() {
        return prefs.getString("artist_info_key", null);
    }

    public String getPlaylistBaseKey() {
        return prefs.getString("playlist_base_key", null);
    }

    public String getStationsKey() {
        return prefs.getString("stations_key", null);
    }

    public String getRecommendedPathNew() {
        return prefs.getString("recommended_path_new", null);
    }

    public String getRecommendedPathAlt() {
        return prefs.getString("recommended_path_alt", null);
    }

    public String getRecommendedPath() {
        return prefs.getString("recommended_path", null);
    }

    public boolean isPrefetchEnabled() {
        return prefs.getBoolean("prefetch_enabled", false);
    }

    public boolean isPrefetchNetworkOk() {
        return prefs.getBoolean("prefetch_network_ok", false);
    }

    public String getRadioKey() {
        return prefs.getString("radio_key", null);
    }

    public String getDiscoveryKey() {
        return prefs.getString("discovery_key", null);
    }

    public String getPodcastKey() {
        return prefs.getString("podcast_key", null);
    }

    public String getNewReleasesKey() {
        return prefs.getString("new_releases_key", null);
    }

    public String getTrendingRegion() {
        return prefs.getString("trending_region", null);
    }

    public String getTrendingKey() {
        return prefs.getString("trending_key", null);
    }

    public String getStoredPlaybackEvent() {
        return prefs.getString("stored_playback_event", null);
    }

    public String getPlaylistChartKey() {
        return prefs.getString("playlist_chart_key", null);
    }

    /** The last video play event kept until it is reported; null when none. */
    public ContentPingIxtania getLastVideoEvent() {
        String json = prefs.getString("last_video_event", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).fromJson(json, ContentPingIxtania.class);
    }

    /**
     * Where whether the user favourited an item is asked (@CONTENT_ID@, @TYPE@, @USER_ID@ ...): the
     * url the server handed out, else the backend's own.
     */
    public String getContentKey() {
        return prefs.getString("content_key", AppInfo.getInstance(app).getBaseUrl()
                + "content/user_fav?content_id=@CONTENT_ID@&type=@TYPE@&user_id=@USER_ID@");
    }

    public String getArtistMediaKey() {
        return prefs.getString("artist_media_key", null);
    }

    /**
     * Where a subscription is ended (@TOKEN@, @SUB_ID@ and @USER_ID@ filled in by the caller): the
     * url the server handed out, else the backend's own.
     */
    public String getUnsubscribeUrl() {
        return prefs.getString("unsubscribe_url", AppInfo.getInstance(app).getIxtaniaUrl()
                + "subscription/unsubscribe?token=@TOKEN@&sub_id=@SUB_ID@&user_id=@USER_ID@");
    }

    /** Where one-time passwords are asked for: the url the server handed out, else the backend's own. */
    public String getOtpUrl() {
        return prefs.getString("otp_url", AppInfo.getInstance(app).getUserUrl() + "otp");
    }

    /**
     * Where an item's play and favourite counts are asked (@CONTENT_TYPE_WITH_ID@, @USER_ID@): the
     * url the server handed out, else the backend's own.
     */
    public String getSearchKey() {
        return prefs.getString("search_key", AppInfo.getInstance(app).getBaseUrl()
                + "content/counts?content=@CONTENT_TYPE_WITH_ID@&user_id=@USER_ID@");
    }

    public String getPlayerConfigKey() {
        return prefs.getString("player_config_key", null);
    }

    public String getDiscoverKey() {
        return prefs.getString("discover_key", null);
    }

    public void setSubscriptionLevel(int value) {
        prefs.edit().putInt("subscription_level", value).apply();
    }

    public void setSubscriptionActive(boolean value) {
        prefs.edit().putBoolean("subscription_active", value).apply();
    }

    public void setPlanCode(int value) {
        prefs.edit().putInt("plan_code", value).apply();
    }

    public void setFreeTrialFlag(boolean value) {
        prefs.edit().putBoolean("free_trial_flag", value).apply();
    }

    public void setRenewalDate(String value) {
        prefs.edit().putString("renewal_date", value).apply();
    }

    public boolean hasUsedFreeTrial() {
        return prefs.getBoolean("used_free_trial", false);
    }

    public void setFreeTrialShown(boolean value) {
        prefs.edit().putBoolean("free_trial_shown", value).apply();
    }

    public boolean isFreeTrialActive() {
        return prefs.getBoolean("free_trial_active", false);
    }

    public boolean isSubscribedPlan() {
        return prefs.getBoolean("subscribed_plan", false);
    }

    public String getSubscriptionStatus() {
        return prefs.getString("subscription_status", null);
    }

    public void setSubscriptionStatus(String value) {
        prefs.edit().putString("subscription_status", value).apply();
    }

    public String getStoredTrackJson() {
        return prefs.getString("stored_track_json", null);
    }

    public String getPlaylistSyncKey() {
        return prefs.getString("playlist_sync_key", null);
    }

    public void setSelectedLanguages(String value) {
        prefs.edit().putString("selected_languages", value).apply();
    }

    public String getAlbumTracksKey() {
        return prefs.getString("album_tracks_key", null);
    }

    public String getTrackKey() {
        return prefs.getString("track_key", null);
    }

    public String getPlaylistKey() {
        return prefs.getString("playlist_key", null);
    }

    public String getVideoKey() {
        return prefs.getString("video_key", null);
    }

    public String getArtistKey() {
        return prefs.getString("artist_key", null);
    }

    public String getAuthKey() {
        return prefs.getString("auth_key", null);
    }

    public String getPlayerKey() {
        return prefs.getString("player_key", null);
    }

    /** The chosen languages, as {@link #setSelectedLanguages} keeps them. */
    public String getLanguageJson() {
        return prefs.getString("selected_languages", null);
    }

    public String getStoreKey() {
        return prefs.getString("store_key", null);
    }

    public String getShareKey() {
        return prefs.getString("share_key", null);
    }

    public String getUserSettingsKey() {
        return prefs.getString("user_settings_key", null);
    }

    public String getPlayerMetaKey() {
        return prefs.getString("player_meta_key", null);
    }

    public String getCouponKey() {
        return prefs.getString("coupon_key", null);
    }

    public String getCommonKey() {
        return prefs.getString("common_key", null);
    }

    public String getVideoEndpointKey() {
        return prefs.getString("video_endpoint_key", null);
    }

    public String getGenreKeyNew() {
        return prefs.getString("genre_key_new", null);
    }

    public String getGenreKeyAlt() {
        return prefs.getString("genre_key_alt", null);
    }

    public String getGenreKeyDefault() {
        return prefs.getString("genre_key_default", null);
    }

    public String getOrderId() {
        return prefs.getString("order_id", null);
    }

    public void setAutoRenewal(boolean value) {
        prefs.edit().putBoolean("auto_renewal", value).apply();
    }

    public String getLoginSessionId() {
        return prefs.getString("login_session_id", null);
    }

    public void setGigyaSessionToken(String value) {
        prefs.edit().putString("gigya_session_token", value).apply();
    }

    public void setGigyaSessionSecret(String value) {
        prefs.edit().putString("gigya_session_secret", value).apply();
    }

    public void setGameToken(String value) {
        prefs.edit().putString("game_token", value).apply();
    }

    public void setSilentUserId(String value) {
        prefs.edit().putString("silent_user_id", value).apply();
    }

    /** The id of the device's silent (anonymous) login, the one {@link #setSilentUserId} keeps. */
    public String getAnonymousId() {
        return prefs.getString("silent_user_id", "");
    }

    public String getFirstName() {
        return prefs.getString("first_name", "");
    }

    public String getLastName() {
        return prefs.getString("last_name", "");
    }

    public void setFirstName(String value) {
        prefs.edit().putString("first_name", value).apply();
    }

    public void setLastName(String value) {
        prefs.edit().putString("last_name", value).apply();
    }

    public String getEmail() {
        return prefs.getString("email", "");
    }

    /** How the user signed in (mobile, e-mail, social ...), as analytics reports it. */
    public String getLoginMethod() {
        return prefs.getString("login_method", "");
    }

    /** Where the install came from, as analytics reports it. */
    public String getAcquisitionSource() {
        return prefs.getString("acquisition_source", "");
    }

    /** Whether the user has used up the free downloads. */
    public boolean getCompletedFreeDownloads() {
        return prefs.getBoolean("completed_free_downloads", false);
    }

    /** The chosen languages as the JSON map {@link #setSelectedLanguages} keeps. */
    public String getLanguageSelected() {
        return prefs.getString("selected_languages", "");
    }

    public boolean isOnboardingCompleted() {
        return prefs.getBoolean("onboarding_completed", false);
    }

    public void setOnboardingCompleted(Boolean completed) {
        prefs.edit().putBoolean("onboarding_completed", Boolean.TRUE.equals(completed)).apply();
    }

    /** The attribution campaign the install came through. */
    public void setAppsFlyerCampaign(String campaign) {
        prefs.edit().putString("appsflyer_campaign", campaign).apply();
    }

    /** The attribution media source the install came through. */
    public void setAppsFlyerMediaSource(String mediaSource) {
        prefs.edit().putString("appsflyer_media_source", mediaSource).apply();
    }

    public boolean isFirstLogin() {
        return prefs.getBoolean("first_login", false);
    }

    /** Whether a link is waiting to be opened after the first launch. */
    public void setDeferredDeepLink(boolean pending) {
        prefs.edit().putBoolean("deferred_deep_link", pending).apply();
    }

    public void setGigyaLogin(boolean value) {
        prefs.edit().putBoolean("gigya_login", value).apply();
    }

    public void setPhone(String value) {
        prefs.edit().putString("phone", value).apply();
    }

    public void setLoginName(String value) {
        prefs.edit().putString("login_name", value).apply();
    }

    public void setPendingVerification(boolean value) {
        prefs.edit().putBoolean("pending_verification", value).apply();
    }

    public void setSessionActive(boolean value) {
        prefs.edit().putBoolean("session_active", value).apply();
    }

    public void setRealUser(boolean value) {
        prefs.edit().putBoolean("real_user", value).apply();
    }

    public void setSocialLoginPending(boolean value) {
        prefs.edit().putBoolean("social_login_pending", value).apply();
    }

    public void setStoreApi(String value) {
        prefs.edit().putString("store_api", value).apply();
    }

    public void setCategoryHome(String value) {
        prefs.edit().putString("category_home", value).apply();
    }

    public void setCategoryRadio(String value) {
        prefs.edit().putString("category_radio", value).apply();
    }

    public void setCategoryVideo(String value) {
        prefs.edit().putString("category_video", value).apply();
    }

    public void setLanguage(String value) {
        prefs.edit().putString("language", value).apply();
    }

    public void setBucketView(String value) {
        prefs.edit().putString("bucket_view", value).apply();
    }

    public void setUserLangPref(String value) {
        prefs.edit().putString("user_lang_pref", value).apply();
    }

    public void setLiveRadioList(String value) {
        prefs.edit().putString("live_radio_list", value).apply();
    }

    public void setVideoList(String value) {
        prefs.edit().putString("video_list", value).apply();
    }

    public void setVideoDetail(String value) {
        prefs.edit().putString("video_detail", value).apply();
    }

    public void setHashList(String value) {
        prefs.edit().putString("hash_list", value).apply();
    }

    public void setPopularKeyword(String value) {
        prefs.edit().putString("popular_keyword", value).apply();
    }

    public void setEpoch(String value) {
        prefs.edit().putString("epoch", value).apply();
    }

    public void setCategoryPlaylist(String value) {
        prefs.edit().putString("category_playlist", value).apply();
    }

    public void setPlaylistListingGenre(String value) {
        prefs.edit().putString("playlist_listing_genre", value).apply();
    }

    public void setPlaylistListingTag(String value) {
        prefs.edit().putString("playlist_listing_tag", value).apply();
    }

    public void setVideoPlaylistDetail(String value) {
        prefs.edit().putString("video_playlist_detail", value).apply();
    }

    public void setMoodRadioSongList(String value) {
        prefs.edit().putString("mood_radio_song_list", value).apply();
    }

    public void setArtistDetail(String value) {
        prefs.edit().putString("artist_detail", value).apply();
    }

    public void setArtistBucket(String value) {
        prefs.edit().putString("artist_bucket", value).apply();
    }

    public void setFollowArtist(String value) {
        prefs.edit().putString("follow_artist", value).apply();
    }

    public void setUnfollowArtist(String value) {
        prefs.edit().putString("unfollow_artist", value).apply();
    }

    public void setUserFollowedArtist(String value) {
        prefs.edit().putString("user_followed_artist", value).apply();
    }

    public void setArtistMoreBucket(String value) {
        prefs.edit().putString("artist_more_bucket", value).apply();
    }

    public void setContentFavourite(String value) {
        prefs.edit().putString("content_favourite", value).apply();
    }

    public void setLinearBucketV1(String value) {
        prefs.edit().putString("linear_bucket_v1", value).apply();
    }

    public void setUserRecArtist(String value) {
        prefs.edit().putString("user_rec_artist", value).apply();
    }

    public void setUserRecSongs(String value) {
        prefs.edit().putString("user_rec_songs", value).apply();
    }

    public void setUserRecommended(String value) {
        prefs.edit().putString("user_recommended", value).apply();
    }

    public void setRecommendedBrowsePlaylist(String value) {
        prefs.edit().putString("recommended_browse_playlist", value).apply();
    }

    public void setContentPlayCount(String value) {
        prefs.edit().putString("content_play_count", value).apply();
    }

    public void setRecommendedForYou(String value) {
        prefs.edit().putString("recommended_for_you", value).apply();
    }

    public void setSearchAutoSuggest(String value) {
        prefs.edit().putString("search_auto_suggest", value).apply();
    }

    public void setSearchAutoSuggestEs(String value) {
        prefs.edit().putString("search_auto_suggest_es", value).apply();
    }

    public void setSearchAlbum(String value) {
        prefs.edit().putString("search_album", value).apply();
    }

    public void setSearchAlbumEs(String value) {
        prefs.edit().putString("search_album_es", value).apply();
    }

    public void setSearchVideo(String value) {
        prefs.edit().putString("search_video", value).apply();
    }

    public void setSearchVideoEs(String value) {
        prefs.edit().putString("search_video_es", value).apply();
    }

    public void setSearchPlaylist(String value) {
        prefs.edit().putString("search_playlist", value).apply();
    }

    public void setSearchPlaylistEs(String value) {
        prefs.edit().putString("search_playlist_es", value).apply();
    }

    public void setSearchSong(String value) {
        prefs.edit().putString("search_song", value).apply();
    }

    public void setSearchSongEs(String value) {
        prefs.edit().putString("search_song_es", value).apply();
    }

    public void setSearchArtist(String value) {
        prefs.edit().putString("search_artist", value).apply();
    }

    public void setSearchArtistEs(String value) {
        prefs.edit().putString("search_artist_es", value).apply();
    }

    public void setRecommendedForYouAlibaba(String value) {
        prefs.edit().putString("recommended_for_you_alibaba", value).apply();
    }

    public void setRecommendedForYouNetcore(String value) {
        prefs.edit().putString("recommended_for_you_netcore", value).apply();
    }

    public void setUserRecSongsAlibaba(String value) {
        prefs.edit().putString("user_rec_songs_alibaba", value).apply();
    }

    public void setUserRecSongsNetcore(String value) {
        prefs.edit().putString("user_rec_songs_netcore", value).apply();
    }

    public void setUserRecommendedAlibaba(String value) {
        prefs.edit().putString("user_recommended_alibaba", value).apply();
    }

    public void setUserRecommendedNetcore(String value) {
        prefs.edit().putString("user_recommended_netcore", value).apply();
    }

    public void setRecommendedBrowsePlaylistAlibaba(String value) {
        prefs.edit().putString("recommended_browse_playlist_alibaba", value).apply();
    }

    public void setRecommendedBrowsePlaylistNetcore(String value) {
        prefs.edit().putString("recommended_browse_playlist_netcore", value).apply();
    }

    public void setAppImages(String value) {
        prefs.edit().putString("app_images", value).apply();
    }

    public void setCategoryPodcast(String value) {
        prefs.edit().putString("category_podcast", value).apply();
    }

    public void setSearchPodcastMore(String value) {
        prefs.edit().putString("search_podcast_more", value).apply();
    }

    public void setSimilarPodcast(String value) {
        prefs.edit().putString("similar_podcast", value).apply();
    }

    public void setPodcastDetails(String value) {
        prefs.edit().putString("podcast_details", value).apply();
    }

    public void setPodcastListingTag(String value) {
        prefs.edit().putString("podcast_listing_tag", value).apply();
    }

    public void setPodcastCategoryMore(String value) {
        prefs.edit().putString("podcast_category_more", value).apply();
    }

    public void setPodcastStreaming(String value) {
        prefs.edit().putString("podcast_streaming", value).apply();
    }

    public void setGetPodcastStreamingDuration(String value) {
        prefs.edit().putString("get_podcast_streaming_duration", value).apply();
    }

    public void setSavePodcastStreamingDuration(String value) {
        prefs.edit().putString("save_podcast_streaming_duration", value).apply();
    }

    public void setDelPodcastStreamingDuration(String value) {
        prefs.edit().putString("del_podcast_streaming_duration", value).apply();
    }

    public void setGetAllPodcastStreamingDuration(String value) {
        prefs.edit().putString("get_all_podcast_streaming_duration", value).apply();
    }

    public void setGetCountry(String value) {
        prefs.edit().putString("get_country", value).apply();
    }

    public void setGetOtp(String value) {
        prefs.edit().putString("get_otp", value).apply();
    }

    public void setVerifyOtp(String value) {
        prefs.edit().putString("verify_otp", value).apply();
    }

    public void setGigyaDetails(String value) {
        prefs.edit().putString("gigya_details", value).apply();
    }

    public boolean isProfileAttributesSent() {
        return prefs.getBoolean("profile_attributes_sent", false);
    }

    public void setProfileAttributesSent(boolean value) {
        prefs.edit().putBoolean("profile_attributes_sent", value).apply();
    }

    public boolean isCacheLookupEnabled() {
        return prefs.getBoolean("cache_lookup_enabled", false);
    }

    public String getPhoneNumber() {
        return prefs.getString("phone_number", null);
    }

    public boolean isAutoPlayEnabled() {
        return prefs.getBoolean("auto_play_enabled", false);
    }

    public boolean isAutoPlayBlocked() {
        return prefs.getBoolean("auto_play_blocked", false);
    }

    public void setLastPlayedTrack(String value) {
        prefs.edit().putString("last_played_track", value).apply();
    }

    public void setPlayerActive(boolean value) {
        prefs.edit().putBoolean("player_active", value).apply();
    }

    public void setPlayerVisible(boolean value) {
        prefs.edit().putBoolean("player_visible", value).apply();
    }

    public void setMiniPlayerShown(boolean value) {
        prefs.edit().putBoolean("mini_player_shown", value).apply();
    }

    /** 1 while the mini player is shown under the screens, else 0. */
    public int getMiniPlayerState() {
        return isMiniPlayerVisible() ? 1 : 0;
    }

    public boolean isMiniPlayerVisible() {
        return prefs.getBoolean("mini_player_shown", false);
    }

    public boolean isDiscoverTipEnabled() {
        return prefs.getBoolean("discover_tip_enabled", false);
    }

    public void setDiscoverTipPending(boolean value) {
        prefs.edit().putBoolean("discover_tip_pending", value).apply();
    }

    public String getRadioDetails() {
        return prefs.getString("radio_details", null);
    }

    public String getSavedDiscovery() {
        return prefs.getString("saved_discovery", null);
    }

    /** Where in the saved discovery list to go on from. */
    public int getSavedDiscoveryIndex() {
        return prefs.getInt("saved_discovery_index", 0);
    }

    public int getNightModeSetting() {
        return prefs.getInt("night_mode_setting", 0);
    }

    public int getPlaylistRevision() {
        return prefs.getInt("playlist_revision", 0);
    }

    public void setPlaylistRevision(int value) {
        prefs.edit().putInt("playlist_revision", value).apply();
    }

    public void setCastEnabled(boolean value) {
        prefs.edit().putBoolean("cast_enabled", value).apply();
    }

    public String getVideoPlayDuration() {
        return prefs.getString("video_play_duration", null);
    }

    public void setVideoPlayDuration(String value) {
        prefs.edit().putString("video_play_duration", value).apply();
    }

    public boolean isFreeTrial() {
        return prefs.getBoolean("free_trial", false);
    }

    public boolean isPro() {
        return prefs.getBoolean("pro", false);
    }

    public boolean isDarkModeEnabled() {
        return prefs.getBoolean("dark_mode_enabled", false);
    }

    public void setLanguageSelected(boolean value) {
        prefs.edit().putBoolean("language_selected", value).apply();
    }

    public String getUserLanguages() {
        return prefs.getString("user_languages", null);
    }

    public void setLanguageUpdateState(int value) {
        prefs.edit().putInt("language_update_state", value).apply();
    }

    public String getStoredUserId() {
        return prefs.getString("stored_user_id", null);
    }

    public String getStoredLyricsBackgrounds() {
        return prefs.getString("stored_lyrics_backgrounds", null);
    }

    public boolean isEnglishTextEnabled() {
        return prefs.getBoolean("english_text_enabled", false);
    }

    public String getLanguageCodes() {
        return prefs.getString("language_codes", null);
    }

    public boolean isTrialExpired() {
        return prefs.getBoolean("trial_expired", false);
    }

    public int getMoodLabelWidth() {
        return prefs.getInt("mood_label_width", 0);
    }

    public void setMoodLabelWidth(int value) {
        prefs.edit().putInt("mood_label_width", value).apply();
    }

    public void setOfflineTabMessageVisible(boolean value) {
        prefs.edit().putBoolean("offline_tab_message_visible", value).apply();
    }

    public String getUserProfileId() {
        return prefs.getString("user_profile_id", null);
    }

    public boolean isPlaylistFavoritesSent() {
        return prefs.getBoolean("playlist_favorites_sent", false);
    }

    public void setPlaylistFavoritesSent(boolean value) {
        prefs.edit().putBoolean("playlist_favorites_sent", value).apply();
    }

    public String getAccessToken() {
        return prefs.getString("access_token", null);
    }

    public int getTermsAcceptedFlag() {
        return prefs.getInt("terms_accepted_flag", 0);
    }

    public boolean isSocialLoginOnly() {
        return prefs.getBoolean("social_login_only", false);
    }

    public String getSubscriptionDescription() {
        return prefs.getString("subscription_description", null);
    }

    /** 1 with the dark theme on, 0 with the default one. */
    public int getThemeMode() {
        return isDarkTheme() ? 1 : 0;
    }

    public boolean isDarkTheme() {
        return prefs.getBoolean("dark_theme", false);
    }

    public boolean isListingCacheDisabled() {
        return prefs.getBoolean("listing_cache_disabled", false);
    }

    public String getDownloadLimitMessage() {
        return prefs.getString("download_limit_message", null);
    }

    public String getNoDownloadsMessage() {
        return prefs.getString("no_downloads_message", null);
    }

    public String getSubscribeMessage() {
        return prefs.getString("subscribe_message", null);
    }

    public String getUnlimitedDownloadsMessage() {
        return prefs.getString("unlimited_downloads_message", null);
    }

    public String getAppThemeJson() {
        return prefs.getString("app_theme_json", null);
    }

    public boolean isPremiumUser() {
        return prefs.getBoolean("premium_user", false);
    }

    public boolean isEnglishLanguage() {
        return prefs.getBoolean("english_language", false);
    }

    public boolean isDataSaverEnabled() {
        return prefs.getBoolean("data_saver_enabled", false);
    }

    public boolean isShowEnglishText() {
        return prefs.getBoolean("show_english_text", false);
    }

    public long getStartDate() {
        return prefs.getLong("start_date", 0L);
    }

    public String getHunPhone() {
        return prefs.getString("hun_phone", null);
    }

    public int getStreamingQuality() {
        return prefs.getInt("streaming_quality", 0);
    }

    public int getVideoDownloadQuality() {
        return prefs.getInt("video_download_quality", 0);
    }

    public int getAudioDownloadQuality() {
        return prefs.getInt("audio_download_quality", 0);
    }

    public boolean isAudioItem() {
        return prefs.getBoolean("audio_item", false);
    }

    public String getLoginStatus() {
        return prefs.getString("login_status", null);
    }

    // ---- the subscription as the backend last reported it ----

    public void setStartDate(String date) {
        prefs.edit().putString("subscription_start_date", date).apply();
    }

    public void setEndDate(String date) {
        prefs.edit().putString("subscription_end_date", date).apply();
    }

    public void setPlanType(String planType) {
        prefs.edit().putString("plan_type", planType).apply();
    }

    public void setBillingCycle(String billingCycle) {
        prefs.edit().putString("billing_cycle", billingCycle).apply();
    }

    /** The currency (market) the subscription is billed in. */
    public void setAffiliate(String currency) {
        prefs.edit().putString("affiliate", currency).apply();
    }

    public void setCoins(int coins) {
        prefs.edit().putInt("coins", coins).apply();
    }

    public void setFavouriteCount(int count) {
        prefs.edit().putInt("favourite_count", count).apply();
    }

    // ---- the older player's state ----

    /** The player's settings were read once the music service started; nothing to set up. */
    public void initialize() {
        prefs.getAll();
    }

    /** Audio ads a free listener hears at most in a session (0: none). */
    public int getAdLimit() {
        return prefs.getInt("audio_ad_limit", 0);
    }

    /** After how many songs an audio ad comes: "first,then" (e.g. "3,5"); null when not set. */
    public String getAudioAdPositions() {
        return prefs.getString("audio_ad_positions", null);
    }

    /** Where the player keeps the audio ad it downloaded came from. */
    public void setDownloadedAdUrl(String url) {
        prefs.edit().putString("downloaded_ad_url", url).apply();
    }

    /** The listener's id with the content partner; 0 when not known. */
    public long getConsumerId() {
        return prefs.getLong("consumer_id", 0L);
    }

    /** The user's id with the content partner; the app's own user id until one is handed out. */
    public String getPartnerUserId() {
        String id = prefs.getString("partner_user_id", null);
        return TextUtils.isEmpty(id) ? getUserId() : id;
    }

    /** The user id the live radio service knows the listener by. */
    public String getHuid() {
        String id = prefs.getString("huid", null);
        return TextUtils.isEmpty(id) ? getUserId() : id;
    }

    /** "Logged in", "Silent" (a device user without an account) or "Logged out". */
    public String getLoginState() {
        if (isLoggedIn()) {
            return "Logged in";
        }
        return TextUtils.isEmpty(prefs.getString("silent_user_id", null)) ? "Logged out" : "Silent";
    }

    /** The queue position of the track the player was at. */
    public int getCurrentTrackIndex() {
        return prefs.getInt("current_track_index", 0);
    }

    public void savePlaybackMode(int trackIndex) {
        prefs.edit().putInt("current_track_index", trackIndex).apply();
    }

    /** The player mode saved when the player last stopped; null for music. */
    public String getSavedPlayMode() {
        return prefs.getString("saved_play_mode", null);
    }

    /** The discover (mood, era, tempo) whose songs played, as JSON. */
    public String getSavedDiscover() {
        return prefs.getString("saved_discover", null);
    }

    /** The on-demand radio that played, and where it was started. */
    public long getSavedRadioId() {
        return prefs.getLong("saved_radio_id", 0L);
    }

    public String getSavedRadioSource() {
        return prefs.getString("saved_radio_source", null);
    }

    /** The queue kept for restoring, and its current track; "" forgets them. */
    public void setSavedQueue(String json) {
        prefs.edit().putString("stored_queue_json", json).apply();
    }

    public void setSavedQueueTrack(String json) {
        prefs.edit().putString("saved_queue_track", json).apply();
    }

    /** The play event of the track playing now, kept until it is reported ("" when none). */
    public void setContentPingJson(String json) {
        prefs.edit().putString("last_audio_event", json).apply();
    }

    /** The same, for a live station. */
    public void setStoredContentPing(String json) {
        setContentPingJson(json);
    }

    public ContentPingIxtania getStoredContentPing() {
        return getLastAudioEvent();
    }

    /** Whether songs are played from the device's cache when saved there. */
    public boolean isCachingEnabled() {
        return prefs.getBoolean("caching_enabled", false);
    }

    public boolean isOfflineCachingEnabled() {
        return isCachingEnabled();
    }

    /** The first stream of at least 30 seconds was counted. */
    public boolean isFirstStreamTracked() {
        return prefs.getBoolean("first_stream_tracked", false);
    }

    public void setFirstStreamTracked(boolean value) {
        prefs.edit().putBoolean("first_stream_tracked", value).apply();
    }

    /** The app, the notification and the player as the user last left them. */
    public void setAppInForeground(boolean value) {
        prefs.edit().putBoolean("app_in_foreground", value).apply();
    }

    public void setNotificationVisible(boolean value) {
        prefs.edit().putBoolean("notification_visible", value).apply();
    }

    public void setPlayerOpen(boolean value) {
        prefs.edit().putBoolean("player_open", value).apply();
    }

    public void setMusicPlaying(boolean value) {
        prefs.edit().putBoolean("music_playing", value).apply();
    }

    public void setRadioPlaying(boolean value) {
        prefs.edit().putBoolean("radio_playing", value).apply();
    }

    /** Whether a radio was favourited (1) or not (0), kept for the next start. */
    public void setSourceSectionId(int value) {
        prefs.edit().putInt("source_section_id", value).apply();
    }

    /** Whether streams are asked for in HLS. */
    public boolean isHlsEnabled() {
        return prefs.getBoolean("hls_enabled", false);
    }

    /** Whether audio ads may play between songs. */
    public boolean isAudioAdEnabled() {
        return prefs.getBoolean("audio_ad_enabled", false);
    }

    /** Whether a video ad may play before a video. */
    public boolean isVideoAdsEnabled() {
        return prefs.getBoolean("video_ads_enabled", false);
    }

    /** The prompt to save songs for offline play was shown. */
    public boolean isSavePromptShown() {
        return prefs.getBoolean("save_prompt_shown", false);
    }

    public void setSavePromptShown(boolean value) {
        prefs.edit().putBoolean("save_prompt_shown", value).apply();
    }

    /** Keeps the system download (by its reference) as completed. */
    public void markDownloadCompleted(String downloadId) {
        java.util.Set<String> ids = new java.util.HashSet<>(prefs.getStringSet("completed_downloads", new java.util.HashSet<String>()));
        ids.add(downloadId);
        prefs.edit().putStringSet("completed_downloads", ids).apply();
    }

    /** The code of the language the app shows itself in ("" until one is chosen). */
    public String getLanguageCode() {
        String code = getDisplayLanguage();
        return code != null ? code : "";
    }

    // ---- the older screens' configuration (they ask for it under these names) ----

    /** The music lists show only songs (a filter the user set). */
    public boolean getFilterSongsOption() {
        return prefs.getBoolean("filter_songs", false);
    }

    public boolean getFilterAlbumsOption() {
        return prefs.getBoolean("filter_albums", false);
    }

    public boolean getFilterPlaylistsOption() {
        return prefs.getBoolean("filter_playlists", false);
    }

    /** The app runs offline (from saved songs). */
    public boolean getSaveOfflineMode() {
        return isOfflineMode();
    }

    public boolean idNeedToShowSaveOfflineHelp() {
        return prefs.getBoolean("need_save_offline_help", true);
    }

    public void setNeedToShowSaveOfflineHelp(boolean value) {
        prefs.edit().putBoolean("need_save_offline_help", value).apply();
    }

    /** The widget's texts exist in English only. */
    public boolean isLanguageSupportedForWidget() {
        return isEnglishLanguage();
    }

    public boolean isRealUser() {
        return prefs.getBoolean("real_user", false);
    }

    public boolean isUserTrialSubscriptionExpired() {
        return isTrialExpired();
    }

    public void setGigyaGoogleEmail(String value) {
        prefs.edit().putString("google_email", value).apply();
    }

    public void setGigyaGoogleFirstName(String value) {
        prefs.edit().putString("google_first_name", value).apply();
    }

    public void setGigyaGoogleLastName(String value) {
        prefs.edit().putString("google_last_name", value).apply();
    }

    /** When the latest / popular music lists were last loaded. */
    public String getMusicLatestTimeStamp() {
        return prefs.getString("music_latest_timestamp", null);
    }

    public String getMusicPopularTimeStamp() {
        return prefs.getString("music_popular_timestamp", null);
    }
}
