package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the app's settings from the backend: the endpoints it hands out and the switches for
 * features, as one map.
 */
public class AppConfigRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;

    public AppConfigRequest(String baseUrl, String userId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200048;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "config?user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> config = payload(response, new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_app_config", config);
        return data;
    }
}
