package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Adds an item (a song, album, playlist, video, artist or podcast) to the user's favourites. */
public class FavouriteAddRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String type;
    private final String contentId;

    public FavouriteAddRequest(String baseUrl, String authKey, String userId, String type, String contentId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
        this.contentId = contentId;
    }

    @Override
    public int getRequestId() {
        return 200201;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/favourite";
    }

    @Override
    public String getRequestBody() {
        return body(userId, contentId, type, "add");
    }

    /** The favourite action's body: who, which item, of what type, and add or remove. */
    static String body(String userId, String contentId, String type, String action) {
        try {
            return new JSONObject().put("user_id", userId).put("content_id", contentId).put("type", type)
                    .put("action", action).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        BaseIxtaniaResponse result = payload(response, BaseIxtaniaResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_add_to_favorite", result);
        data.put("content_id", contentId);
        return data;
    }
}
