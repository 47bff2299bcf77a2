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
 * Asks for a password-reset mail to the address a user signed up with. The url is the app's
 * configured forgot-password endpoint; a path there is taken on the backend named by the setting.
 */
public class PasswordResetRequest extends BaseRequest {

    private final String url;
    private final String key;
    private final String email;

    public PasswordResetRequest(String url, String key, String email) {
        this.url = url;
        this.key = key;
        this.email = email;
    }

    @Override
    public int getRequestId() {
        return 200039;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        if (url != null && url.matches("(?i)https?://.*")) {
            return url;
        }
        return endpoint(context, null, url == null ? "user/forgot-password" : url.replaceFirst("^/+", ""));
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("email", email).put("key", key).toString();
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
