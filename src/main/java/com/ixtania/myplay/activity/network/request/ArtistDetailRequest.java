/*
 * Builds a GET request for an artist's detail record from a placeholder URL template and parses
 * the reply into a map. getUrl fills in the artist id, the user id and the hardware id.
 * parseResponse unwraps the JSON "response" field, maps it onto an ArtistDetail with the content
 * Gson, and stores it under "result_key_object_media_items", the same key the bucket request uses.
 * Callers therefore tell the two results apart by request id, not by key.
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
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistDetail;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ArtistDetailRequest extends BaseRequest {
    private MediaItem mediaItem;
    private String userId;
    private String urlTemplate;

    public ArtistDetailRequest(Context context, MediaItem mediaItem,String userId, String urlTemplate) {
        this.mediaItem = mediaItem;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        // Distinct from the other request classes shown here, such as 200413 for the bucket
        // request.
        return 200412;
    }

    @Override
    public String getRequestBody() {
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
        // String.valueOf accepts whatever type getId returns; placeholders absent from the
        // template are simply left untouched.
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
            // Without a "response" key the text is "". Gson turns that into a null ArtistDetail,
            // which is stored rather than treated as an error.
            String temp =object.has("response")?object.getString("response"):"";
            ArtistDetail result = gson.fromJson(temp, ArtistDetail.class);
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("result_key_object_media_items", result);
           return data;
        }catch (Exception e)
        {e.printStackTrace();}

       // Only a thrown exception reaches this line: invalid JSON, a null reply, or a Gson mapping
       // error. All of them surface as ParsingException.
       throw new ParsingException();
    }
}
