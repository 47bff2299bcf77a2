package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's settings kept on the backend (music languages, stream quality ...) as one map.
 */
public class UserPreferencesRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;

    public UserPreferencesRequest(Context context, String baseUrl, String userId, String authKey) {
        this.baseUrl = baseUrl;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200044;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/settings?user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> settings = payload(response, new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_user_preferences", settings);
        return data;
    }
}
