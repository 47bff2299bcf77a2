/*
 * Builds a GET request for an artist's bucket data and turns the reply into a result map. The URL
 * comes from a caller-supplied template whose @ARTIST_ID@, @USER_ID@ and @HARDWARE_ID@
 * placeholders are filled only when getUrl runs, from the media item, the stored user id and the
 * device's hardware id. parseResponse pulls the "response" field out of the JSON reply, maps it
 * with the content Gson onto an ArtistBucket, and returns it under
 * "result_key_object_media_items". Any failure in that path ends in a ParsingException.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ContentUnavailableException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidResponseException;
import com.ixtania.myplay.activity.communication.exceptions.NoConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistBucket;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArtistBucketRequest extends BaseRequest {
    /**
     * Source of the artist id; it is kept so the id can be read later, when getUrl receives a
     * Context.
     */
    private MediaItem mediaItem;
    /**
     * Each String.replace in getUrl swaps every occurrence, so a placeholder may appear more than
     * once in the template.
     */
    private String urlTemplate;
    private String userId;

    public ArtistBucketRequest(Context context, MediaItem mediaItem,String userId, String urlTemplate) {
        new ArrayList<Integer>();
        this.mediaItem = mediaItem;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200413;
    }

    @Override
    public String getRequestBody() {
        // A GET carries no body, so both body methods return null.
        return null;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String deviceId = DeviceInfo.getHardwareId(context);
        String url = urlTemplate;
        // Whatever getId returns is rendered as text; for example, an id of 42 turns
        // "artist=@ARTIST_ID@" into "artist=42".
        url = url.replace("@ARTIST_ID@", String.valueOf(mediaItem.getId()));
        url = url.replace("@USER_ID@", userId);
        url = url.replace("@HARDWARE_ID@", deviceId);
        return url;
    }

    @Override
    public String getFormBody() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse apiResponse) throws ParsingException, InvalidRequestException, InvalidResponseException, InterruptedRequestException, NoConnectionException, ContentUnavailableException {
        AppLogger.logInfo("ArtistDetail:::", apiResponse.response);
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_CONTENT);
        try {
            JSONObject object = new JSONObject(apiResponse.response);
            // getString gives a nested object back as its JSON text, which Gson re-parses. A
            // missing key yields "", for which Gson returns null, so the map can hold a null
            // ArtistBucket instead of failing.
            String temp = object.has("response") ? object.getString("response") : "";
            ArtistBucket result = gson.fromJson(temp, ArtistBucket.class);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("result_key_object_media_items", result);

            return data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only after the try block threw. The exception is printed and replaced by a
        // ParsingException, so callers see a single failure type.
        throw new ParsingException();
    }
}
