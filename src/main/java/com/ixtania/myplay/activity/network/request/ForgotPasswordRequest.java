/*
 * Fetches the play and favourite counts of one content item. The URL carries the user id and a
 * small JSON object that maps the content type to its id. parseResponse reads the first entry of
 * response.data and caches both counts through AudioCacheManager2. It then returns the counts
 * together with the content id as a long. Any failure is reported and rethrown as
 * ParsingException.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.DataNotFoundException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPasswordRequest extends BaseRequest {

    private final String url;

    private String contentId;

    private String contentType;

    public ForgotPasswordRequest(String url, String contentId, String type) {
        this.url = url;
        this.contentId = contentId;
        this.contentType = type;
    }

    @Override
    public int getRequestCode() {
        return 200424;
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
        UserPreferences userPreferences = UserPreferences.getInstance(context);

        // For example, type "song" and id "12" produce {"song": "12"}, which is inserted into the
        // URL without encoding.
        String finalUrl = url.replace("@USER_ID@", userPreferences.getUserId())
                .replace("@CONTENT_TYPE_WITH_ID@", "{\"" + contentType + "\": \"" + contentId + "\"}");

        return finalUrl;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse response) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException, TimeoutException, DataNotFoundException {
        try {
            Map<String, Object> data = new HashMap<String, Object>();
            JSONObject JObject = new JSONObject(response.body);
            JSONObject responseMapObject = JObject.getJSONObject("response");
            JSONArray responseMapArray = responseMapObject.getJSONArray("data");
            // Only index 0 is read, and an empty data array throws here, which the catch below
            // turns into ParsingException.
            JSONObject mapObject = responseMapArray.getJSONObject(0);
            // Missing counts default to 0. Both counts are cached as strings before contentId is
            // parsed, so a non-numeric id still stores them, yet the call ends in
            // ParsingException.
            int playCount = mapObject.optInt("playcount", 0);
            int favouriteCount = mapObject.optInt("favoritecount", 0);
            AudioCacheManager2.savePlayCount(contentId, contentType, String.valueOf(playCount));
            AudioCacheManager2.saveFavouriteCount(contentId, contentType, String.valueOf(favouriteCount));

            data.put("success", true);
            data.put("play_count", playCount);
            data.put("favourite_count", favouriteCount);
            data.put("content_id", Long.parseLong(contentId));

            return data;

        } catch (Exception e) {
            // Every failure is reported first and then rethrown as the single ParsingException
            // type.
            AppLogger.reportException(e);
            throw new ParsingException();
        }
    }
}
