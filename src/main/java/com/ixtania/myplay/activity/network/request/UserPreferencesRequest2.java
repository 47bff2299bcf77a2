package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's settings kept on the backend through the endpoint template the server handed
 * out (@USER_ID@), or the backend's own.
 */
public class UserPreferencesRequest2 extends BaseRequest {

    private final String urlTemplate;
    private final String userId;

    public UserPreferencesRequest2(String urlTemplate, String userId) {
        this.urlTemplate = urlTemplate;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200045;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, urlTemplate, "user/settings?user_id=@USER_ID@").replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> settings = payload(response, new TypeToken<Map<String, Object>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_user_preferences", settings);
        return data;
    }
}
