/*
 * Fetches the home configuration for the installed app version and saves each endpoint it names
 * into UserPreferences. buildUrl must run before parseResponse, because it stores the Context that
 * parseResponse uses to reach UserPreferences. On success the caller receives an empty map; the
 * useful result is the change to preferences. Each known key in the top-level JSON object is
 * copied only when it is present, so a reply with fewer keys leaves the other stored values as
 * they were.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MoodsRequest extends BaseRequest {
    private final String baseUrl;
    private final String tag;
    /**
     * Set by buildUrl and read by parseResponse; it is null until buildUrl has run.
     */
    private Context context;

    /**
     * The tag is kept as given and handed back by getTag.
     */
    public MoodsRequest(String baseUrl, String tag) {
        this.baseUrl = baseUrl;
        this.tag = tag;
    }

    @Override
    public int getRequestCode() {
        return 200401;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrl(Context context) {
        this.context = context;

        // Falls back to 0 when the package lookup throws. The failure is only printed, and the URL
        // is still built with app_version=0.
        int intCode = 0;
        try {
            intCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        int code = intCode;
        return (baseUrl.replace("api.streaming.example", "capi.streaming.example") + "music_home.php?pt=android&device_os=android&app_version=" + code + "&podcast=1");
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, ServerException, InterruptedRequestException {
        JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON_TYPE);
        Map<String, Object> resultMap = new HashMap<>();
        // An interrupted thread stops here, before any preference is written.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        try {
            // TextUtils.isEmpty covers both null and empty text. Either one returns the empty map
            // without touching preferences.
            if (!TextUtils.isEmpty(apiResponse.response)) {
                // Stores every endpoint URL delivered by the home configuration
                JSONObject jsonObject = new JSONObject(apiResponse.response);
                // The body must parse as a JSON object. An array or plain text throws before any
                // preference is written and ends as a ParsingException. The preferences instance
                // comes from the Context saved by buildUrl.
                UserPreferences userPreferences = UserPreferences.getInstance(context);
                // Every block below follows one pattern: has guards getString, so an absent key
                // never throws and never calls its setter. The blocks run in order. If a setter
                // throws partway, the setters above it have already run and those below it do not.
                if (jsonObject.has("STORE_API")) {
                    userPreferences.setStoreApi(jsonObject.getString("STORE_API"));
                }
                // CATEGORY_HOME, CATEGORY_RADIO and CATEGORY_VIDEO each go to their own category
                // setter. The video category is separate from VIDEO_LIST and VIDEO_DETAIL further
                // down.
                if (jsonObject.has("CATEGORY_HOME")) {
                    userPreferences.setCategoryHome(jsonObject.getString("CATEGORY_HOME"));
                }
                if (jsonObject.has("CATEGORY_RADIO")) {
                    userPreferences.setCategoryRadio(jsonObject.getString("CATEGORY_RADIO"));
                }
                if (jsonObject.has("CATEGORY_VIDEO")) {
                    userPreferences.setCategoryVideo(jsonObject.getString("CATEGORY_VIDEO"));
                }
                // LANGUAGE and USER_LANG_PREF are separate keys with separate setters; one does
                // not fill in for the other.
                if (jsonObject.has("LANGUAGE")) {
                    userPreferences.setLanguage(jsonObject.getString("LANGUAGE"));
                }
                if (jsonObject.has("BUCKET_VIEW")) {
                    userPreferences.setBucketView(jsonObject.getString("BUCKET_VIEW"));
                }
                if (jsonObject.has("USER_LANG_PREF")) {
                    userPreferences.setUserLangPref(jsonObject.getString("USER_LANG_PREF"));
                }
                if (jsonObject.has("LIVERADIO_LIST")) {
                    userPreferences.setLiveRadioList(jsonObject.getString("LIVERADIO_LIST"));
                }
                if (jsonObject.has("VIDEO_LIST")) {
                    userPreferences.setVideoList(jsonObject.getString("VIDEO_LIST"));
                }
                if (jsonObject.has("VIDEO_DETAIL")) {
                    userPreferences.setVideoDetail(jsonObject.getString("VIDEO_DETAIL"));
                }
                if (jsonObject.has("HASH_LIST")) {
                    userPreferences.setHashList(jsonObject.getString("HASH_LIST"));
                }
                if (jsonObject.has("POPULAR_KEYWORD")) {
                    userPreferences.setPopularKeyword(jsonObject.getString("POPULAR_KEYWORD"));
                }
                // EPOCH is read with getString and stored as text, like every other key here.
                if (jsonObject.has("EPOCH")) {
                    userPreferences.setEpoch(jsonObject.getString("EPOCH"));
                }
                // The three playlist listing keys, category, genre and tag, are stored separately,
                // as is VIDEO_PLAYLIST_DETAIL.
                if (jsonObject.has("CATEGORY_PLAYLIST")) {
                    userPreferences.setCategoryPlaylist(jsonObject.getString("CATEGORY_PLAYLIST"));
                }
                if (jsonObject.has("PLAYLIST_LISTING_GENRE")) {
                    userPreferences.setPlaylistListingGenre(jsonObject.getString("PLAYLIST_LISTING_GENRE"));
                }
                if (jsonObject.has("PLAYLIST_LISTING_TAG")) {
                    userPreferences.setPlaylistListingTag(jsonObject.getString("PLAYLIST_LISTING_TAG"));
                }
                if (jsonObject.has("VIDEO_PLAYLIST_DETAIL")) {
                    userPreferences.setVideoPlaylistDetail(jsonObject.getString("VIDEO_PLAYLIST_DETAIL"));
                }
                if (jsonObject.has("MOOD_RADIO_SONG_LIST")) {
                    userPreferences.setMoodRadioSongList(jsonObject.getString("MOOD_RADIO_SONG_LIST"));
                }
                if (jsonObject.has("ARTIST_DETAIL")) {
                    userPreferences.setArtistDetail(jsonObject.getString("ARTIST_DETAIL"));
                }
                if (jsonObject.has("ARTIST_BUCKET")) {
                    userPreferences.setArtistBucket(jsonObject.getString("ARTIST_BUCKET"));
                }
                // Follow and unfollow arrive as two separate entries, so a reply may update one
                // without the other.
                if (jsonObject.has("FOLLOW_ARTIST")) {
                    userPreferences.setFollowArtist(jsonObject.getString("FOLLOW_ARTIST"));
                }
                if (jsonObject.has("UNFOLLOW_ARTIST")) {
                    userPreferences.setUnfollowArtist(jsonObject.getString("UNFOLLOW_ARTIST"));
                }
                if (jsonObject.has("USER_FOLLOWED_ARTIST")) {
                    userPreferences.setUserFollowedArtist(jsonObject.getString("USER_FOLLOWED_ARTIST"));
                }
                if (jsonObject.has("ARTIST_MORE_BUCKET")) {
                    userPreferences.setArtistMoreBucket(jsonObject.getString("ARTIST_MORE_BUCKET"));
                }
                // CONTENT_FAVOURITE uses the British spelling in both the key and the setter name,
                // so a search for the other spelling finds neither.
                if (jsonObject.has("CONTENT_FAVOURITE")) {
                    userPreferences.setContentFavourite(jsonObject.getString("CONTENT_FAVOURITE"));
                }
                if (jsonObject.has("LINEARBUCKET_V1")) {
                    userPreferences.setLinearBucketV1(jsonObject.getString("LINEARBUCKET_V1"));
                }
                // Recommendation endpoints for artists, songs, general recommendations and browse
                // playlists are stored here in their plain form; their suffixed variants follow
                // later.
                if (jsonObject.has("USER_REC_ARTIST")) {
                    userPreferences.setUserRecArtist(jsonObject.getString("USER_REC_ARTIST"));
                }
                if (jsonObject.has("USER_REC_SONGS")) {
                    userPreferences.setUserRecSongs(jsonObject.getString("USER_REC_SONGS"));
                }
                if (jsonObject.has("USER_RECOMMENDED")) {
                    userPreferences.setUserRecommended(jsonObject.getString("USER_RECOMMENDED"));
                }
                if (jsonObject.has("RECOMMENDED_BROWSE_PLAYLIST")) {
                    userPreferences.setRecommendedBrowsePlaylist(jsonObject.getString("RECOMMENDED_BROWSE_PLAYLIST"));
                }
                if (jsonObject.has("CONTENT_PLAY_COUNT")) {
                    userPreferences.setContentPlayCount(jsonObject.getString("CONTENT_PLAY_COUNT"));
                }
                if (jsonObject.has("RECOMMENDED_FOR_YOU")) {
                    userPreferences.setRecommendedForYou(jsonObject.getString("RECOMMENDED_FOR_YOU"));
                }
                // The search keys come in pairs, each plain key with an _ES partner, and both are
                // saved independently, so the reply may carry either or both.
                if (jsonObject.has("SEARCH_AUTO_SUGGEST")) {
                    userPreferences.setSearchAutoSuggest(jsonObject.getString("SEARCH_AUTO_SUGGEST"));
                }
                if (jsonObject.has("SEARCH_AUTO_SUGGEST_ES")) {
                    userPreferences.setSearchAutoSuggestEs(jsonObject.getString("SEARCH_AUTO_SUGGEST_ES"));
                }
                if (jsonObject.has("SEARCH_ALBUM")) {
                    userPreferences.setSearchAlbum(jsonObject.getString("SEARCH_ALBUM"));
                }
                if (jsonObject.has("SEARCH_ALBUM_ES")) {
                    userPreferences.setSearchAlbumEs(jsonObject.getString("SEARCH_ALBUM_ES"));
                }
                if (jsonObject.has("SEARCH_VIDEO")) {
                    userPreferences.setSearchVideo(jsonObject.getString("SEARCH_VIDEO"));
                }
                if (jsonObject.has("SEARCH_VIDEO_ES")) {
                    userPreferences.setSearchVideoEs(jsonObject.getString("SEARCH_VIDEO_ES"));
                }
                if (jsonObject.has("SEARCH_PLAYLIST")) {
                    userPreferences.setSearchPlaylist(jsonObject.getString("SEARCH_PLAYLIST"));
                }
                if (jsonObject.has("SEARCH_PLAYLIST_ES")) {
                    userPreferences.setSearchPlaylistEs(jsonObject.getString("SEARCH_PLAYLIST_ES"));
                }
                if (jsonObject.has("SEARCH_SONG")) {
                    userPreferences.setSearchSong(jsonObject.getString("SEARCH_SONG"));
                }
                // A reply carrying only SEARCH_SONG_ES, for example, updates that one preference
                // and leaves the stored SEARCH_SONG as it was.
                if (jsonObject.has("SEARCH_SONG_ES")) {
                    userPreferences.setSearchSongEs(jsonObject.getString("SEARCH_SONG_ES"));
                }
                if (jsonObject.has("SEARCH_ARTIST")) {
                    userPreferences.setSearchArtist(jsonObject.getString("SEARCH_ARTIST"));
                }
                if (jsonObject.has("SEARCH_ARTIST_ES")) {
                    userPreferences.setSearchArtistEs(jsonObject.getString("SEARCH_ARTIST_ES"));
                }
                // Recommendation keys come in three forms, the plain key and two suffixed
                // variants. Every form present is saved side by side, and none is chosen here.
                if (jsonObject.has("RECOMMENDED_FOR_YOU_ALIBABA")) {
                    userPreferences.setRecommendedForYouAlibaba(jsonObject.getString("RECOMMENDED_FOR_YOU_ALIBABA"));
                }
                if (jsonObject.has("RECOMMENDED_FOR_YOU_NETCORE")) {
                    userPreferences.setRecommendedForYouNetcore(jsonObject.getString("RECOMMENDED_FOR_YOU_NETCORE"));
                }
                if (jsonObject.has("USER_REC_SONGS_ALIBABA")) {
                    userPreferences.setUserRecSongsAlibaba(jsonObject.getString("USER_REC_SONGS_ALIBABA"));
                }
                if (jsonObject.has("USER_REC_SONGS_NETCORE")) {
                    userPreferences.setUserRecSongsNetcore(jsonObject.getString("USER_REC_SONGS_NETCORE"));
                }
                if (jsonObject.has("USER_RECOMMENDED_ALIBABA")) {
                    userPreferences.setUserRecommendedAlibaba(jsonObject.getString("USER_RECOMMENDED_ALIBABA"));
                }
                if (jsonObject.has("USER_RECOMMENDED_NETCORE")) {
                    userPreferences.setUserRecommendedNetcore(jsonObject.getString("USER_RECOMMENDED_NETCORE"));
                }
                if (jsonObject.has("RECOMMENDED_BROWSE_PLAYLIST_ALIBABA")) {
                    userPreferences.setRecommendedBrowsePlaylistAlibaba(jsonObject.getString("RECOMMENDED_BROWSE_PLAYLIST_ALIBABA"));
                }
                if (jsonObject.has("RECOMMENDED_BROWSE_PLAYLIST_NETCORE")) {
                    userPreferences.setRecommendedBrowsePlaylistNetcore(jsonObject.getString("RECOMMENDED_BROWSE_PLAYLIST_NETCORE"));
                }
                if (jsonObject.has("APPIMAGES")) {
                    userPreferences.setAppImages(jsonObject.getString("APPIMAGES"));
                }
                if (jsonObject.has("CATEGORY_PODCAST")) {
                    userPreferences.setCategoryPodcast(jsonObject.getString("CATEGORY_PODCAST"));
                }
                // The podcast keys cover more search results, similar items, details, tag listing,
                // more from a category and streaming, and each goes to its own setter.
                if (jsonObject.has("SEARCH_PODCAST_MORE")) {
                    userPreferences.setSearchPodcastMore(jsonObject.getString("SEARCH_PODCAST_MORE"));
                }
                if (jsonObject.has("SIMILAR_PODCAST")) {
                    userPreferences.setSimilarPodcast(jsonObject.getString("SIMILAR_PODCAST"));
                }
                if (jsonObject.has("PODCAST_DETAILS")) {
                    userPreferences.setPodcastDetails(jsonObject.getString("PODCAST_DETAILS"));
                }
                if (jsonObject.has("PODCAST_LISTING_TAG")) {
                    userPreferences.setPodcastListingTag(jsonObject.getString("PODCAST_LISTING_TAG"));
                }
                if (jsonObject.has("PODCAST_CATEGORY_MORE")) {
                    userPreferences.setPodcastCategoryMore(jsonObject.getString("PODCAST_CATEGORY_MORE"));
                }
                if (jsonObject.has("PODCAST_STREAMING")) {
                    userPreferences.setPodcastStreaming(jsonObject.getString("PODCAST_STREAMING"));
                }
                // Streaming duration has four endpoints, get, save, delete and get-all, each
                // stored under its own preference.
                if (jsonObject.has("GET_PODCAST_STREAMING_DURATION")) {
                    userPreferences.setGetPodcastStreamingDuration(jsonObject.getString("GET_PODCAST_STREAMING_DURATION"));
                }
                if (jsonObject.has("SAVE_PODCAST_STREAMING_DURATION")) {
                    userPreferences.setSavePodcastStreamingDuration(jsonObject.getString("SAVE_PODCAST_STREAMING_DURATION"));
                }
                if (jsonObject.has("DEL_PODCAST_STREAMING_DURATION")) {
                    userPreferences.setDelPodcastStreamingDuration(jsonObject.getString("DEL_PODCAST_STREAMING_DURATION"));
                }
                if (jsonObject.has("GETALL_PODCAST_STREAMING_DURATION")) {
                    userPreferences.setGetAllPodcastStreamingDuration(jsonObject.getString("GETALL_PODCAST_STREAMING_DURATION"));
                }
                // Country lookup and the two one-time-password endpoints, get and verify, are
                // stored here as separate values.
                if (jsonObject.has("GET_COUNTRY")) {
                    userPreferences.setGetCountry(jsonObject.getString("GET_COUNTRY"));
                }
                if (jsonObject.has("GET_OTP")) {
                    userPreferences.setGetOtp(jsonObject.getString("GET_OTP"));
                }
                if (jsonObject.has("VERIFY_OTP")) {
                    userPreferences.setVerifyOtp(jsonObject.getString("VERIFY_OTP"));
                }

                // The last key is saved like the rest. A new key needs one more has-and-setter
                // pair inside this block, before the return.
                if (jsonObject.has("GIGYA_DETAILS")) {
                    userPreferences.setGigyaDetails(jsonObject.getString("GIGYA_DETAILS"));
                }
            }
            // resultMap is never filled in this method, so a successful parse always returns an
            // empty map.
            return resultMap;
        } catch (JsonSyntaxException e) {
            throw new ParsingException();
        } catch (JsonParseException e) {
            throw new ParsingException();
        } catch (Exception e) {
            // Every other failure, including JSON errors and exceptions from setters, surfaces as
            // a ParsingException carrying no cause.
            throw new ParsingException();
        }
    }
}
