/*
 * Builds analytics events from app data and sends them on. Each public tracking method fills a
 * property map from its arguments, a Track or media details, user preferences and device info.
 * Most then pass it to a private dispatcher that applies user profile attributes for the event
 * name, logs the event to Amplitude and writes a log line; some also send the same or a parallel
 * map to MoEngage, the bundle helper or Ixtania analytics. Playback tracking can first load
 * missing track details on a background executor and then call itself once more with the lookup
 * turned off. API timing reports map a request URL to a fixed metric name, while the attribute
 * setters write to the profile store and to Amplitude.
 */
package com.ixtania.myplay.activity.util.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.MusicTab;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SearchTabType;
import com.ixtania.myplay.activity.util.SourceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has only static members, so it is used without an instance. The only state declared here is the
 * public static strings below, which are shared by every method as property keys, property values
 * and event names.
 */
public class CommonAnalytics {
    /**
     * Property keys, values and event names. These fields are not final, so assigning one
     * elsewhere changes the key every method here writes, and for stream and offlinedSong it also
     * changes which branch playback tracking takes.
     */
    public static String originalAlbumName = "Original Album Name";
    public static String podcastsCategory = "Podcasts";
    public static String podcastAlbumName = "podcast_album_name";
    public static String musicCategory = "Music";
    public static String albumName = "Album Name";
    public static String tataSky = "Tatasky";
    public static String singer = "Singer";
    public static String dolbyAtmos = "dolby_atmos";
    /**
     * Also compared with apiType in trackApiCall: for the playlist_listing address an apiType of
     * Genre, in any case, selects the genre listing metric.
     */
    public static String genre = "Genre";
    public static String subGenre = "Sub Genre";
    public static String mood = "Mood";
    public static String yearOfRelease = "Year of release";
    public static String tempo = "Tempo";
    public static String actor = "Actor";
    public static String musicDirector = "Music Director/Composer";
    public static String lyricist = "Lyricist";
    public static String language = "Language";
    /**
     * Key for the network type text that playback tracking writes only when that text is
     * non-empty.
     */
    public static String connectionType = "Connection Type";
    public static String loginStatus = "Login Status";
    public static String audioQuality = "Audio Quality";
    public static String streamQuality = "Stream Quality";
    public static String downloadQuality = "Download Quality";
    public static String subscriptionStatus = "Subscription Status";
    public static String consumptionType = "Consumption Type";
    public static String contentType = "Content Type";
    /**
     * In stream events, duration holds playbackDuration as passed, duration_bg holds bufferTime
     * and duration_fg holds their difference.
     */
    public static String duration = "duration";
    public static String durationFg = "duration_fg";
    public static String durationBg = "duration_bg";
    public static String bufferTime = "Buffer Time";
    public static String castStartTime = "Cast Start Time";
    /**
     * Key for the string returned by getDurationPercentage, written only on Stream events.
     */
    public static String percentageCompletion = "Percentage Completion";
    /**
     * Used as the Stream event name and as the value playback tracking and trackCustomEvent
     * compare the event name against. A match adds the stream-only properties and also sends the
     * map to the bundle helper.
     */
    public static String stream = "Stream";
    public static String deviceModel = "Device model";
    /**
     * Compared with the event name in trackTrackEvent. A match adds subscription, playlist, source
     * name and podcast host properties, plus a MoEngage offlined_song event.
     */
    public static String offlinedSong = "Offlined Song";
    public static String deviceBrand = "Device Brand";
    public static String clickedOnPromoUnit = "Clicked on Promo Unit";
    public static String bannerId = "BannerID";
    public static String registrationSuccess = "registration_success";
    public static String bannerName = "Banner_Name";
    public static String registrationStart = "registration_start";
    public static String method = "method";
    public static String skip = "skip";
    public static String login = "login";
    public static String registrationTappedRegister = "Registration - tapped on register here";
    public static String errorType = "Error Type";
    public static String forgotPassword = "forgot password";
    public static String partnerName = "partner_name";
    public static String registrationNameFilled = "Registration - Name Filled";
    public static String partnerId = "partner_id";
    public static String registrationEmailFilled = "Registration - Email Filled";
    public static String name = "Name";
    public static String registrationPasswordFilled = "Registration - Password Filled";
    public static String planType = "Plan type";
    public static String registrationPasswordConfirmationFilled = "Registration - Password confirmation Filled";
    /**
     * Login Status values: Logged in when the preferences report a logged-in user, Silent for
     * everyone else.
     */
    public static String loggedIn = "Logged in";
    public static String registrationError = "Registration - Error";
    public static String silent = "Silent";
    public static String vendorPro = "Vendor Pro";
    public static String offline = "Offline";
    /**
     * Source key, filled from the track's source list, its single source, its download source or a
     * caller-supplied source, depending on the method.
     */
    public static String source = "Source";
    public static String online = "Online";
    public static String contentId = "Content ID";
    public static String audio = "Audio";
    public static String label = "Label";
    /**
     * Content Type value written for podcast tracks, whose content type id is the string 110. It
     * is also one of the apiType values trackApiCall matches for the listing and view-bucket
     * addresses.
     */
    public static String podcast = "Podcast";
    public static String albumId = "Album ID";
    /**
     * Compared with the contentType argument in trackTrackEvent and fetchTrackDetailsThenTrack to
     * pick video download quality and a video details request. It is also matched as an apiType in
     * trackApiCall.
     */
    public static String video = "Video";
    public static String playlistId = "Playlist ID";
    public static String radio = "Radio";
    public static String brazeId = "braze_id";
    public static String musicTv = "music_tv";
    /**
     * Set only on Stream events: the last entry of the source list, or the track's single source
     * when there is no list.
     */
    public static String lastSource = "Last Source";
    public static String similarTab = "Similar Tab";
    public static String bucketName = "Bucket Name";
    public static String topSongs = "Top Songs";
    public static String songName = "Song Name";
    public static String albums = "Albums";
    /**
     * Filled from resolveSource, so it can hold a favourite or search tab label instead of the
     * page name.
     */
    public static String sourceName = "Source Name";
    public static String playlists = "Playlists";
    public static String podcastHost = "podcast_host";
    public static String videos = "Videos";
    public static String playlistName = "Playlist Name";
    public static String artists = "Artists";
    public static String description = "Description";
    public static String title = "Title";
    public static String playMode = "Play Mode";
    public static String deviceId = "Device ID";
    public static String type = "Type";
    public static String startTime = "Start Time";
    public static String loggedOut = "Logged out";

