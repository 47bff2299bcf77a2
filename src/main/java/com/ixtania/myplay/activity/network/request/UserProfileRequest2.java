package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.UserProfileResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a user's profile (name, e-mail, phone, since when) through the profile endpoint template
 * the server handed out (@USER_ID@), or the backend's own.
 */
public class UserProfileRequest2 extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String urlTemplate;

    public UserProfileRequest2(Context context, String baseUrl, String authKey, String userId, String urlTemplate) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200095;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate : baseUrl + "user/profile?user_id=@USER_ID@";
        return url.replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        UserProfileResponse profile = payload(response, UserProfileResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_profile", profile);
        return data;
    }
}
