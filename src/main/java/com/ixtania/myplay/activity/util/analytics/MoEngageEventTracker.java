/*
 * Turns app data into MoEngage user attributes and named events. trackEvent matches an
 * AnalyticsEvent's name exactly and hands its parameter map to one private builder per event. Each
 * builder copies only the non-null entries into a new c_2 under fixed keys and passes it with the
 * event name to MoEHelper's x. Singer, actor, music director and lyricist values are sent twice:
 * once raw, and once as a JSON array split on commas. setUserAttributes takes a string map, drops
 * null or empty values, and forwards each known key. syncUserProfile and trackSongOffline both
 * build such maps from stored preferences, device data and the audio cache, and then call it.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Application;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.MyFcmMessageListenerService;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.MoEngageConfigFactory;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.c_2;
import com.moengage.core.MoEngage;
import com.moengage.core.g.i_2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

/**
 * Sends user attributes and analytics events to MoEngage.
 */
public class MoEngageEventTracker
{
    /**
     * Written only by initialize, which stores here the instance that MoEngageConfigFactory builds
     * from the Application.
     */
    private static MoEngage moEngageInstance;

    /**
     * Every key in the map is optional and any key not listed below is ignored. Most values are
     * forwarded only when they are non-null and non-empty. no_of_favourited_songs and
     * dolby_support only need to be non-null. name must also not be blank after trimming. The map
     * itself must not be null, because data.get is called on it right away. UserPreferences and
     * MoEHelper are fetched again through getInstance and d, with the application context, for
     * each step rather than once.
     */
    public static void setUserAttributes(HashMap<String, String> data) {

        // The anonymous id is pushed on both branches. The ixtania id is used as the identity only
        // when the user is logged in and it differs from the anonymous id, so anonymous and silent
        // sessions never take over the real identity.
        if (data.get("ixtania_id") != null && String.valueOf(data.get("ixtania_id")).length() > 0) {
            // Login status is compared to "Logged in" ignoring case, but the anonymous id is
            // compared with equals, which is case-sensitive. Example: status "logged in",
            // anonymous id "abc" and ixtania_id "123" pass "123" to t. If ixtania_id were also
            // "abc", t would be skipped.
            if (UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLoginStatus().equalsIgnoreCase("Logged in") && !UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAnonymousId().equals(data.get("ixtania_id"))) {
                MoEHelper.d(IxtaniaMusicApp.getContext()).t(data.get("ixtania_id"));
            }
            // The anonymous id always comes from UserPreferences and never from the map, so a
            // caller cannot replace it. It is passed both to MoEHelper's v and to
            // PlaybackMode.setUserAttribute under the same key.
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("moe_anonymous_id", UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAnonymousId());
            PlaybackMode.setUserAttribute(IxtaniaMusicApp.getContext(), "moe_anonymous_id", UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAnonymousId());
            // ixtania_id is passed to v whatever the login status, as long as it is non-empty.
            // Only the t call above depends on the status.
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("ixtania_id", data.get("ixtania_id"));
        } else {
            // Without an ixtania_id only the anonymous id pair is sent. This is the branch taken
            // by the single-key map that trackSongOffline builds.
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("moe_anonymous_id", UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAnonymousId());
            PlaybackMode.setUserAttribute(IxtaniaMusicApp.getContext(), "moe_anonymous_id", UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAnonymousId());
        }
        if (data.get("log_in_status") != null && String.valueOf(data.get("log_in_status")).length() > 0) {
            // "Silent" is matched ignoring case. log_in_status keeps the raw value, while
            // Current_Status is replaced with "Anonymous". Example: "silent" sends log_in_status
            // "silent" and Current_Status "Anonymous". "Logged in" sends "Logged in" for both
            // keys.
            if(data.get("log_in_status").equalsIgnoreCase("Silent")){
                MoEHelper.d(IxtaniaMusicApp.getContext()).v("log_in_status", data.get("log_in_status"));
                MoEHelper.d(IxtaniaMusicApp.getContext()).v("Current_Status", "Anonymous");
            }else {
                MoEHelper.d(IxtaniaMusicApp.getContext()).v("log_in_status", data.get("log_in_status"));
                MoEHelper.d(IxtaniaMusicApp.getContext()).v("Current_Status", data.get("log_in_status"));
            }
        }
        // From here through dominant_language, apart from the special cases for name, phone and
        // email, each value is passed to v under the same key it had in the map. The calls happen
        // in the order the checks are written, not in the map's own order.
        if (data.get("log_in_method") != null && String.valueOf(data.get("log_in_method")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("log_in_method", data.get("log_in_method"));
        }
        if (data.get("acquisition_source") != null && String.valueOf(data.get("acquisition_source")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("acquisition_source", data.get("acquisition_source"));
        }
        if (data.get("completed_20_free_downloads") != null && String.valueOf(data.get("completed_20_free_downloads")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("completed_20_free_downloads", data.get("completed_20_free_downloads"));
        }
        if (data.get("created_a_playlist") != null && String.valueOf(data.get("created_a_playlist")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("created_a_playlist", data.get("created_a_playlist"));
        }
        if (data.get("current_no_of_downloaded_songs") != null && String.valueOf(data.get("current_no_of_downloaded_songs")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("current_no_of_downloaded_songs", data.get("current_no_of_downloaded_songs"));
        }
        if (data.get("no_of_downloaded_songs") != null && String.valueOf(data.get("no_of_downloaded_songs")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("no_of_downloaded_songs", data.get("no_of_downloaded_songs"));
        }
        if (data.get("language_selected") != null && String.valueOf(data.get("language_selected")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("language_selected", data.get("language_selected"));
        }
        if (data.get("app_code") != null && String.valueOf(data.get("app_code")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("app_code", data.get("app_code"));
        }
        if (data.get("mobile_advertising_id") != null && String.valueOf(data.get("mobile_advertising_id")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("mobile_advertising_id", data.get("mobile_advertising_id"));
        }
        if (data.get("age_group") != null && String.valueOf(data.get("age_group")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("age_group", data.get("age_group"));
        }
        if (data.get("app_version") != null && String.valueOf(data.get("app_version")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("app_version", data.get("app_version"));
        }
        // The length check and the trim check together drop both empty and whitespace-only names.
        // Example: syncUserProfile joins an empty first and last name into " ", which is blank
        // after trim, so nothing reaches q.
        if (data.get("name") != null && String.valueOf(data.get("name")).length() > 0 && !String.valueOf(data.get("name")).trim().isEmpty()) {
                // An e-mail used as name is shortened to the part before '@'
                if(String.valueOf(data.get("name")).contains("@")){
                    // String.split removes trailing empty strings. So "ab@" gives ["ab"], "@cd"
                    // gives ["", "cd"] and sends an empty string, and a name of just "@" gives a
                    // zero-length array. The length guard covers that last case, so nothing is
                    // sent for it.
                    String parts[] = String.valueOf(data.get("name")).split("@");
                    if(parts.length>0) {
                        MoEHelper.d(IxtaniaMusicApp.getContext()).q(parts[0]);
                    }
                }else {
                    MoEHelper.d(IxtaniaMusicApp.getContext()).q(data.get("name"));
                }
        }
        // The phone value is passed to s exactly as stored, with no format check.
        if (data.get("phone") != null && String.valueOf(data.get("phone")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).s(data.get("phone"));
        }
        if (data.get("email") != null && String.valueOf(data.get("email")).length() > 0) {
            // Values without an '@' are dropped without any notice. Values with one are passed to
            // p unchanged.
            if(String.valueOf(data.get("email")).contains("@")){
                MoEHelper.d(IxtaniaMusicApp.getContext()).p(data.get("email"));
            }
        }
        if (data.get("os") != null && String.valueOf(data.get("os")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("os", data.get("os"));
        }
        if (data.get("os_version") != null && String.valueOf(data.get("os_version")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("os_version", data.get("os_version"));
        }
        if (data.get("device_name") != null && String.valueOf(data.get("device_name")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("device_name", data.get("device_name"));
        }
        if (data.get("device_model") != null && String.valueOf(data.get("device_model")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("device_model", data.get("device_model"));
        }
        if (data.get("notification_token") != null && String.valueOf(data.get("notification_token")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("notification_token", data.get("notification_token"));
        }
        if (data.get("audio_quality") != null && String.valueOf(data.get("audio_quality")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("audio_quality", data.get("audio_quality"));
        }
        if (data.get("download_quality") != null && String.valueOf(data.get("download_quality")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("download_quality", data.get("download_quality"));
        }
        if (data.get("subscription_status") != null && String.valueOf(data.get("subscription_status")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("subscription_status", data.get("subscription_status"));
        }
        if (data.get("dominant_language") != null && String.valueOf(data.get("dominant_language")).length() > 0) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("dominant_language", data.get("dominant_language"));
        }
        // The value is sent only while the stored flag is still false. Boolean.valueOf then stores
        // true only for "true" in any case. Example: "true" is sent once and sets the flag, so
        // later calls skip this key. "yes" is sent but stores false, so it is sent again on every
        // later call.
        if (data.get("onboarding_completed") != null && String.valueOf(data.get("onboarding_completed")).length() > 0 && !UserPreferences.getInstance(IxtaniaMusicApp.getContext()).isOnboardingCompleted()) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("onboarding_completed", data.get("onboarding_completed"));
            UserPreferences.getInstance(IxtaniaMusicApp.getContext()).setOnboardingCompleted(Boolean.valueOf(data.get("onboarding_completed")));

        }
        // Only a null check applies here, so an empty string is still forwarded for this key and
        // for dolby_support below.
        if (data.get("no_of_favourited_songs") != null) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("no_of_favourited_songs", data.get("no_of_favourited_songs"));
        }
        if (data.get("dolby_support") != null) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).v("dolby_support", data.get("dolby_support"));
        }

    }

    // Tracking all events in single method
    public static void trackEvent(AnalyticsEvent analyticsEvent) {

        // A switch on a String throws NullPointerException when getEventName returns null. Labels
        // match exactly and case-sensitively, so "logout" or "stream" would fall through. Any name
        // without a label sends nothing. The parameter map is passed on as it is.
        switch (analyticsEvent.getEventName()) {
            case "app_launch":
                trackAppLaunch(analyticsEvent.getParams());
                break;
            case "subscription_opened_plan_page":
                trackSubscriptionOpenedPlan(analyticsEvent.getParams());
                break;
            case "subscription_back_from_plan_page":
                trackSubscriptionBackFromPlan(analyticsEvent.getParams());
                break;
            case "login_successful":
                trackLoginSuccessful(analyticsEvent.getParams());
                break;
            case "registration_success":
                trackRegistrationSuccess(analyticsEvent.getParams());
                break;
            case "Logout":
                trackLogout(analyticsEvent.getParams());
                break;
            case "login_forgot_password":
                trackForgotPassword(analyticsEvent.getParams());
                break;
            case "Stream":
                trackStream(analyticsEvent.getParams());
                break;
            case "favourited":
                trackFavourited(analyticsEvent.getParams());
                break;
            case "vendor_Pro":
                trackVendorPro(analyticsEvent.getParams());
                break;
            case "added_to_playlist":
                trackAddedToPlaylist(analyticsEvent.getParams());
                break;
            case "created_playlist":
                trackPlaylistCreated(analyticsEvent.getParams());
                break;
            case "offlined_song":
                trackSongOffline(analyticsEvent.getParams());
                break;
        }
    }

    public static void initialize(Application application) {
        // The i_2 argument is built from two drawable resources and fixed literal values passed by
        // position. Its result is given to MoEngage.b before MyFcmMessageListenerService.init runs
        // with the same Application.
        moEngageInstance= MoEngageConfigFactory.initialize(application,new i_2(R.drawable.ic_notification, R.drawable.icon_launcher, -1, "notify_", true, true, true));
        MoEngage.b(moEngageInstance);
        MyFcmMessageListenerService.init(application);

    }

    /**
     * The content name is read from the literal key "Content Name", not from a PlaybackMode
     * constant, so the caller must use that exact key. The event is sent even when none of the
     * keys are present, with an empty c_2.
     */
    private static void trackAddedToPlaylist(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.contentType) != null) {
            eventAttributes.a("content_type", params.get(PlaybackMode.contentType));
        }
        if (params.get(PlaybackMode.contentId) != null) {
            eventAttributes.a("content_id", params.get(PlaybackMode.contentId));
        }
        if (params.get("Content Name") != null) {
            eventAttributes.a("content_name", params.get("Content Name"));
        }
        if (params.get(PlaybackMode.singer) != null) {
            // The raw value goes under the dup_ key and the split parts go under the plain key.
            // Example: "A,B" gives dup_singer "A,B" and singer ["A","B"]. Parts are not trimmed,
            // so "A, B" gives ["A"," B"]. A trailing comma is dropped, so "A," gives ["A"]. An
            // empty string gives [""].
            eventAttributes.a("dup_singer", params.get(PlaybackMode.singer));
            // toString is used because values in the parameter map are typed as Object. Any
            // non-null type works, and its text form is what gets split.
            String[] split = params.get(PlaybackMode.singer).toString().split(",");
            JSONArray arr = new JSONArray();
            for (String item : split) {
                arr.put(item);
            }
            eventAttributes.a("singer", arr);
        }
        if (params.get(PlaybackMode.genre) != null) {
            eventAttributes.a("genre", params.get(PlaybackMode.genre));
        }
        if (params.get(PlaybackMode.mood) != null) {
            eventAttributes.a("mood", params.get(PlaybackMode.mood));
        }
        if (params.get(PlaybackMode.subGenre) != null) {
            eventAttributes.a("subgenre", params.get(PlaybackMode.subGenre));
        }
        if (params.get(PlaybackMode.playlistId) != null) {
            eventAttributes.a("playlist_id", params.get(PlaybackMode.playlistId));
        }
        if (params.get(PlaybackMode.albumId) != null) {
            eventAttributes.a("album_id", params.get(PlaybackMode.albumId));
        }
        if (params.get(PlaybackMode.playlistName) != null) {
            eventAttributes.a("playlist_name", params.get(PlaybackMode.playlistName));
        }
        if (params.get(PlaybackMode.language) != null) {
            eventAttributes.a("language", params.get(PlaybackMode.language));
        }
        if (params.get(PlaybackMode.yearOfRelease) != null) {
            eventAttributes.a("year_of_release", params.get(PlaybackMode.yearOfRelease));
        }
        if (params.get(PlaybackMode.tempo) != null) {
            eventAttributes.a("tempo", params.get(PlaybackMode.tempo));
        }
        if (params.get(PlaybackMode.actor) != null) {
            eventAttributes.a("dup_actor", params.get(PlaybackMode.actor));
            // The same raw-plus-array pattern as singer, with the same split rules, applies to
            // actor here and to music director and lyricist below.
            String[] split = params.get(PlaybackMode.actor).toString().split(",");
            JSONArray arr = new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("actor",arr);
        }
        if (params.get(PlaybackMode.musicDirector) != null) {
            // The attribute names contain a slash, "dup_music_director/composer" and
            // "music_director/composer". They are passed exactly as written.
            eventAttributes.a("dup_music_director/composer", params.get(PlaybackMode.musicDirector));
            String[] split = params.get(PlaybackMode.musicDirector).toString().split(",");
            JSONArray arr = new JSONArray();
            for (String item : split) {
                arr.put(item);
            }
            eventAttributes.a("music_director/composer", arr);
        }
        if (params.get(PlaybackMode.lyricist) != null) {
            eventAttributes.a("dup_lyricist", params.get(PlaybackMode.lyricist));
            String[] split = params.get(PlaybackMode.lyricist).toString().split(",");
            JSONArray arr = new JSONArray();
            for (String item : split) {
                arr.put(item);
            }
            eventAttributes.a("lyricist", arr);
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("added_to_playlist", eventAttributes);
    }

    /**
     * When the source key is absent, app_launch is still sent, with no attributes.
     */
    private static void trackAppLaunch(HashMap<String, Object> eventParams) {

        c_2 eventAttributes = new c_2();

        if (eventParams.get(PlaybackMode.source) != null) {
            eventAttributes.a("source",  eventParams.get(PlaybackMode.source));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("app_launch", eventAttributes);
    }

    /**
     * Only the playlist name and content type are copied; anything else in the map is ignored.
     */
    private static void trackPlaylistCreated(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.playlistName) != null) {
            eventAttributes.a("playlist_name", params.get(PlaybackMode.playlistName));
        }
        if (params.get(PlaybackMode.contentType) != null) {
            eventAttributes.a("content_type", params.get(PlaybackMode.contentType));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("created_playlist", eventAttributes);
    }

    /**
     * Much the same attributes as added_to_playlist, but the value under PlaybackMode.sourceName
     * is sent as album_name. Subscription status and download quality are also added. After the
     * event is handed to x, the downloaded-song count is pushed as a user attribute.
     */
    private static void trackSongOffline(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.contentType) != null) {
            eventAttributes.a("content_type", params.get(PlaybackMode.contentType));
        }
        if (params.get(PlaybackMode.sourceName) != null) {
            // The attribute key album_name takes its value from the sourceName parameter, not from
            // a parameter named for the album.
            eventAttributes.a("album_name", params.get(PlaybackMode.sourceName));
        }
        if (params.get(PlaybackMode.contentId) != null) {
            eventAttributes.a("content_id", params.get(PlaybackMode.contentId));
        }
        if (params.get(PlaybackMode.songName) != null) {
            eventAttributes.a("song_name", params.get(PlaybackMode.songName));
        }
        if (params.get(PlaybackMode.originalAlbumName) != null) {
            eventAttributes.a("original_album_name", params.get(PlaybackMode.originalAlbumName));
        }
        if (params.get(PlaybackMode.singer) != null) {
            eventAttributes.a("dup_singer", params.get(PlaybackMode.singer));
            String[] split = params.get(PlaybackMode.singer).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("singer",arr);
        }
        if (params.get(PlaybackMode.genre) != null) {
            eventAttributes.a("genre", params.get(PlaybackMode.genre));
        }
        if (params.get(PlaybackMode.mood) != null) {
            eventAttributes.a("mood", params.get(PlaybackMode.mood));
        }
        if (params.get(PlaybackMode.subGenre) != null) {
            eventAttributes.a("subgenre", params.get(PlaybackMode.subGenre));
        }
        if (params.get(PlaybackMode.playlistId) != null) {
            eventAttributes.a("playlist_id", params.get(PlaybackMode.playlistId));
        }
        if (params.get(PlaybackMode.albumId) != null) {
            eventAttributes.a("album_id", params.get(PlaybackMode.albumId));
        }
        if (params.get(PlaybackMode.playlistName) != null) {
            eventAttributes.a("playlist_name", params.get(PlaybackMode.playlistName));
        }
        if (params.get(PlaybackMode.language) != null) {
            eventAttributes.a("language", params.get(PlaybackMode.language));
        }
        if (params.get(PlaybackMode.yearOfRelease) != null) {
            eventAttributes.a("year_of_release", params.get(PlaybackMode.yearOfRelease));
        }
        if (params.get(PlaybackMode.tempo) != null) {
            eventAttributes.a("tempo", params.get(PlaybackMode.tempo));
        }
        if (params.get(PlaybackMode.actor) != null) {
            eventAttributes.a("dup_actor", params.get(PlaybackMode.actor));
            String[] split = params.get(PlaybackMode.actor).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("actor",arr);
        }
        if (params.get(PlaybackMode.musicDirector) != null) {
            eventAttributes.a("dup_music_director/composer", params.get(PlaybackMode.musicDirector));
            String[] split = params.get(PlaybackMode.musicDirector).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("music_director/composer",arr);
        }
        if (params.get(PlaybackMode.lyricist) != null) {
            eventAttributes.a("dup_lyricist", params.get(PlaybackMode.lyricist));
            String[] split = params.get(PlaybackMode.lyricist).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("lyricist",arr);
        }
        if (params.get(PlaybackMode.subscriptionStatus) != null) {
            eventAttributes.a("subscription_status", params.get(PlaybackMode.subscriptionStatus));
        }
        if (params.get(PlaybackMode.downloadQuality) != null) {
            eventAttributes.a("download_quality", params.get(PlaybackMode.downloadQuality));
        }

        MoEHelper.d(IxtaniaMusicApp.getContext()).x("offlined_song", eventAttributes);

        // The map holds no ixtania_id, so setUserAttributes takes its else branch. That means each
        // offline event also sends moe_anonymous_id again, along with
        // current_no_of_downloaded_songs.
        HashMap<String, String> map = new HashMap<>();
        // The count is the size of the list returned by AudioCacheManager2.getCachedSongs, read
        // after the event has been passed to x, and converted to a decimal string.
        map.put("current_no_of_downloaded_songs", String.valueOf(AudioCacheManager2.getCachedSongs(IxtaniaMusicApp.getContext()).size()));
        setUserAttributes(map);
    }

    private static void trackFavourited(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();

        // If Category is present, the source value must be non-null, because equals is called on
        // it. Any of the three radio sources replaces the category with "On Demand Radio".
        // Example: source "radio_era" with Category "Song" sends "On Demand Radio". Source
        // "search" sends "Song". Without Category, no category is sent at all.
        if (params.get("Category") != null) {
            if (!params.get(PlaybackMode.source).equals("radio_mood") && !params.get(PlaybackMode.source).equals("radio_artist") && !params.get(PlaybackMode.source).equals("radio_era")) {
                eventAttributes.a("category", params.get("Category"));
            } else {
                eventAttributes.a("category", "On Demand Radio");
            }
        }

        if (params.get(PlaybackMode.name) != null) {
            eventAttributes.a("name", params.get(PlaybackMode.name));
        }
        if (params.get(PlaybackMode.contentId) != null) {
            eventAttributes.a("content_id", params.get(PlaybackMode.contentId));
        }
        if (params.get(PlaybackMode.singer) != null) {
            eventAttributes.a("dup_singer", params.get(PlaybackMode.singer));
            // String.valueOf gives the same text as toString here, because the null case is
            // already excluded by the check above.
            String[] split = String.valueOf(params.get(PlaybackMode.singer)).split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("singer",arr);
        }
        if (params.get(PlaybackMode.genre) != null) {
            eventAttributes.a("genre", params.get(PlaybackMode.genre));
        }
        if (params.get(PlaybackMode.mood) != null) {
            eventAttributes.a("mood", params.get(PlaybackMode.mood));
        }
        if (params.get(PlaybackMode.subGenre) != null) {
            eventAttributes.a("subgenre", params.get(PlaybackMode.subGenre));
        }
        if (params.get(PlaybackMode.playlistId) != null) {
            eventAttributes.a("playlist_id", params.get(PlaybackMode.playlistId));
        }
        if (params.get(PlaybackMode.albumId) != null) {
            eventAttributes.a("album_id", params.get(PlaybackMode.albumId));
        }
        if (params.get(PlaybackMode.playlistName) != null) {
            eventAttributes.a("playlist_name", params.get(PlaybackMode.playlistName));
        }
        if (params.get(PlaybackMode.language) != null) {
            eventAttributes.a("language", params.get(PlaybackMode.language));
        }
        if (params.get(PlaybackMode.yearOfRelease) != null) {
            eventAttributes.a("year_of_release", params.get(PlaybackMode.yearOfRelease));
        }
        if (params.get(PlaybackMode.tempo) != null) {
            eventAttributes.a("tempo", params.get(PlaybackMode.tempo));
        }
        if (params.get(PlaybackMode.actor) != null) {
            eventAttributes.a("dup_actor", params.get(PlaybackMode.actor));
            String[] split = params.get(PlaybackMode.actor).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("actor",arr);
        }
        if (params.get(PlaybackMode.musicDirector) != null) {
            eventAttributes.a("dup_music_director/composer", params.get(PlaybackMode.musicDirector));
            String[] split = params.get(PlaybackMode.musicDirector).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("music_director/composer",arr);
        }
        if (params.get(PlaybackMode.lyricist) != null) {
            eventAttributes.a("dup_lyricist", params.get(PlaybackMode.lyricist));
            String[] split = params.get(PlaybackMode.lyricist).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("lyricist",arr);
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("favourited", eventAttributes);
    }

    /**
     * The parameter map is ignored and the event always carries an empty c_2. trackLogout below
     * works the same way.
     */
    private static void trackForgotPassword(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("login_forgot_password", eventAttributes);
    }

    private static void trackLoginSuccessful(HashMap<String, Object> params) {
        // The identity is set from the stored ixtania id before the event is sent, so the login
        // event is attributed to that user.
        MoEHelper.d(IxtaniaMusicApp.getContext()).t(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getUserId());
        // Only the login method is copied from the parameters. The user id passed to t above comes
        // from UserPreferences, not from this map.
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.method) != null) {
            eventAttributes.a("method", params.get(PlaybackMode.method));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("login_successful", eventAttributes);
    }

    private static void trackLogout(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("Logout", eventAttributes);
    }

    private static void trackRegistrationSuccess(HashMap<String, Object> params) {
        // Same order as trackLoginSuccessful: the stored user id is passed to t before the event
        // is handed to x. Only the method parameter is copied.
        MoEHelper.d(IxtaniaMusicApp.getContext()).t(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getUserId());
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.method) != null) {
            eventAttributes.a("method", params.get(PlaybackMode.method));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("registration_success", eventAttributes);
    }

    /**
     * The event is sent when duration is present and equals 0 or is at least 30. Otherwise it is
     * sent only if countAsStream is set. Examples: duration "45" with type "Song" is sent with
     * duration 45. "0" is sent without a duration attribute. "12" with consumption "local" is sent
     * without a duration. A missing duration for a live radio play sends nothing.
     */
    private static void trackStream(HashMap<String, Object> params) {
        // Local and on-demand radio plays are sent even when shorter than 30 seconds
        Boolean countAsStream = false;
        c_2 eventAttributes = new c_2();

        if (params.get(PlaybackMode.consumptionType) != null) {
            eventAttributes.a("consumption_type", params.get(PlaybackMode.consumptionType));
            // The match ignores case, so "LOCAL" or "Local" also counts as a stream regardless of
            // duration.
            if(String.valueOf(params.get(PlaybackMode.consumptionType)).equalsIgnoreCase("local")){
                countAsStream = true;
            }
        }

        if (params.get(PlaybackMode.contentType) != null) {
            // "Radio" is matched case-sensitively. For radio, source must be non-null. lastSource
            // must also be non-null whenever source is not "radio_live", because the or-check
            // reads it only then. Example: source "radio_mood" with lastSource "radio_live" still
            // gives live_radio, and countAsStream is not set.
            if (params.get(PlaybackMode.contentType).equals("Radio")) {
                if (params.get(PlaybackMode.source).equals("radio_live")|| params.get(PlaybackMode.lastSource).equals("radio_live")) {
                    eventAttributes.a("content_type", "live_radio");
                } else {
                    countAsStream =true;
                    eventAttributes.a("content_type", "on_demand_radio");
                }
            } else {
                eventAttributes.a("content_type", params.get(PlaybackMode.contentType));
            }

            // For music_tv, song_name is taken from the name parameter. If songName is also
            // present, a second song_name value is passed to a further down.
            if (params.get(PlaybackMode.contentType).equals("music_tv")) {
                eventAttributes.a("song_name", params.get(PlaybackMode.name));
            }
        }

        if (params.get(PlaybackMode.contentId) != null) {
            eventAttributes.a("content_id", params.get(PlaybackMode.contentId));
        }
        if (params.get(PlaybackMode.songName) != null) {
            eventAttributes.a("song_name", params.get(PlaybackMode.songName));
        }
        if (params.get(PlaybackMode.originalAlbumName) != null) {
            eventAttributes.a("original_album_name", params.get(PlaybackMode.originalAlbumName));
        }
        if (params.get(PlaybackMode.singer) != null) {
            eventAttributes.a("dup_singer", params.get(PlaybackMode.singer));

            String[] split = String.valueOf(params.get(PlaybackMode.singer)).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("singer",arr);
        }
        if (params.get(PlaybackMode.genre) != null) {
            eventAttributes.a("genre", params.get(PlaybackMode.genre));
        }
        if (params.get(PlaybackMode.mood) != null) {
            eventAttributes.a("mood", params.get(PlaybackMode.mood));
        }
        if (params.get(PlaybackMode.subGenre) != null) {
            eventAttributes.a("subgenre", params.get(PlaybackMode.subGenre));
        }
        // The string comparison with "0" matches only a String. Any other value must parse as an
        // int, or Integer.parseInt throws. Example: "29" adds no duration attribute and "30" adds
        // it. An Integer 0 skips the equals check, parses to 0 and is below 30, so it adds nothing
        // either.
        if (params.get(PlaybackMode.duration) != null) {
            if(!params.get(PlaybackMode.duration).equals("0")){
                int duration = Integer.parseInt(String.valueOf(params.get(PlaybackMode.duration)));
                if (duration >= 30) {
                    eventAttributes.a("duration", params.get(PlaybackMode.duration));
                }
            }
        }
        if (params.get(PlaybackMode.playlistId) != null) {
            eventAttributes.a("playlist_id", params.get(PlaybackMode.playlistId));
        }
        if (params.get(PlaybackMode.albumId) != null) {
            eventAttributes.a("album_id", params.get(PlaybackMode.albumId));
        }
        if (params.get(PlaybackMode.playlistName) != null) {
            eventAttributes.a("playlist_name", params.get(PlaybackMode.playlistName));
        }
        if (params.get(PlaybackMode.language) != null) {
            eventAttributes.a("language", params.get(PlaybackMode.language));
        }
        if (params.get(PlaybackMode.yearOfRelease) != null) {
            eventAttributes.a("year_of_release", params.get(PlaybackMode.yearOfRelease));
        }
        if (params.get(PlaybackMode.tempo) != null) {
            eventAttributes.a("tempo", params.get(PlaybackMode.tempo));
        }
        if (params.get(PlaybackMode.actor) != null) {
            eventAttributes.a("dup_actor", params.get(PlaybackMode.actor));
            String[] split = params.get(PlaybackMode.actor).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("actor",arr);
        }
        if (params.get(PlaybackMode.musicDirector) != null) {
            eventAttributes.a("dup_music_director/composer", params.get(PlaybackMode.musicDirector));
            String[] split = params.get(PlaybackMode.musicDirector).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("music_director/composer",arr);
        }
        if (params.get(PlaybackMode.lyricist) != null) {
            eventAttributes.a("dup_lyricist", params.get(PlaybackMode.lyricist));
            String[] split = params.get(PlaybackMode.lyricist).toString().split(",");
            JSONArray arr=new JSONArray();
            for(String item:split){
                arr.put(item);
            }
            eventAttributes.a("lyricist",arr);
        }

        // Connection type, subscription status, login status and audio quality are copied only for
        // Stream events. None of the other builders reads these keys.
        if (params.get(PlaybackMode.connectionType) != null) {
            eventAttributes.a("connection_type", params.get(PlaybackMode.connectionType));
        }
        if (params.get(PlaybackMode.subscriptionStatus) != null) {
            eventAttributes.a("subscription_status", params.get(PlaybackMode.subscriptionStatus));
        }
        if (params.get(PlaybackMode.loginStatus) != null) {
            eventAttributes.a("login_status", params.get(PlaybackMode.loginStatus));
        }
        if (params.get(PlaybackMode.audioQuality) != null) {
            eventAttributes.a("audio_quality", params.get(PlaybackMode.audioQuality));
        }
        // Duration is parsed again here, separately from the attribute check above, so the same
        // parse rules apply. The 0 case sends the event even though no duration attribute was
        // added.
        if (params.get(PlaybackMode.duration) != null && (Integer.parseInt(String.valueOf(params.get(PlaybackMode.duration))) == 0
                || Integer.parseInt(String.valueOf(params.get(PlaybackMode.duration))) >= 30)) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).x("Stream", eventAttributes);
        } else if (countAsStream) {
            MoEHelper.d(IxtaniaMusicApp.getContext()).x("Stream", eventAttributes);
        }
    }

    /**
     * The attribute key is "Source", with a capital S, unlike the lowercase "source" used by
     * app_launch. Reports that read these events must use the matching case.
     */
    private static void trackSubscriptionBackFromPlan(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.source) != null) {
            eventAttributes.a("Source", params.get(PlaybackMode.source));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("subscription_back_from_plan_page", eventAttributes);
    }

    /**
     * Same shape as trackSubscriptionBackFromPlan; only the event name differs.
     */
    private static void trackSubscriptionOpenedPlan(HashMap<String, Object> params) {
        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.source) != null) {
            eventAttributes.a("Source", params.get(PlaybackMode.source));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("subscription_opened_plan_page", eventAttributes);
    }

    /**
     * Copies just the name and content id. Any other parameters are ignored.
     */
    private static void trackVendorPro(HashMap<String, Object> params) {

        c_2 eventAttributes = new c_2();
        if (params.get(PlaybackMode.name) != null) {
            eventAttributes.a("name", params.get(PlaybackMode.name));
        }
        if (params.get(PlaybackMode.contentId) != null) {
            eventAttributes.a("content_id", params.get(PlaybackMode.contentId));
        }
        MoEHelper.d(IxtaniaMusicApp.getContext()).x("vendor_Pro", eventAttributes);
    }

    /**
     * Collects the stored profile, device, app and cache values into a single string map and
     * passes it to setUserAttributes. All empty-value filtering and the identity choice therefore
     * happen there. Keys whose value comes back empty are simply not forwarded.
     */
    public static void syncUserProfile(){

        HashMap<String,String> map = new HashMap<>();

        // First and last name are joined with one space. "A" with an empty last name gives "A ",
        // which passes the blank check and is forwarded with the trailing space. Two empty parts
        // give " ", which is dropped.
        map.put("name",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getFirstName()+" "+UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLastName());
        map.put("acquisition_source",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAcquisitionSource());
        map.put("phone",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getPhoneNumber());
        map.put("email",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getEmail());
        map.put("ixtania_id",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getUserId());
        map.put("log_in_method",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLoginMethod());
        map.put("log_in_status",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLoginStatus());

        map.put("os",DeviceInfo.getInstance(IxtaniaMusicApp.getContext()).getOsName());
        map.put("os_version",DeviceInfo.getInstance(IxtaniaMusicApp.getContext()).getOsVersion());
        map.put("device_name",DeviceInfo.getInstance(IxtaniaMusicApp.getContext()).getDeviceName());
        map.put("device_model",DeviceInfo.getInstance(IxtaniaMusicApp.getContext()).getDeviceModel());
        // The same cached-song count that trackSongOffline sends, read from AudioCacheManager2.
        map.put("current_no_of_downloaded_songs",String.valueOf(AudioCacheManager2.getCachedSongs(IxtaniaMusicApp.getContext()).size()));
        // Both the streaming and download quality settings are turned into labels by
        // PlaybackMode.getAudioQualityLabel before being stored as text.
        map.put("audio_quality",PlaybackMode.getAudioQualityLabel(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getStreamingQuality()));
        map.put("download_quality",PlaybackMode.getAudioQualityLabel(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getAudioDownloadQuality()));
        map.put("subscription_status",UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getSubscriptionStatus());
        // String.valueOf turns the stored completed-download value into text, so setUserAttributes
        // receives a string even if that value is numeric or boolean.
        map.put("completed_20_free_downloads",String.valueOf(UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getCompletedFreeDownloads()));
        map.put("app_code",AppInfo.getInstance(IxtaniaMusicApp.getContext()).getAppCode());
        map.put("app_version",AppInfo.getInstance(IxtaniaMusicApp.getContext()).getAppVersion());

        map.put("dolby_support", AppUtils2.getDolbySupport());
        AppLogger.logVerbose("test1", "test1 = " +  UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLanguageSelected());
        AppLogger.logVerbose("test1", "test1 = " +  UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLoginMethod());

        // The stored language selection is a JSON object mapping keys to language names. Only the
        // values are kept, in HashMap iteration order, which is not fixed. Example: values Hindi
        // and Tamil give "[Hindi, Tamil]" or "[Tamil, Hindi]".
        String json = UserPreferences.getInstance(IxtaniaMusicApp.getContext()).getLanguageSelected();
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_CONFIG);
        ArrayList<String> languageArrayList = new ArrayList<>();
        // With an empty or null stored string, language_selected is never put in the map, so
        // setUserAttributes does not send it.
        if(!TextUtils.isEmpty(json)){

            Type type = new TypeToken<HashMap<String, String>>(){}.getType();
            HashMap<String,String> languagesSelected = gson.fromJson(json,type);

            for (Map.Entry<String, String> entry : languagesSelected.entrySet()) {

                System.out.println("Key: "+entry.getKey()+" & Value: "+entry.getValue());
                languageArrayList.add(String.valueOf(entry.getValue()));
            }
            map.put("language_selected", String.valueOf(languageArrayList));
        }
        // Sent as the text "true" when getCreatedPlaylists, called with a null second argument,
        // returns a non-empty list, and "false" otherwise.
        map.put("created_a_playlist", AudioCacheManager2.getCreatedPlaylists(IxtaniaMusicApp.getContext(), null).size()>0 ? "true" : "false");

        // Because ixtania_id and log_in_status come from UserPreferences here, the login and
        // anonymous-id check in setUserAttributes uses stored values for both sides of the
        // comparison.
        setUserAttributes(map);
    }

}
