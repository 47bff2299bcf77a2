package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells the backend of a user's action on an item (an artist's radio made a favourite, for one),
 * so that it can award a badge; the answer's message says which, if any.
 */
public class BadgeCheckRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String contentId;
    private final String contentType;
    private final String action;

    public BadgeCheckRequest(String baseUrl, String userId, String contentId, String contentType, String action) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.contentId = contentId;
        this.contentType = contentType;
        this.action = action;
    }

    @Override
    public int getRequestId() {
        return 200426;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/badges";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("user_id", userId).put("content_id", contentId).put("type", contentType)
                    .put("action", action).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        Map<String, Object> data = new HashMap<>();
        data.put("message", answer != null ? answer.optString("message") : "");
        return data;
    }
}