    // Maps the request URL to an analytics name and reports API or web view timing.
    public static void trackApiCall(String url, int responseCode, long responseTime, String apiType, boolean isWebView) {
        String endpointUrl = url;
        // The question mark is escaped because split takes a regular expression. A URL without one
        // gives a one-element array and is used unchanged.
        String[] splitArray = url.split("\\?");
        if (splitArray.length > 1) {
            endpointUrl = splitArray[0];
        }
        // Copy that still has its scheme. It becomes the url property and is the form the web-view
        // check below compares against.
        String tempUrl = new String(endpointUrl);
        String name = "";
        // Strips the scheme so one comparison string covers both http and https: if the text
        // contains https: only that is removed, otherwise http: is removed. The promo example
        // becomes //api.service.example/webservice/app/settings/promo and maps to
        // music_home_promo_unit.
        endpointUrl = endpointUrl.contains("https:") ? endpointUrl.replace("https:", "") : endpointUrl.replace("http:", "");
        // First match wins. Each test uses equalsIgnoreCase, so case is ignored, and where two
        // branches test the same address the earlier one sets the name. A URL that matches no
        // branch keeps the empty name and is still reported.
        if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/settings/appimages.php")) {
            name = "launch_fetch_app_images";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/playcount")) {
            name = "song_play_count";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/radio/live_radiodetails")) {
            name = "live_radio_details";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/appcm_signup/signup_login/") || endpointUrl.equalsIgnoreCase("//accounts.service.example/webservice/music/")) {
            // The raw-address signup path and the accounts path report one shared metric.
            name = "launch_sign_in_sing_up_silent";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/badge_alert")) {
            name = "user_badge_alert";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/settings/promo")) {
            name = "music_home_promo_unit";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/discover/option")) {
            name = "mood_radio_options";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/music_home.php")) {
            name = "launch_music_home_api";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/payapp/telco.php")) {
            name = "launch_msisdn_detection";
        } else if (endpointUrl.equalsIgnoreCase("//pay.service.example/webservice/subscription_status.php")) {
            name = "launch_subscription_status";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/appcgbilling/v2/offer/device_offer.php")) {
            name = "launch_device_offer";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/home_v2/getstore") || endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/thirdparty/content/home_v2/getstore") || endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/getstore")) {
            // Three getstore addresses across two hosts report one shared metric.
            name = "launch_store_n_country_code";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/language")) {
            name = "languages_available";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_lang.php") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_lang_pref_new.php") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/preference/save_language")) {
            // Three language-saving addresses report one shared metric.
            name = "set_user_chosen_language";
        } else if (endpointUrl.equalsIgnoreCase("//www.service.example/musicapp/terms-and-conditions/")) {
            name = "tnc_page";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/listing")) {
            // This listing address is shared, so apiType picks the metric. apiType must not be
            // null here, and a value outside the five checked leaves the name empty. Example:
            // apiType VIDEO gives top_nav_videos_listing because the match ignores case.
            if (apiType.equalsIgnoreCase(playlists)) {
                name = "top_nav_playlist_listing";
            } else if (apiType.equalsIgnoreCase("home")) {
                name = "music_home_listing";
            } else if (apiType.equalsIgnoreCase(video)) {
                name = "top_nav_videos_listing";
            } else if (apiType.equalsIgnoreCase(radio)) {
                name = "top_nav_radios_listing";
            } else if (apiType.equalsIgnoreCase(podcast)) {
                name = "top_nav_podcast_listing";
            }
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/appcgbilling/v2/offer/check_offer_msisdn.php")) {
            name = "music_home_msisdn_offer_check";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_lang_pref.php")) {
            name = "music_home_user_language";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/settings/versioncheck")) {
            name = "music_home_app_version_check";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/get")) {
            name = "music_home_followed_artist";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/user/recommendation")) {
            name = "recommendation_1_page";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/user/recommendation/user_recom")) {
            // Recommendation requests share one address, so apiType picks the metric. An empty
            // apiType maps to my_music_playlists_recommended, and any value not listed leaves the
            // name empty.
            if (apiType.equalsIgnoreCase("more_video")) {
                name = "recommendation_1_video_more";
            } else if (apiType.equalsIgnoreCase("more_albums")) {
                name = "recommendation_1_album_more";
            } else if (apiType.equalsIgnoreCase("more_playlist")) {
                name = "recommendation_1_playlist_more";
            } else if (apiType.equalsIgnoreCase("more_songs")) {
                name = "recommendation_1_songs_more";
            } else if (apiType.equalsIgnoreCase("more_artists")) {
                name = "recommendation_1_artist_more";
            } else if (apiType.equalsIgnoreCase("more_podcast_track")) {
                name = "recommendation_1_podcast_track_more";
            } else if (apiType.equalsIgnoreCase("more_podcast_album")) {
                name = "recommendation_1_podcast_album_more";
            } else if (apiType.equalsIgnoreCase("playlist")) {
                name = "tom_nav_playlist_listing_recommended_playlist";
            } else if (apiType.equalsIgnoreCase("album") || apiType.equalsIgnoreCase(video)) {
                // Album and Video recommendation requests report the same metric name.
                name = "my_music_favorites_recommended_video_album_playlist";
            } else if (apiType.equalsIgnoreCase("more_podcast")) {
                name = "my_music_favorites_recommended_podcast_episode_album";
            } else if (apiType.equalsIgnoreCase("")) {
                name = "my_music_playlists_recommended";
            }
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/playlist_listing")) {
            // Any apiType other than Genre, in any case, counts as the browse listing.
            if (apiType.equalsIgnoreCase(genre)) {
                name = "top_nav_playlist_genre_listing";
            } else {
                name = "top_nav_playlist_browse_listing";
            }
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/view_bucket")) {
            // Any apiType other than Podcast maps to the videos more metric.
            if (apiType.equalsIgnoreCase(podcast)) {
                name = "podcast_bucket_more";
            } else {
                name = "top_nav_videos_more";
            }
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/video/video_playlist_details")) {
            name = "video_playlist_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/lineartv_viewbucket_v1")) {
            name = "top_nav_channels_listing";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search_v2/popular_keyword")) {
            name = "search_popular_keywords";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/auto_suggest_new") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/search/auto_suggest_new")) {
            // Auto-suggest on either host reports the same metric.
            name = "search_auto_suggest";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/album")) {
            name = "search_result_album_more";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/playlist")) {
            name = "search_result_playlist_more";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/song")) {
            name = "search_result_songs_more";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/artist")) {
            name = "search_result_artist_more";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/search/video")) {
            name = "search_result_video_more";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/recom_artist/getrecomartist")) {
            name = "my_music_recommended_artist";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/user/recommendation/songs_may_like")) {
            name = "my_music_favorites_recommended_song";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/playlist_revision")) {
            name = "my_music_playlist_revision";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/my_favorites.php")) {
            name = "my_music_favorites_content";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/get") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/get")) {
            name = "my_music_favorites_followed_artist";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/recom_artist/getrecomartist")) {
            name = "my_music_favorites_recommended_artist";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/user/recommendation/songs_may_like")) {
            name = "my_music_favorites_recommended_song";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/set")) {
            name = "create_playlist_ugc";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/edit")) {
            name = "edit_playlist_ugc";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/get")) {
            name = "user_playlist_list";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/appcm_signup/signup_login/method=signup_login_field")) {
            name = "my_profile_sign_up";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/my_profile.php")) {
            name = "get_user_profile";
        } else if (endpointUrl.equalsIgnoreCase("//www.service.example/user/verification")) {
            name = "redeem_coins";
        } else if (endpointUrl.equalsIgnoreCase("//www.service.example/earn-coins/music/android/")) {
            name = "earn_more_coins_page";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/my_badges.php")) {
            name = "user_badges";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/leaderboard.php")) {
            // Any apiType other than 7days, including an empty one, reports the all-days
            // leaderboard.
            if (apiType.equalsIgnoreCase("7days")) {
                name = "leaderboard_7_days";
            } else {
                name = "leaderboard_all_days";
            }
        } else if (endpointUrl.equalsIgnoreCase("//www.service.example/musicapp/faq/")) {
            name = "help_faq";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/feedback/subject")) {
            name = "user_feedback";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/feedback/save")) {
            name = "save_user_feedback";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/music/album_details")) {
            name = "album_details";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/music/similar")) {
            // Only apiType album, in any case, selects the album similar metric; every other value
            // counts as similar songs.
            if (apiType.equalsIgnoreCase("album")) {
                name = "album_details_similar";
            } else {
                name = "similar_songs";
            }
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/music/similar_playlists")) {
            name = "playlist_details_similar";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/user/discover/search_v2")) {
            name = "mood_radio_song_details";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/my_favorites/favorite_content")) {
            // Favourite checks share one address. artist, album and podcast_album each get their
            // own name, and anything else falls back to the favorites content metric.
            if (apiType.equalsIgnoreCase("artist")) {
                name = "artist_details_followed_check";
            } else if (apiType.equalsIgnoreCase("album")) {
                name = "album_details_favorited_check";
            } else if (apiType.equalsIgnoreCase("podcast_album")) {
                name = "podcast_details_favorited_check";
            } else {
                name = "my_music_favorites_content";
            }
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/music/playlist_details")) {
            name = "playlist_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/artist/artist_details")) {
            name = "artist_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/artist/artist_more")) {
            name = "artist_details_content_more";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/set") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/set")) {
            name = "artist_details_follow";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/del") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/follow_artist/del")) {
            name = "artist_details_unfollow";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/favorite/add_favorite")) {
            name = "favorited";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/favorite/remove_favorite")) {
            name = "unfavorited";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/share_url")) {
            name = "share_url";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/music/song_details")) {
            name = "song_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/hls/aplayback.php")) {
            name = "playback_url_song";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.20/app/nowplaying/nowPlayingDuration.php")) {
            name = "live_radio_song_details";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/radio/ondemand_radiodetails")) {
            name = "on_demand_radio_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/radio/celeb_radiodetails")) {
            name = "artist_radio_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/hls/v/v.php")) {
            name = "playback_url_video";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/video/video_details")) {
            name = "video_details";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/music/trivia")) {
            name = "trivia";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/discover/search")) {
            name = "mood_radio_list";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/video/similar")) {
            name = "similar_videos";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/lyricsbgresponse.php")) {
            name = "lyrics_background";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/podcast_listing")) {
            name = "top_nav_podcast_category_listng";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/music/podcast_details")) {
            name = "podcast_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/home_v2/podcast_category_more")) {
            name = "podcast_category_page_bucket_more";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/music/similar_podcast") || endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/music/similar_podcast")) {
            // Similar podcasts on either host report the same metric.
            name = "podcast_details_similar";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/podcast_streaming/getStreamingAllDuration")) {
            name = "podcast_details_progress_check";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/podcast_streaming/saveStreamingDuration")) {
            name = "podcast_details_progress_save";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/rewards/getusercoinsdetails")) {
            name = "user_coin_balance";
        } else if (endpointUrl.equalsIgnoreCase("//rewards.service.example/")) {
            // This address is matched but given an empty name, so its report carries the same name
            // as an unknown URL. It is also one of the four web-view pages timed below.
            name = "";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/stream_history")) {
            name = "music_home_recently_played";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/settings/left_menu_5.2.13.php")) {
            name = "hamburger_menu";
        } else if (endpointUrl.equalsIgnoreCase("//203.0.113.10/appcm_signup/spa/user_profile.php")) {
            name = "user_profile";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/mergeplaylist")) {
            name = "swipe_down_to_fetch_playlist";
        } else if (endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/user/user_playlists/tracklist")) {
            name = "user_playlist_details";
        } else if (endpointUrl.equalsIgnoreCase("//capi.service.example/webservice/app/content/artist/artist_bucket") || endpointUrl.equalsIgnoreCase("//api.service.example/webservice/app/content/artist/artist_bucket")) {
            // Artist bucket requests on either host report the same metric.
            name = "artist_details_content";
        } else if (endpointUrl.equalsIgnoreCase("//pay.service.example/")) {
            name = "subscription_get_plans";
        } else if (endpointUrl.equalsIgnoreCase("//page.api.service.example:8081/v1/page/countries")) {
            // The port is part of the compared text, so the same path on another port does not
            // match and keeps an empty name.
            name = "country_code_api";
        } else if (endpointUrl.equalsIgnoreCase("//communication.api.service.example:8081/v1/communication/otp")) {
            name = "request_otp";
        } else if (endpointUrl.equalsIgnoreCase("//communication.api.service.example:8081/v1/communication/otp/verify")) {
            name = "verify_otp";
        }
        // Logs the query-free URL with its scheme before any event is sent, whichever branch
        // follows.
        AppLogger.logInfo("url:::: [", "=" + tempUrl + "] = Code = " + responseCode + " = Time = " + responseTime + " = apiType = " + apiType + " = name = " + name);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("name", name);
        // Codes 500, 400, 403 and 601 to 604 go under error_code with response_code 0; every other
        // code goes under response_code with error_code 0. Example: 403 gives error_code 403 and
        // response_code 0, while 200 gives response_code 200 and error_code 0.
        if (responseCode == 500 || responseCode == 400 || responseCode == 403 || responseCode == 601 || responseCode == 602 || responseCode == 603 || responseCode == 604) {
            properties.put("error_code", responseCode);
            properties.put("response_code", 0);
        } else {
            properties.put("response_code", responseCode);
            properties.put("error_code", 0);
        }
        properties.put("url", tempUrl);
        // Network type is read from the application context at reporting time, not from the
        // caller.
        properties.put("network_type", AppUtils2.getNetworkType(IxtaniaMusicApp.getContext()));
        // Web views overwrite response_code with the raw code, so a web view that got 403 reports
        // both error_code 403 and response_code 403.
        if (isWebView) {
            properties.put("response_code", responseCode);
            // Only these four exact addresses, with https and the trailing slash, produce a
            // web_view_performance event with load_time. Any other web-view URL returns without
            // sending an event.
            if (tempUrl.equalsIgnoreCase("https://rewards.service.example/") || tempUrl.equalsIgnoreCase("https://www.service.example/musicapp/faq/") || tempUrl.equalsIgnoreCase("https://www.service.example/earn-coins/music/android/") || tempUrl.equalsIgnoreCase("https://pay.service.example/")) {
                properties.put("load_time", responseTime);
                AmplitudeTracker.logEvent("web_view_performance", properties);
                AppLogger.logInfo("url::::: [", "web - " + properties.toString());
                return;
            }
            return;
        }
        // Calls that are not web views are reported as api_performance with response_time,
        // whatever the name, including an empty one.
        properties.put("response_time", responseTime);
        AmplitudeTracker.logEvent("api_performance", properties);
        AppLogger.logInfo("url::::: [", "api - " + properties.toString());
    }

    /**
     * Most tracking methods send through here. Profile attributes are applied for the event name
     * first, then the event goes to Amplitude, then a notice is logged. properties may be null, in
     * which case the logging loop is skipped.
     */
    private static void trackEvent(String eventName, HashMap<String, Object> properties) {
        UserProfileAttributes.setAttributesFor(properties, eventName);
        AmplitudeTracker.logEvent(eventName, properties);
        String eventDetails = "";
        if (properties != null) {
            for (String key : properties.keySet()) {
                // Each entry appends ", key = [value] ". A map holding Action=Play logs "Event =
                // [Mini_Player_Long_Press], Action = [Play] ". Entry order follows HashMap
                // iteration, so it is not fixed.
                eventDetails = eventDetails + ", " + key + " = [" + properties.get(key) + "] ";
            }
        }
        AppLogger.logNotice("CommonAnalytics :: Event = [" + eventName + "]" + eventDetails);
    }

    public static final void trackMiniPlayerLongPress(String actionName) {
        HashMap<String, Object> properties = new HashMap<>();
        // The action name is sent as given under the key Action, with no empty check.
        properties.put("Action", actionName);
        trackEvent("Mini_Player_Long_Press", properties);
    }

    public static final void trackNightMode(String value) {
        HashMap<String, Object> properties = new HashMap<>();
        // The value is sent as given under the key state.
        properties.put("state", value);
        trackEvent("night_mode", properties);
    }

    public static final void trackPageScrolled(String page, int position) {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Source Page", page);
        // The row position is boxed as an Integer so the event stores a number, not text.
        properties.put("Last visible row position", Integer.valueOf(position));
        trackEvent("Page Scrolled", properties);
    }

    public static final void trackPageView(Context context, String sourceName) {
        HashMap<String, Object> properties = new HashMap<>();
        // The source name is sent under Source, the same key trackAppLaunch uses.
        properties.put("Source", sourceName);
        trackEvent("Page View", properties);
    }

    public static final void init(Application context) {
        // Hands the application to the profile attribute store; initAnalytics, by contrast, clears
        // that store.
        UserProfileAttributes.init(context);
    }

    public static void setUserProfileAttribute(Context context, String attribute, String value) {
        try {
            // An empty attribute name or value is ignored. Otherwise the pair goes to the profile
            // store and then to Amplitude's logNoOp; an exception from either is reported instead
            // of propagating to the caller.
            if (TextUtils.isEmpty(attribute) || TextUtils.isEmpty(value)) {
                return;
            }
            UserProfileAttributes.setAttributePair(context, attribute, value);
            AmplitudeTracker.logNoOp(context, attribute, value);
        } catch (Exception exception) {
            AppLogger.reportException(exception);
        }
    }

    public static final void trackSearchMoreTapped(String sectionName) {
        HashMap<String, Object> properties = new HashMap<>();
        // The section name is sent as given under the key Section.
        properties.put("Section", sectionName);
        trackEvent("Search More tapped", properties);
    }

    public static final void trackSearchResultPopulated(String keyword) {
        HashMap<String, Object> properties = new HashMap<>();
        // The keyword is sent as given under the lowercase key keyword.
        properties.put("keyword", keyword);
        trackEvent("Search Result Populated", properties);
    }

    /** A result row tapped: its source screen, content type and name, and its 1-based position. */
    public static final void trackSearchResultClick(String source, String contentType, String contentName, int position) {
        HashMap<String, Object> properties = new HashMap<>();
        // Source, Content Type and Name use the shared constants, so these keys match the ones
        // playback and favourite events write.
        properties.put(CommonAnalytics.source, source);
        properties.put(CommonAnalytics.contentType, contentType);
        properties.put(CommonAnalytics.name, contentName);
        properties.put("Position", position);
        trackEvent("Search Result Clicked", properties);
    }

    public static final void trackSpotlightClicked() {
        // Passes null properties, so only the event name is sent and logged.
        trackEvent("Spotlight Clicked", null);
    }

    public static final void trackStreamFailed(String consumptionType, String contentType, long contentId, String errorType, String connectionType, int s_code, int p_code, int duration) {
        // Every numeric argument is boxed so the event stores numbers; S code and P code are
        // passed through as given.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Consumption Type", consumptionType);
        properties.put("Content Type", contentType);
        properties.put("Content ID", Long.valueOf(contentId));
        properties.put("Error Type", errorType);
        properties.put("Connection Type", connectionType);
        properties.put("S code", Integer.valueOf(s_code));
        properties.put("P code", Integer.valueOf(p_code));
        properties.put("duration", Integer.valueOf(duration));
        trackEvent("Stream Failed", properties);
    }

    public static final void trackOfflineStream() {
        // Sends fixed Local and Audio values. Two separate maps with the same entries go to
        // MoEngage and to the main event, both named by the stream constant.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Consumption Type", "Local");
        properties.put("Content Type", "Audio");
        HashMap<String, Object> moptions = new HashMap<>();
        moptions.put("Consumption Type", "Local");
        moptions.put("Content Type", "Audio");
        MoEngageEventTracker.trackEvent(new AnalyticsEvent(stream, moptions));
        trackEvent(stream, properties);
    }

    public static final void trackStreamStart(Context context, String contentType, String contentId) {
        // The same map goes to the main event and then to the bundle helper's stream-start
        // tracking. The content id stays a string here, unlike the Long used in playback events.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Content Type", contentType);
        properties.put("Content ID", contentId);
        trackEvent("Stream Start", properties);
        BundleHelper.trackStreamStart(context, properties);
    }

    public static final void trackSubscriptionBackFromPlanPage() {
        // The main event has no properties; MoEngage receives an empty map under its own
        // snake_case event name.
        trackEvent("Subscription - Clicked Back from Ixtania Pro Page", null);
        HashMap<String, Object> moptions = new HashMap<>();
        MoEngageEventTracker.trackEvent(new AnalyticsEvent("subscription_back_from_plan_page", moptions));
    }

    public static final void trackSubscriptionPlanPageOpened(String source) {
        // One map is shared by both sinks, so both see the same Source value.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Source", source);
        trackEvent("Subscription - Opened Ixtania Pro Page", properties);
        MoEngageEventTracker.trackEvent(new AnalyticsEvent("subscription_opened_plan_page", properties));
    }

    public static final void trackSubscriptionSuccessful(boolean subcriptionStatus) {
        HashMap<String, Object> properties = new HashMap<>();
        // Confirmation is stored as a Boolean, not as text.
        properties.put("Confirmation", subcriptionStatus);
        trackEvent("Subscription - Susscessful", properties);
    }

    public static final void trackNewsFeedTapped() {
        trackEvent("Tapped News Feed", null);
    }

    /** The same event under the name the video buckets call. */
    public static final void tappedOnArtwork(String sourcePage, String bucketName, String artworkType, int positionInBucket) {
        trackArtworkTapped(sourcePage, bucketName, artworkType, positionInBucket);
    }

    public static final void trackArtworkTapped(String sourcePage, String bucketName, String artworkType, int positionInBucket) {
        // Position within Bucket is boxed as an Integer; whatever number the caller passes is sent
        // as is.
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("Source Page", sourcePage);
        properties.put("Source Bucket", bucketName);
        properties.put("Artwork Type", artworkType);
        properties.put("Position within Bucket", Integer.valueOf(positionInBucket));
        trackEvent("Artwork Tapped", properties);
    }

    public static final void trackRecentSearchTapped(String searchedTerm) {
        HashMap<String, Object> properties = new HashMap<>();
        // The key and the value are the same fixed text. The searched term goes only to the
        // Ixtania analytics call, not into the event.
        properties.put("Tapped recent searches", "Tapped recent searches");
        trackEvent("Tapped recent searches", properties);
        IxtaniaAnalytics.sendSearchClicked(searchedTerm, "RecentSearch");
    }

    public static final void trackRegisterTapped() {
        // Uses the registrationTappedRegister constant as the event name, with no properties.
        trackEvent(registrationTappedRegister, null);
    }

    public static final void trackTncContinue() {
        trackEvent("Tapped TnC Continue", null);
    }

    public static final void trackThemeSelected(String themeName) {
        HashMap<String, Object> properties = new HashMap<>();
        // The theme name goes under the key theme_selected, and the event has the same name.
        properties.put("theme_selected", themeName);
        trackEvent("theme_selected", properties);
    }

    public static final void setUserAttribute(Context context, String attributeName, String text) {
        // Both the name and the text must be non-empty; otherwise nothing is written or logged.
        // The value goes to the profile store first, then to Amplitude as a string attribute.
        if (!TextUtils.isEmpty(attributeName) && !TextUtils.isEmpty(text)) {
            UserProfileAttributes.setAttribute(attributeName, text);
            AmplitudeTracker.setStringAttribute(context, attributeName, text);
            AppLogger.logNotice("CommonAnalytics :: attributeName = [" + attributeName + "], arg1 = [" + text + "]");
        }
    }

    public static final void setUserAttributeFlag(Context context, String attributeName, boolean flag) {
        // Only the name is checked, since a boolean cannot be empty, so false is written just like
        // true.
        if (TextUtils.isEmpty(attributeName)) {
            return;
        }
        UserProfileAttributes.setAttribute(attributeName, flag);
        AmplitudeTracker.setBooleanAttribute(context, attributeName, flag);
        AppLogger.logNotice("CommonAnalytics :: attributeName = [" + attributeName + "], arg1 = [" + flag + "]");
    }

    public static final void trackTrackPlayback(Context context, String source, Track track, long playbackDuration, long duration, String contentType, String consumptionType, int bufferTime) {
        // Forwards with newRequest true, which allows one background details lookup when the track
        // has no details yet.
        trackTrackEvent(context, source, track, playbackDuration, duration, contentType, consumptionType, true, bufferTime);
    }

    /**
     * The source argument is the event name passed to trackEvent at the end, usually the stream or
     * offlinedSong constant; the Source property itself comes from the track. If source or track
     * is null, nothing is sent.
     */
    public static final void trackTrackEvent(Context context, String source, Track track, long playbackDuration, long duration, String contentType, String consumptionType, boolean newRequest, int bufferTime) {
        HashMap<String, Object> properties = new HashMap<>();
        if (source != null) {
            // Used only to read the device model in the Stream block.
            DataManager dataManager = DataManager.getInstance(context);
            if (track != null) {
                // With newRequest true and no details, the work moves to
                // fetchTrackDetailsThenTrack, which calls back here with newRequest false. That
                // flag stops a second lookup, so a failed lookup still ends in one event, without
                // the detail fields.
                if (newRequest && track.details == null) {
                    fetchTrackDetailsThenTrack(context, source, track, playbackDuration, duration, contentType, consumptionType, bufferTime);
                    return;
                }
                // Starts as Free but is reused. The Stream block overwrites it with the connection
                // type, and the Offlined Song block overwrites it with the subscription label.
                String subscriptionValueName = "Free";
                UserPreferences userPreferences = UserPreferences.getInstance(context);
                if (track.getSourceList() != null && track.getSourceList().size() > 0) {
                    // Works on a copy so the adds and clears below leave the track's own source
                    // list unchanged.
                    ArrayList<String> sources = new ArrayList<>();
                    sources.addAll(track.getSourceList());
                    // The player-resolved name adjusts the path. Radio, recommendation and
                    // discover-right names are appended, while notification, discover and
                    // auto_play replace the whole list. Example: [home, album] with radio_mood
                    // becomes [home, album, radio_mood]; with notification it becomes
                    // [notification]; with any other name it stays [home, album].
                    String PlaManagerSource = PlayerService.resolveSourceName(track, track.getSourceSection());
                    if (!TextUtils.isEmpty(PlaManagerSource) && (PlaManagerSource.equals("radio_mood") || PlaManagerSource.equals("radio_artist") || PlaManagerSource.equals("radio_era") || PlaManagerSource.equals("recommended_songs") || PlaManagerSource.equals("discover_player_right"))) {
                        sources.add(PlaManagerSource);
                    } else if (!TextUtils.isEmpty(PlaManagerSource) && (PlaManagerSource.equals("notification") || PlaManagerSource.equals("discover") || PlaManagerSource.equals("auto_play"))) {
                        sources.clear();
                        sources.add(PlaManagerSource);
                    }
                    // Stream events get the de-duplicated, comma-joined path as Source and the
                    // last entry as Last Source; other events get only the last entry as Source.
                    // For [home, album, radio_mood], Stream gives Source "home, album, radio_mood"
                    // and Last Source radio_mood.
                    if (source.equals(stream)) {
                        properties.put(CommonAnalytics.source, joinUniqueStrings(sources));
                        properties.put(lastSource, sources.get(sources.size() - 1));
                    } else {
                        properties.put(CommonAnalytics.source, sources.get(sources.size() - 1));
                    }
                } else if (!TextUtils.isEmpty(track.getSource())) {
                    // Without a source list, the track's single source is used, and for Stream
                    // events it also becomes Last Source. If both are empty, no Source is written
                    // here.
                    properties.put(CommonAnalytics.source, track.getSource());
                    if (source.equals(stream)) {
                        properties.put(lastSource, track.getSource());
                    }
                }
                // An id or album id of 0 is treated as absent and left out.
                if (track.getId() != 0) {
                    properties.put(contentId, Long.valueOf(track.getId()));
                }
                if (track.getAlbumId() != 0) {
                    properties.put(albumId, Long.valueOf(track.getAlbumId()));
                }
                // Detail fields are added only when details are loaded; each one is skipped when
                // empty.
                if (track.details != null) {
                    if (!TextUtils.isEmpty(track.details.getTitle())) {
                        properties.put(songName, track.details.getTitle());
                    }
                    if (!TextUtils.isEmpty(track.details.getAlbumName())) {
                        // Stream events label the album as Original Album Name, and all other
                        // events as Album Name.
                        String key = albumName;
                        if (source.equals(stream)) {
                            key = originalAlbumName;
                        }
                        properties.put(key, track.details.getAlbumName());
                        // Content type id 110 marks a podcast track, and its album name is also
                        // written under podcast_album_name.
                        if (track.getContentTypeId() != null && track.getContentTypeId().equalsIgnoreCase("110")) {
                            properties.put(podcastAlbumName, track.details.getAlbumName());
                        }
                    }
                    if (!TextUtils.isEmpty(track.details.getTempo())) {
                        properties.put(tempo, track.details.getTempo());
                    }
                    if (!TextUtils.isEmpty(track.details.getSinger())) {
                        properties.put(singer, track.details.getSinger());
                    }
                    if (!TextUtils.isEmpty(track.details.getGenre())) {
                        properties.put(genre, track.details.getGenre());
                    }
                    if (!TextUtils.isEmpty(track.details.getSubGenre())) {
                        properties.put(subGenre, track.details.getSubGenre());
                    }
                    if (!TextUtils.isEmpty(track.details.getMood())) {
                        properties.put(mood, track.details.getMood());
                    }
                    if (!TextUtils.isEmpty(track.details.getLanguage())) {
                        properties.put(language, track.details.getLanguage());
                    }
                    if (!TextUtils.isEmpty(track.details.getReleaseYear())) {
                        properties.put(yearOfRelease, track.details.getReleaseYear());
                    }
                    if (!TextUtils.isEmpty(track.details.getActors())) {
                        properties.put(actor, track.details.getActors());
                    }
                    if (!TextUtils.isEmpty(track.details.getMusicDirector())) {
                        properties.put(musicDirector, track.details.getMusicDirector());
                    }
                    if (!TextUtils.isEmpty(track.details.getLyricist())) {
                        properties.put(lyricist, track.details.getLyricist());
                    }
                }
                // Stream-only block: label, bucket, playlist parent, source name, subscription and
                // login state, network, durations, device and audio quality.
                if (source.equals(stream)) {
                    if (track.details != null && !TextUtils.isEmpty(track.details.getLabel())) {
                        properties.put(label, track.details.getLabel());
                    }
                    if (!TextUtils.isEmpty(track.getBucketName())) {
                        properties.put(bucketName, track.getBucketName());
                    }
                    // Playlist id and name are added only when the parent's media type is
                    // PLAYLIST; the parent is then read as a MediaItem.
                    if (track.getParentItem() != null && track.getParentMediaType() == MediaType.PLAYLIST) {
                        properties.put(playlistId, ((MediaItem) track.getParentItem()).getId());
                        if (!TextUtils.isEmpty(((MediaItem) track.getParentItem()).getTitle())) {
                            properties.put(playlistName, ((MediaItem) track.getParentItem()).getTitle());
                        }
                    }
                    // The page name takes priority over the source name. Whichever is used passes
                    // through resolveSource, which can replace it with a favourite or search tab
                    // label.
                    if (!TextUtils.isEmpty(track.getSourcePageName())) {
                        properties.put(sourceName, resolveSource(track, track.getSourcePageName()));
                    } else if (!TextUtils.isEmpty(track.getSourceName())) {
                        properties.put(sourceName, resolveSource(track, track.getSourceName()));
                    }
                    String subscriptionValueName2;
                    // Free Trial is checked before PRO, so a user who is reported as both is
                    // labelled Free Trial.
                    if (userPreferences != null & userPreferences.isFreeTrialUser()) {
                        subscriptionValueName2 = "Free Trial";
                    } else if (userPreferences != null && userPreferences.isProUser()) {
                        subscriptionValueName2 = "PRO";
                    } else {
                        subscriptionValueName2 = "Free";
                    }
                    properties.put(subscriptionStatus, subscriptionValueName2);
                    // Connection Type is left out when the network type text is empty.
                    subscriptionValueName = AppUtils2.getNetworkType(context);
                    if (!TextUtils.isEmpty(subscriptionValueName)) {
                        properties.put(connectionType, subscriptionValueName);
                    }
                    // Logged-in users get Logged in, and everyone else gets Silent.
                    if (userPreferences != null & userPreferences.isLoggedIn()) {
                        properties.put(loginStatus, loggedIn);
                    } else {
                        properties.put(loginStatus, silent);
                    }
                    if (!TextUtils.isEmpty(consumptionType)) {
                        properties.put(CommonAnalytics.consumptionType, consumptionType);
                    }
                    // Example: playbackDuration 200 and bufferTime 15 give duration 200,
                    // duration_bg 15 and duration_fg 185. bufferTime is widened to long before the
                    // subtraction.
                    properties.put(CommonAnalytics.duration, Long.valueOf(playbackDuration));
                    properties.put(durationBg, Integer.valueOf(bufferTime));
                    properties.put(durationFg, Long.valueOf(playbackDuration - ((long) bufferTime)));
                    if (!TextUtils.isEmpty(dataManager.getDeviceInfo().getDeviceModel())) {
                        properties.put(deviceModel, dataManager.getDeviceInfo().getDeviceModel());
                    }
                    // Brand comes straight from Build.MANUFACTURER, with no empty check.
                    properties.put(deviceBrand, Build.MANUFACTURER);
                    // A Dolby flag of 1 overrides the preference and reports dolby_atmos.
                    // Otherwise streaming quality 1, 320, 128 and 32 map to Auto, HD, High and
                    // Low, and any other value reports Medium, the same mapping
                    // getAudioQualityLabel uses.
                    if (track.getDolbyFlag() != null && track.getDolbyFlag().intValue() == 1) {
                        properties.put(audioQuality, dolbyAtmos);
                    } else if (userPreferences != null) {
                        String qualityValueName = "Medium";
                        int streamingQuality = userPreferences.getStreamingQuality();
                        if (streamingQuality == 1) {
                            qualityValueName = "Auto";
                        } else if (streamingQuality == 320) {
                            qualityValueName = "HD";
                        } else if (streamingQuality == 128) {
                            qualityValueName = "High";
                        } else if (streamingQuality == 32) {
                            qualityValueName = "Low";
                        }
                        properties.put(audioQuality, qualityValueName);
                    }
                    // getDurationPercentage divides duration by 1000 but not playbackDuration, so
                    // 90 played against a duration of 180000 reports 50.
                    properties.put(percentageCompletion, getDurationPercentage(playbackDuration, duration));
                } else {
                    // Events other than Stream report the download quality preference instead of
                    // streaming quality. contentType must be non-null here because equals is
                    // called on it.
                    String qualityValueName;
                    if (userPreferences != null) {
                        // This comparison is exact and case-sensitive, unlike the apiType matches
                        // in trackApiCall. Video uses the video download preference with the same
                        // 1, 320, 128, 32 mapping and Medium otherwise.
                        if (contentType.equals(video)) {
                            qualityValueName = "Medium";
                            int videoQuality = userPreferences.getVideoDownloadQuality();
                            if (videoQuality == 1) {
                                qualityValueName = "Auto";
                            } else if (videoQuality == 320) {
                                qualityValueName = "HD";
                            } else if (videoQuality == 128) {
                                qualityValueName = "High";
                            } else if (videoQuality == 32) {
                                qualityValueName = "Low";
                            }
                            properties.put(downloadQuality, qualityValueName);
                        } else {
                            qualityValueName = "Medium";
                            int audioQuality2 = userPreferences.getAudioDownloadQuality();
                            if (audioQuality2 == 1) {
                                qualityValueName = "Auto";
                            } else if (audioQuality2 == 320) {
                                qualityValueName = "HD";
                            } else if (audioQuality2 == 128) {
                                qualityValueName = "High";
                            } else if (audioQuality2 == 32) {
                                qualityValueName = "Low";
                            }
                            properties.put(downloadQuality, qualityValueName);
                        }
                    }
                    // A non-empty download source replaces whatever Source the source list set
                    // above.
                    if (!TextUtils.isEmpty(track.getDownloadSource())) {
                        properties.put(CommonAnalytics.source, track.getDownloadSource());
                    }
                }
                // Podcast status is taken from the track's own content type id first, then from
                // its track details. If either is 110, the caller's contentType is replaced with
                // Podcast.
                if (track.getContentTypeId() != null && track.getContentTypeId().equalsIgnoreCase("110")) {
                    properties.put(CommonAnalytics.contentType, podcast);
                } else if (track.getTrackDetails().getContentTypeId() != null && track.getTrackDetails().getContentTypeId().equalsIgnoreCase("110")) {
                    properties.put(CommonAnalytics.contentType, podcast);
                } else {
                    properties.put(CommonAnalytics.contentType, contentType);
                }
                // Secondary sinks are fed before the main event. Stream goes to the bundle helper
                // and to MoEngage as Stream; Offlined Song gets extra properties and goes to
                // MoEngage as offlined_song. The same map object is passed to each.
                if (source.equals(stream)) {
                    BundleHelper.trackStream(context, properties);
                    MoEngageEventTracker.trackEvent(new AnalyticsEvent(stream, properties));
                } else if (source.equals(offlinedSong)) {
                    boolean hasPreferences = userPreferences != null;
                    if (userPreferences.isFreeTrialUser() & hasPreferences) {
                        subscriptionValueName = "Free Trial";
                    } else if (userPreferences == null || !userPreferences.isProUser()) {
                        subscriptionValueName = "Free";
                    } else {
                        subscriptionValueName = "PRO";
                    }
                    properties.put(subscriptionStatus, subscriptionValueName);
                    // Same playlist and source-name rules as the Stream block, applied here
                    // because that block is skipped for other events.
                    if (track.getParentItem() != null && track.getParentMediaType() == MediaType.PLAYLIST) {
                        properties.put(playlistId, ((MediaItem) track.getParentItem()).getId());
                        if (!TextUtils.isEmpty(((MediaItem) track.getParentItem()).getTitle())) {
                            properties.put(playlistName, ((MediaItem) track.getParentItem()).getTitle());
                        }
                    }
                    if (!TextUtils.isEmpty(track.getSourcePageName())) {
                        properties.put(sourceName, resolveSource(track, track.getSourcePageName()));
                    } else if (!TextUtils.isEmpty(track.getSourceName())) {
                        properties.put(sourceName, resolveSource(track, track.getSourceName()));
                    }
                    // Podcast host comes from the track when its own id is 110, otherwise from its
                    // details when their id is 110. Other tracks get no host entry.
                    if (track.getContentTypeId() != null && track.getContentTypeId().equalsIgnoreCase("110")) {
                        properties.put(podcastHost, track.getPodcastHost());
                    } else if (track.getTrackDetails().getContentTypeId() != null && track.getTrackDetails().getContentTypeId().equalsIgnoreCase("110")) {
                        properties.put(podcastHost, track.getTrackDetails().getPodcastHost());
                    }
                    MoEngageEventTracker.trackEvent(new AnalyticsEvent("offlined_song", properties));
                }
                // Every path that reaches here sends the main event, named by the source argument.
                trackEvent(source, properties);
                // For podcast tracks, the playback position is also sent through the data manager.
                // The listener ignores start, success and failure, so the result has no effect on
                // the event already sent. The arguments are the track id as text, duration, and
                // playbackDuration multiplied by 1000.
                if (track.getContentTypeId() != null && track.getContentTypeId().equalsIgnoreCase("110")) {
                    DataManager.getInstance(context).fetchPlaybackHistory(new ResponseListener() {
                        @Override
                        public void onStart(int resultCode) {
                        }

                        @Override
                        public void onSuccess(int resultCode, Map<String, Object> objects) {
                        }

                        @Override
                        public void onFailure(int resultCode, ApiClient.ErrorType errorType, String errorMessage) {
                        }
                    }, String.valueOf(track.getId()), (long) duration, ((long) playbackDuration) * 1000);
                }
            }
        }
    }

    public static final void trackCustomEvent(Context context, String eventName, HashMap<String, Object> properties) {
        // An empty name or a null map is ignored. A Stream event also goes to the bundle helper,
        // as in playback tracking.
        if (TextUtils.isEmpty(eventName) || properties == null) {
            return;
        }
        trackEvent(eventName, properties);
        if (eventName.equals(stream)) {
            BundleHelper.trackStream(context, properties);
        }
    }

    public static final void trackAnalyticsEvent(String eventName, HashMap<String, Object> properties) {
        // Bypasses trackEvent, so profile attributes are not applied for this event. The log uses
        // the map's own toString, and a null map logs as null.
        AmplitudeTracker.logEvent(eventName, properties);
        AppLogger.logNotice("CommonAnalytics :: Event = [" + eventName + "]" + properties);
    }

    /**
     * obj is the details object, read according to type, and mediaItem is the fallback used when
     * obj is null. An empty str falls back to the last source from SourceManager.
     */
    public static final void trackFavourited(MediaType type, Object obj, Object mediaItem, String str) {
        HashMap<String, Object> properties = new HashMap<>();
        String source = str;
        if (TextUtils.isEmpty(source)) {
            source = SourceManager.getLastSource();
        }
        // Any exception is reported, including one from reading obj as a class that type does not
        // match. The MoEngage event after the branches is then skipped, because it sits inside the
        // try.
        try {
            MediaSetDetails details;
            MediaItem item;
            MediaTrackDetails detail;
            // Video playlists read obj as a MediaItem and have no fallback, so a null obj ends in
            // a reported exception and no event.
            if (type == MediaType.VIDEO_PLAYLIST) {
                item = (MediaItem) obj;
                properties.put(contentId, item.getId());
                // type.toString() is only checked for emptiness; the Category value comes from
                // MediaType.getMediaItemName.
                if (!TextUtils.isEmpty(type.toString())) {
                    properties.put("Category", MediaType.getMediaItemName(type));
                }
                if (!TextUtils.isEmpty(item.getTitle())) {
                    properties.put(name, item.getTitle());
                }
                if (!TextUtils.isEmpty(item.getLanguage())) {
                    properties.put(language, item.getLanguage());
                }
                if (!TextUtils.isEmpty(source)) {
                    properties.put(CommonAnalytics.source, source);
                }
                trackEvent("Favourited", properties);
            } else if (type == MediaType.ALBUM || type == MediaType.PLAYLIST) {
                // Albums and playlists read MediaSetDetails when obj is present and otherwise a
                // MediaItem in mediaItem. With neither, no Favourited event is sent in this
                // branch.
                details = (MediaSetDetails) obj;
                if (obj != null) {
                    properties.put(contentId, details.getContentId());
                    if (!TextUtils.isEmpty(type.toString())) {
                        properties.put("Category", MediaType.getMediaItemName(type));
                    }
                    if (!TextUtils.isEmpty(details.getTitle())) {
                        properties.put(name, details.getTitle());
                    }
                    if (!TextUtils.isEmpty(details.getLanguage())) {
                        properties.put(language, details.getLanguage());
                    }
                    if (!TextUtils.isEmpty(details.getReleaseYear())) {
                        properties.put(yearOfRelease, details.getReleaseYear());
                    }
                    if (!TextUtils.isEmpty(source)) {
                        properties.put(CommonAnalytics.source, source);
                    }
                    trackEvent("Favourited", properties);
                } else if (mediaItem != null && (mediaItem instanceof MediaItem)) {
                    item = (MediaItem) mediaItem;
                    properties.put(contentId, item.getId());
                    if (!TextUtils.isEmpty(type.toString())) {
                        properties.put("Category", MediaType.getMediaItemName(type));
                    }
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        properties.put(name, item.getTitle());
                    }
                    if (!TextUtils.isEmpty(item.getLanguage())) {
                        properties.put(language, item.getLanguage());
                    }
                    if (!TextUtils.isEmpty(source)) {
                        properties.put(CommonAnalytics.source, source);
                    }
                    trackEvent("Favourited", properties);
                }
            } else if (type == MediaType.TRACK || type == MediaType.VIDEO || type == MediaType.ARTIST || type == MediaType.ARTIST_OLD || type == MediaType.PODCAST) {
                // Tracks, videos, artists and podcasts read MediaTrackDetails from obj, or else
                // the MediaItem fallback. Unlike the other branches, the Favourited event below is
                // sent even when both are null, and then with an empty map.
                detail = (MediaTrackDetails) obj;
                if (obj != null) {
                    // Category: content type id 109 or 110 gives the PODCAST enum text, and any
                    // other id, or none, gives the media item name for type. Example: a track with
                    // id 109 is categorised as a podcast even though type is TRACK.
                    if (!(((MediaTrackDetails) obj).getContentTypeId() == null || !((MediaTrackDetails) obj).getContentTypeId().equalsIgnoreCase("109"))) {
                        if (!TextUtils.isEmpty(type.toString())) {
                            properties.put("Category", MediaType.PODCAST.toString());
                        }
                    } else if (((MediaTrackDetails) obj).getContentTypeId() == null || !((MediaTrackDetails) obj).getContentTypeId().equalsIgnoreCase("110")) {
                        if (!TextUtils.isEmpty(type.toString())) {
                            properties.put("Category", MediaType.getMediaItemName(type));
                        }
                    } else if (!TextUtils.isEmpty(type.toString())) {
                        properties.put("Category", MediaType.PODCAST.toString());
                    }
                    if ((type == MediaType.ARTIST || type == MediaType.ARTIST_OLD) && obj != null && !TextUtils.isEmpty(((MediaItem) obj).getTitle())) {
                        properties.put(name, ((MediaTrackDetails) obj).getTitle());
                    }
                    // Podcast host is written for PODCAST type or an id of 109 or 110, even when
                    // the host value is empty or null.
                    if (type == MediaType.PODCAST || ((MediaTrackDetails) obj).getContentTypeId() != null && (((MediaTrackDetails) obj).getContentTypeId().equalsIgnoreCase("109") || ((MediaTrackDetails) obj).getContentTypeId().equalsIgnoreCase("110"))) {
                        properties.put(podcastHost, ((MediaTrackDetails) obj).getPodcastHost());
                    }
                    if (!TextUtils.isEmpty(source)) {
                        properties.put(CommonAnalytics.source, source);
                    }
                    // The detail fields overwrite Name with the details title whenever it is
                    // non-empty, so the artist-specific Name set above does not stay separate.
                    if (detail != null) {
                        properties.put(contentId, detail.getId());
                        if (!TextUtils.isEmpty(detail.getTitle())) {
                            properties.put(name, detail.getTitle());
                        }
                        if (!TextUtils.isEmpty(detail.getSinger())) {
                            properties.put(singer, detail.getSinger());
                        }
                        if (!TextUtils.isEmpty(detail.getTempo())) {
                            properties.put(tempo, detail.getTempo());
                        }
                        if (!TextUtils.isEmpty(detail.getGenre())) {
                            properties.put(genre, detail.getGenre());
                        }
                        if (!TextUtils.isEmpty(detail.getMood())) {
                            properties.put(mood, detail.getMood());
                        }
                        if (!TextUtils.isEmpty(detail.getLanguage())) {
                            properties.put(language, detail.getLanguage());
                        }
                        if (!TextUtils.isEmpty(detail.getReleaseYear())) {
                            properties.put(yearOfRelease, detail.getReleaseYear());
                        }
                        if (!TextUtils.isEmpty(detail.getActors())) {
                            properties.put(actor, detail.getActors());
                        }
                        if (!TextUtils.isEmpty(detail.getMusicDirector())) {
                            properties.put(musicDirector, detail.getMusicDirector());
                        }
                        if (!TextUtils.isEmpty(detail.getLyricist())) {
                            properties.put(lyricist, detail.getLyricist());
                        }
                    }
                } else if (!(mediaItem == null || !(mediaItem instanceof MediaItem))) {
                    // Fallback item: Category is set only for podcast ids 109 or 110, and Source
                    // is not added on this path.
                    MediaItem mediaItem2 = (MediaItem) mediaItem;
                    properties.put(contentId, mediaItem2.getId());
                    if (!TextUtils.isEmpty(mediaItem2.getTitle())) {
                        properties.put(name, mediaItem2.getTitle());
                    }
                    if (mediaItem2.getContentTypeId() != null && (mediaItem2.getContentTypeId().equalsIgnoreCase("109") || mediaItem2.getContentTypeId().equalsIgnoreCase("110"))) {
                        if (!TextUtils.isEmpty(type.toString())) {
                            properties.put("Category", MediaType.PODCAST.toString());
                        }
                        properties.put(podcastHost, mediaItem2.getPodcastHost());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getSinger())) {
                        properties.put(singer, mediaItem2.getSinger());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getGenre())) {
                        properties.put(genre, mediaItem2.getGenre());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getLanguage())) {
                        properties.put(language, mediaItem2.getLanguage());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getReleaseYear())) {
                        properties.put(yearOfRelease, mediaItem2.getReleaseYear());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getActors())) {
                        properties.put(actor, mediaItem2.getActors());
                    }
                    if (!TextUtils.isEmpty(mediaItem2.getMusicDirector())) {
                        properties.put(musicDirector, mediaItem2.getMusicDirector());
                    }
                    // An album id of 0 is treated as absent.
                    if (mediaItem2.getAlbumId() != 0) {
                        properties.put(albumId, Long.valueOf(mediaItem2.getAlbumId()));
                    }
                }
                trackEvent("Favourited", properties);
            }
            // Sent after every branch with whatever map was built, including an empty one when
            // type matched no branch or no object was available.
            MoEngageEventTracker.trackEvent(new AnalyticsEvent("favourited", properties));
        } catch (Exception exception) {
            AppLogger.reportException(exception);
        }
    }

    public static void setUserDetail(Context context, String attributeName, String value) {
        try {
            // An empty name or value is ignored. Otherwise the text goes to the profile store and
            // then to Amplitude, and exceptions are reported instead of propagating.
            if (TextUtils.isEmpty(attributeName) || TextUtils.isEmpty(value)) {
                return;
            }
            UserProfileAttributes.setAttributeText(context, attributeName, value);
            AmplitudeTracker.sendAttribute(context, attributeName, value);
        } catch (Exception exception) {
            AppLogger.reportException(exception);
        }
    }

    public static final void trackAddedToPlaylist(String playlistName, Track track) {
        HashMap<String, Object> properties = new HashMap<>();
        // Nothing is sent without both a track and a playlist name. An empty name passes this
        // check but is then left out of the map.
        if (track != null && playlistName != null) {
            try {
                // Non-podcasts carry the title as Content Name; podcasts, with id 110, get Content
                // Type Podcast and the title as Podcast Name. The later Content Name line adds the
                // title for podcasts too.
                if (track.getContentTypeId() == null || !track.getContentTypeId().equalsIgnoreCase("110")) {
                    if (!TextUtils.isEmpty(track.getTitle())) {
                        properties.put("Content Name", track.getTitle());
                    }
                } else {
                    properties.put(CommonAnalytics.contentType, "Podcast");
                    if (!TextUtils.isEmpty(track.getTitle())) {
                        properties.put("Podcast Name", track.getTitle());
                    }
                }
                // Content ID is always added, as a Long, even when it is 0.
                properties.put("Content ID", Long.valueOf(track.getId()));
                if (!TextUtils.isEmpty(playlistName)) {
                    properties.put("Playlist Name", playlistName);
                }
                if (!TextUtils.isEmpty(track.getTitle())) {
                    properties.put("Content Name", track.getTitle());
                }
                // Singer is read from the track itself but only when details are loaded.
                if (track.details != null && !TextUtils.isEmpty(track.getSinger())) {
                    properties.put("Singer", track.getSinger());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getGenre()))) {
                    properties.put(genre, track.details.getGenre());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getTempo()))) {
                    properties.put(tempo, track.details.getTempo());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getMood()))) {
                    properties.put(mood, track.details.getMood());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getLanguage()))) {
                    properties.put(language, track.details.getLanguage());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getReleaseYear()))) {
                    properties.put(yearOfRelease, track.details.getReleaseYear());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getActors()))) {
                    properties.put(actor, track.details.getActors());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getMusicDirector()))) {
                    properties.put(musicDirector, track.details.getMusicDirector());
                }
                if (!(track.details == null || TextUtils.isEmpty(track.details.getLyricist()))) {
                    properties.put(lyricist, track.details.getLyricist());
                }
                // Both sinks get the same map. An exception while building it is reported, and
                // then neither event is sent.
                trackEvent("Added to Playlist", properties);
                MoEngageEventTracker.trackEvent(new AnalyticsEvent("added_to_playlist", properties));
            } catch (Exception exception) {
                AppLogger.reportException(exception);
            }
        }
    }

    public static final void trackAppLaunch(String sourceName) {
        HashMap<String, Object> properties = new HashMap<>();
        // The same map goes to the main App Launch event and to MoEngage as app_launch.
        properties.put("Source", sourceName);
        trackEvent("App Launch", properties);
        MoEngageEventTracker.trackEvent(new AnalyticsEvent("app_launch", properties));
    }

    public static final void trackBucketSwiped(String sourcePage, String bucketName, int lastVisible) {
        HashMap<String, Object> properties = new HashMap<>();
        // The bucket name is stored under the key bucket swiped.
        properties.put("bucket swiped", bucketName);
        properties.put("Last visible Position within Bucket", Integer.valueOf(lastVisible));
        trackEvent("Bucket Swiped", properties);
        // The position goes to the main event as a number and to the Ixtania analytics call as a
        // string. The source page is sent only to Ixtania analytics.
        IxtaniaAnalytics.sendBucketSwiped(sourcePage, bucketName, String.valueOf(lastVisible));
    }

    public static final void trackPopularSearchClicked(String searchedTerm) {
        HashMap<String, Object> properties = new HashMap<>();
        // Works like trackRecentSearchTapped: a fixed key and value in the event, with the term
        // sent only to Ixtania analytics, labelled Popular Search.
        properties.put("Clicked Popular Search", "Clicked Popular Search");
        trackEvent("Clicked Popular Search", properties);
        IxtaniaAnalytics.sendSearchClicked(searchedTerm, "Popular Search");
    }

    public static final void trackSearchClicked(String source) {
        HashMap<String, Object> properties = new HashMap<>();
        // The source is sent under the shared Source key, with no empty check.
        properties.put(CommonAnalytics.source, source);
        trackEvent("Clicked Searched", properties);
    }

    public static final void trackPlaylistCreated(String playlistName) {
        // Delegates using the last source known to SourceManager.
        trackPlaylistCreatedWithSource(playlistName, SourceManager.getLastSource());
    }

    public static final void trackPlaylistCreatedWithSource(String playlistName, String source) {
        HashMap<String, Object> properties = new HashMap<>();
        // Content Type is fixed to Audio here, and Source is left out when empty. The MoEngage
        // user attribute created_a_playlist is set to the string true before either event is sent.
        properties.put("Playlist Name", playlistName);
        properties.put("Content Type", "Audio");
        if (!TextUtils.isEmpty(source)) {
            properties.put(CommonAnalytics.source, source);
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("created_a_playlist", "true");
        MoEngageEventTracker.setUserAttributes(attributes);
        trackEvent("Created Playlist", properties);
        MoEngageEventTracker.trackEvent(new AnalyticsEvent("created_playlist", properties));
    }

    public static final void trackPlaylistCreatedWithType(String playlistName, String contentType, String playListType) {
        HashMap<String, Object> properties = new HashMap<>();
        // Same as the source variant, except that Content Type comes from the caller and Source is
        // read from SourceManager's last source, once for the check and once for the value.
        properties.put("Playlist Name", playlistName);
        properties.put("Content Type", contentType);
        if (!TextUtils.isEmpty(SourceManager.getLastSource())) {
            properties.put(CommonAnalytics.source, SourceManager.getLastSource());
        }
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("created_a_playlist", "true");
        MoEngageEventTracker.setUserAttributes(attributes);
        trackEvent("Created Playlist", properties);
        MoEngageEventTracker.trackEvent(new AnalyticsEvent("created_playlist", properties));
    }

    public static final void trackDetailPageSwipe(String source, String type) {
        HashMap<String, Object> properties = new HashMap<>();
        // The type argument is sent as Direction.
        properties.put("Source", source);
        properties.put("Direction", type);
        trackEvent("Detail_page_Swipe", properties);
    }

    // The played duration is used as given; only the total duration is converted from milliseconds.
    public static String getDurationPercentage(long restingDuration, long pastDuration) {
        // pastDuration / 1000L is integer division done before widening, so 180999 counts as 180.
        // Example: restingDuration 90 and pastDuration 180000 give 90 / 180 * 100 = 50.0, rounded
        // to 50 and returned as the text 50.
        double totalDuration = pastDuration / 1000L;
        double playedDuration = restingDuration;
        double percValue = ((playedDuration - 0.0d) / (totalDuration - 0.0d)) * 100.0d;
        // Math.round rounds halves up, so 33.5 becomes 34, and the long result is narrowed to int.
        // The value is not clamped, so playing longer than the total gives more than 100.
        int percentage = (int) Math.round(percValue);
        AppLogger.logNotice("getDurationToPercentage ::: " + totalDuration + " :: " + playedDuration + " :: " + percValue + " :: " + percentage);
        return String.valueOf(percentage);
    }

    /**
     * Maps a track's source section and sub-section to a MusicTab label, or null when none
     * applies. Search is checked first, then favourites, auto and similar tab, so a search section
     * with a favorites sub-section gets a search label. A null section or sub-section throws
     * inside the try, and the method then returns null.
     */
    public static String getFavoriteSourcePage(Track track) {
        try {
            // Search match: either field equals the PageSource search name or the SearchTabType
            // Search name.
            if (!track.getSourceSection().equals(PageSource.search.toString()) && !track.getSourceSection().equals(SearchTabType.Search.toString()) && !track.getSourceSubSection().equals(PageSource.search.toString()) && !track.getSourceSubSection().equals(SearchTabType.Search.toString())) {
                // Favourites match: either field equals favorites, or the section alone equals one
                // of the my_favorites pages.
                if (!track.getSourceSection().equals(PageSource.favorites.toString()) && !track.getSourceSubSection().equals(PageSource.favorites.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_albums.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_artists.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_playlists.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_songs.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_video_playlists.toString()) && !track.getSourceSection().equals(PageSource.my_favorites_videos.toString())) {
                    // Auto match on either field, checked only after search and favourites failed.
                    if (!track.getSourceSection().equals(PageSource.auto.toString()) && !track.getSourceSubSection().equals(PageSource.auto.toString())) {
                        // Similar tab match on either field. If nothing matched, the result is
                        // null.
                        if (!track.getSourceSection().equals(PageSource.similar_tab.toString()) && !track.getSourceSubSection().equals(PageSource.similar_tab.toString())) {
                            return null;
                        }
                        return MusicTab.Similar_Tab.toString();
                    }
                    return MusicTab.Auto.toString();
                }
                // Favourite artists win when the parent is ARTIST_OLD or the section is
                // my_favorites_artists. Otherwise the parent type picks playlists, albums or
                // songs, and any other parent gives null.
                if (track.getParentMediaType() != MediaType.ARTIST_OLD && !track.getSourceSection().equals(PageSource.my_favorites_artists.toString())) {
                    if (track.getParentMediaType() == MediaType.PLAYLIST)
                        return MusicTab.Favorite_Playlists.toString();
                    if (track.getParentMediaType() == MediaType.ALBUM)
                        return MusicTab.Favorite_Albums.toString();
                    if (track.getParentMediaType() == MediaType.TRACK)
                        return MusicTab.Favorite_Songs.toString();
                    return null;
                }
                return MusicTab.Favorite_Artists.toString();
            } else if (track.getParentMediaType() == MediaType.PLAYLIST)
                return MusicTab.Search_Playlists.toString();
            else if (track.getParentMediaType() == MediaType.ALBUM)
                return MusicTab.Search_Albums.toString();
            else if (track.getParentMediaType() == MediaType.TRACK)
                return MusicTab.Search_Songs.toString();
            // A search track whose parent is not a playlist, album or track gets no label.
            return null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static String resolveSource(Track track, String str) {
        // Returns the tab label from getFavoriteSourcePage when the track has a section and the
        // label is non-empty; otherwise str is returned unchanged. Example: section
        // my_favorites_albums with an ALBUM parent gives Favorite_Albums' text instead of str.
        if (!TextUtils.isEmpty(track.getSourceSection())) {
            String srcPage = getFavoriteSourcePage(track);
            if (!TextUtils.isEmpty(srcPage)) {
                return srcPage;
            }
        }
        return str;
    }

    public static String joinUniqueStrings(List<String> strings) {
        // Keeps first occurrences in order and joins them with a comma and space. Example: [home,
        // album, home] gives "home, album", and an empty list gives an empty string.
        List<String> uniques = new ArrayList<>();
        StringBuilder result = new StringBuilder();
        for (String item : strings) {
            if (!uniques.contains(item)) {
                result.append(item + ", ");
                uniques.add(item);
            }
        }
        // The regex is anchored at the end, so only the final separator is removed and any comma
        // inside an item stays.
        return result.toString().replaceAll(", $", "");
    }

    public static String getAudioQualityLabel(int qualityType) {
        // 1, 320, 128 and 32 map to Auto, HD, High and Low; any other value, such as 0 or 64,
        // gives Medium.
        String qualityValueName = "Medium";
        int audioQuality = qualityType;
        if (audioQuality == 1) {
            qualityValueName = "Auto";
        } else if (audioQuality == 320) {
            qualityValueName = "HD";
        } else if (audioQuality == 128) {
            qualityValueName = "High";
        } else if (audioQuality == 32) {
            qualityValueName = "Low";
        }
        return qualityValueName;
    }

    public static void initAnalytics(Context context) {
        // Clears the profile attribute store for this context.
        UserProfileAttributes.clearAttributes(context);
    }

    public static final void trackLanguageChanged() {
        trackEvent("Language Changed", null);
    }

    public static final void trackLanguageSelected(String languageName, String str) {
        HashMap<String, Object> properties = new HashMap<>();
        // The language name goes under Language Chosen and str under Source, both as given.
        properties.put("Language Chosen", languageName);
        properties.put("Source", str);
        trackEvent("Language Selected", properties);
    }

    // Loads the missing track details in the background, then tracks the event without another lookup.
    private static void fetchTrackDetailsThenTrack(final Context context, final String source, final Track track, final long playbackDuration, final long duration, final String contentType, final String consumptionType, final int bufferTime) {
        // The lookup and the follow-up event both run on the executor's thread rather than the
        // caller's, so the event is sent later and track.details is set from that thread.
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds a TRACK media item with only the track id, album id and source
                    // section filled in; the other fields are null.
                    MediaItem mediaItem = new MediaItem(track.getId(), null, null, null, null, null, MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSourceSection());
                    mediaItem.setContentTypeId(track.getContentTypeId());
                    // Video content switches to the video endpoint key and asks for a single image
                    // size; music asks for three sizes, comma-separated, in the order 2, 3, 1.
                    if (contentType.equals(video)) {
                        mediaItem.setMediaContentType(MediaContentType.VIDEO);
                    } else {
                        mediaItem.setMediaContentType(MediaContentType.MUSIC);
                    }
                    DataManager dataManager = DataManager.getInstance(context);
                    AppInfo appInfo = dataManager.getEndpoints();
                    // Defaults to the server URL and is replaced only for video.
                    String sourceId = appInfo.getServerUrl();
                    String str = "";
                    if (mediaItem.getMediaContentType() == MediaContentType.VIDEO) {
                        sourceId = dataManager.getPreferences().getVideoEndpointKey();
                        str = AdUnitResolver.getImageSize(1, DataManager.getCachedDensity());
                    } else {
                        str = AdUnitResolver.getImageSize(2, DataManager.getCachedDensity()) + "," + AdUnitResolver.getImageSize(3, DataManager.getCachedDensity()) + "," + AdUnitResolver.getImageSize(1, DataManager.getCachedDensity());
                    }
                    TrackDetailsRequest2 request = new TrackDetailsRequest2(sourceId, appInfo.getAuthKey(), dataManager.getPreferences().getUserId(), mediaItem, null, str);
                    // The request runs synchronously on this background thread.
                    ApiClient.ApiResponse response = new ApiClient().performRequest(request, context);
                    AppLogger.logNotice("loadTrackDetail Response:" + response);
                    if (response != null) {
                        // Details are taken from the response_key_media_details entry. A null
                        // response leaves track.details as it was.
                        MediaTrackDetails details = (MediaTrackDetails) request.parseResponse(response).get("response_key_media_details");
                        track.details = details;
                    }
                } catch (ConnectionException ex) {
                    // Every failure is reported and caught here so that the event below still
                    // runs.
                    AppLogger.reportException(ex);
                } catch (ParsingException ex) {
                    AppLogger.reportException(ex);
                } catch (InterruptedRequestException ex) {
                    AppLogger.reportException(ex);
                } catch (AuthException ex) {
                    AppLogger.reportException(ex);
                } catch (Exception exception) {
                    AppLogger.reportException(exception);
                }
                // Calls back with newRequest false so no second lookup starts, even if the details
                // are still null.
                trackTrackEvent(context, source, track, playbackDuration, duration, contentType, consumptionType, false, bufferTime);
            }
        });
    }
}
