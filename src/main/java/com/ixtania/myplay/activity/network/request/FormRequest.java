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
 * Sends a form the user filled in (feedback, a request for content ...) as its field names and
 * values.
 */
public class FormRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final Map<String, String> fields;

    public FormRequest(String baseUrl, String userId, Map<String, String> fields) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.fields = fields;
    }

    @Override
    public int getRequestId() {
        return 200047;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/form";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("user_id", userId).put("fields", new JSONObject(fields)).toString();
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
