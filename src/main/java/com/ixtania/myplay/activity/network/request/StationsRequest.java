/*
 * Loads the artists a user follows and the artists recommended to them, as one list of MediaItems,
 * from a GET whose URL takes the user id, start and length. parseResponse reads RESPONSE.follow
 * and RESPONSE.Rec, marking follow entries as followed and Rec entries as not followed. On some
 * error status codes it uses a response stored in DataStore instead of the body received.
 * followArtistInBackground reloads the artists JSON cached in UserPreferences, changes one entry
 * through updateFollowState and writes the list back with saveArtistsResponse, in the same
 * RESPONSE/follow/Rec shape that parsing reads.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.DataNotFoundException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.datamanager.DataStore;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class StationsRequest extends BaseSocialRequest {
    /**
     * The five-argument constructor sets these fields and the one-argument constructor does not,
     * so getUrl works only on instances built with the full constructor.
     */
    private String userId;
    private String url;
    private String start;
    private String length;
    private Context context;

    /**
     * Key used to fetch the stored fallback response from DataStore when the server returns an
     * error status.
     */
    private String contentType = "artist";

    /**
     * Parsing and saving share these keys, so JSON written by saveArtistsResponse can be read back
     * by parseResponse and updateFollowState.
     */
    public static String responseKey = "RESPONSE";
    public static String followKey = "follow";
    public static String recKey = "Rec";

    /**
     * Returned under result_key_profile_leaderboard in every result map, the empty fallback
     * included.
     */
    private MediaType mediaType = MediaType.ARTIST_OLD;

    public StationsRequest(Context context, String userId, String url, String start, String length) {
        this.context = context;
        this.userId = userId;
        this.url = url;
        this.start = start;
        this.length = length;
    }

    public StationsRequest(Context context) {
        this.context = context;
    }

    @Override
    public int getRequestCode() {
        return 200456;
    }

    @Override
    public String getPostBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = this.url;

        // replaceAll reads its first argument as a regex and its second as a replacement pattern,
        // so the user id, start and length must not contain '$' or '\'.
        url = url.replaceAll("@USER_ID@", this.userId);
        url = url.replaceAll("@START@", this.start);
        url = url.replaceAll("@LENGTH@", this.length);

        return url;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException, TimeoutException, DataNotFoundException {
        AppLogger.logInfo("ArtistGetFollow:::", apiResponse.body);
        JsonUtils.getInstance().getGson(JsonUtils.GSON_LENIENT);
        Map<String, Object> response = new HashMap<String, Object>();
        try {
            String responseBody;

            // fall back to the locally stored response on error status codes
            if (apiResponse.statusCode == 304 || apiResponse.statusCode == 500 || apiResponse.statusCode == 400 || apiResponse.statusCode == 403) {
                DataStore db = new DataStore(context);
                responseBody = db.getStoredResponse(contentType);
                apiResponse.body = responseBody;

            }
            AppLogger.logDebug("response profile", "sss" + apiResponse.body);
            // A null or empty body becomes "". Parsing "" as JSON throws, so that case ends in the
            // empty fallback below.
            responseBody = apiResponse.body = apiResponse.body == null || TextUtils.isEmpty(apiResponse.body) ? "" : apiResponse.body;

            JSONObject JObject1 = new JSONObject(responseBody);
            // If RESPONSE is missing, data is null and the has call throws; that error is caught
            // below and the empty fallback is returned.
            JSONObject data = JObject1.optJSONObject(responseKey);
            // Used when the response carries no title of its own.
            String title = "Recommended Artists";
            if (data.has("title")) {
                title = data.getString("title");
            }

            JSONArray dataArray = data.optJSONArray(followKey);
            JSONArray recDataArray = data.optJSONArray(recKey);
            List<MediaItem> mMediaItems = new ArrayList<>();
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject contentObj = dataArray.getJSONObject(i);
                    String id = contentObj.optString("id");
                    String name = contentObj.optString("name");
                    String content_title = contentObj.optString("content_title");
                    String typeId = contentObj.optString("typeid");
                    String description = contentObj.optString("description");
                    String image = contentObj.optString("image");
                    // The id must be numeric. A missing or non-numeric id throws, and because the
                    // catch sits outside both loops, one bad entry discards every item. The image
                    // URL fills both image arguments.
                    MediaItem mediaItem = new MediaItem(Long.parseLong(id), content_title, "", name, image, image, MediaType.ARTIST_OLD.toString(), 0, 0, "");
                    mediaItem.setContentType(MediaContentType.RADIO);
                    // Every entry in the follow array is marked followed; the Rec loop below marks
                    // its entries not followed.
                    mediaItem.setFollowed(true);
                    mMediaItems.add(mediaItem);
                }
            }

            if (recDataArray != null) {
                for (int i = 0; i < recDataArray.length(); i++) {
                    JSONObject contentObj = recDataArray.getJSONObject(i);
                    String id = contentObj.optString("id");
                    String name = contentObj.optString("name");
                    String content_title = contentObj.optString("content_title");
                    String typeId = contentObj.optString("typeid");
                    String description = contentObj.optString("description");
                    String image = contentObj.optString("image");
                    // Rec entries are built the same way as follow entries, so the same numeric-id
                    // rule applies to them.
                    MediaItem mediaItem = new MediaItem(Long.parseLong(id), content_title, "", name, image, image, MediaType.ARTIST_OLD.toString(), 0, 0, "");
                    mediaItem.setContentType(MediaContentType.RADIO);
                    mediaItem.setFollowed(false);

                    mMediaItems.add(mediaItem);
                }
            }

            // The list holds followed artists first, then recommended ones, each group in the
            // order of its array.
            response.put("result_key_profile_favorite_media_items", mMediaItems);
            response.put("result_key_profile_leaderboard", mediaType);
            response.put("result_key_title", title);

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // When parsing failed before the puts, an empty list and mediaType are supplied so callers
        // always find these two keys. The title key is missing in that case.
        if (!response.containsKey("result_key_profile_favorite_media_items")) {
            response.put("result_key_profile_favorite_media_items", new ArrayList<MediaItem>());
            response.put("result_key_profile_leaderboard", mediaType);
        }
        return response;
    }

    public Map<String, Object> parseJsonResponse(String response){
        try {
            ApiResponse apiResponse = new ApiResponse();
            // Status 200 is set so the error-code fallback to DataStore is not used for JSON
            // supplied directly.
            apiResponse.statusCode = 200;
            apiResponse.body = response;
            return parseResponse(apiResponse);
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Rebuilds the list from cached JSON and sets the entry whose id equals contentId to the
     * followed state given by isFollowed, whichever array holds the id.
     */
    public void updateFollowState(final Context context, String responseBody, long contentId, boolean isFollowed) {
        try {

            JSONObject JObject1 = new JSONObject(responseBody);
            JSONObject data = JObject1.optJSONObject(responseKey);

            JSONArray dataArray = data.optJSONArray(followKey);
            JSONArray recDataArray = data.optJSONArray(recKey);

            List<MediaItem> mMediaItems = new ArrayList<>();
            // This becomes true only when contentId matches some entry. Without a match nothing is
            // saved and the cache stays as it was.
            boolean isModified = false;
            if (dataArray != null) {
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject contentObj = dataArray.getJSONObject(i);
                    String id = contentObj.optString("id");
                    String name = contentObj.optString("name");
                    String content_title = contentObj.optString("content_title");
                    String typeId = contentObj.optString("typeid");
                    String description = contentObj.optString("description");
                    String image = contentObj.optString("image");
                    MediaItem mediaItem = new MediaItem(Long.parseLong(id), content_title, "", name, image, image, MediaType.ARTIST_OLD.toString(), 0, 0, "");
                    mediaItem.setContentType(MediaContentType.RADIO);
                    if (mediaItem.getId() == contentId) {
                        mediaItem.setFollowed(isFollowed);
                        isModified = true;
                    } else {
                        // Entries that do not match keep their original state, followed for the
                        // follow array and not followed for Rec, so only the matched entry can
                        // change.
                        mediaItem.setFollowed(true);
                    }
                    mMediaItems.add(mediaItem);
                }
            }

            if (recDataArray != null) {
                for (int i = 0; i < recDataArray.length(); i++) {
                    JSONObject contentObj = recDataArray.getJSONObject(i);
                    String id = contentObj.optString("id");
                    String name = contentObj.optString("name");
                    String content_title = contentObj.optString("content_title");
                    String typeId = contentObj.optString("typeid");
                    String description = contentObj.optString("description");
                    String image = contentObj.optString("image");
                    MediaItem mediaItem = new MediaItem(Long.parseLong(id), content_title, "", name, image, image, MediaType.ARTIST_OLD.toString(), 0, 0, "");
                    mediaItem.setContentType(MediaContentType.RADIO);
                    if (mediaItem.getId() == contentId) {
                        mediaItem.setFollowed(isFollowed);
                        isModified = true;
                    } else {
                        mediaItem.setFollowed(false);
                    }
                    mMediaItems.add(mediaItem);
                }
            }

            if (isModified) {
                // Saving regroups the items by their followed flag. Following Rec artist 7, for
                // example, moves 7 to the end of the saved follow array, and unfollowing an artist
                // moves it into Rec.
                saveArtistsResponse(context, mMediaItems);
            }

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void followArtistInBackground(final Context context, final long artistId, final boolean isFollowed) {
        // Artist ids of zero or less are ignored and no task is queued.
        if (artistId > 0) {
            BackgroundExecutor.initialize();
            BackgroundExecutor.execute(new Runnable() {

                @Override
                public void run() {
                    UserPreferences usrPrefs = UserPreferences.getInstance(context);
                    // The cache is read inside the task, so the update works on the value present
                    // when the task runs.
                    String responseBody = usrPrefs.getCachedArtists();
                    // The one-argument constructor is enough here, because updateFollowState uses
                    // only its arguments and the static keys.
                    StationsRequest request = new StationsRequest(context);

                    request.updateFollowState(context, responseBody, artistId, isFollowed);
                }
            });
        }
    }

    public static void saveArtistsResponse(final Context context, List<MediaItem> mMediaItems) {
        // A null or empty list saves nothing and keeps the previous cache, so the cache is never
        // overwritten with an empty list.
        if (mMediaItems != null && mMediaItems.size() > 0) {
            UserPreferences usrPrefs = UserPreferences.getInstance(context);
            JSONObject jObject = new JSONObject();
            JSONObject resObj = new JSONObject();

            JSONArray followList = new JSONArray();
            JSONArray recList = new JSONArray();

            for (int i = 0; i < mMediaItems.size(); i++) {
                MediaItem mediaItem = mMediaItems.get(i);
                // Ids are written as strings, and parsing reads them back with optString and
                // Long.parseLong. Only id, name, content_title and image are saved, so typeid and
                // description are lost after a save.
                String id = "" + mediaItem.getId();
                String name = mediaItem.getName();
                String content_title = mediaItem.getContentTitle();
                String image = mediaItem.getImageUrl();

                try {
                    JSONObject artistOBj = new JSONObject();
                    artistOBj.put("id", id);
                    artistOBj.put("name", name);
                    artistOBj.put("content_title", content_title);
                    artistOBj.put("image", image);
                    if (mediaItem.isFollowed()) {
                        followList.put(artistOBj);
                    } else {
                        recList.put(artistOBj);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each put is guarded on its own, so a failure in one of them does not prevent the
            // others.
            try {
                resObj.put(followKey, followList);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            try {

                resObj.put(recKey, recList);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            try {

                jObject.put(responseKey, resObj);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            // The whole cached artists entry is replaced by the rebuilt JSON.
            usrPrefs.saveCachedArtists(jObject.toString());
        }
    }
}
