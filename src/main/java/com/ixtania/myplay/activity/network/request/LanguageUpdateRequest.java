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
 * Saves the music languages the user chose (their codes, comma separated) with the backend; {@code
 * fromOnboarding} says whether the choice was made when the app was first set up.
 */
public class LanguageUpdateRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String languages;
    private final boolean fromOnboarding;

    public LanguageUpdateRequest(String baseUrl, String userId, String languages, boolean fromOnboarding) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.languages = languages;
        this.fromOnboarding = fromOnboarding;
    }

    @Override
    public int getRequestId() {
        return 200046;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/languages";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("user_id", userId).put("languages", languages).put("onboarding", fromOnboarding).toString();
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
