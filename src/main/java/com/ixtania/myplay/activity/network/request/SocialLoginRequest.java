package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.SocialNetwork;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Signs the user in with the access token a social network gave the app. A successful answer
 * makes its user the signed-in one.
 */
public class SocialLoginRequest extends BaseRequest {

    private final Context context;
    private final String accessToken;
    private final SocialNetwork network;

    public SocialLoginRequest(Context context, String accessToken, SocialNetwork network) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.accessToken = accessToken;
        this.network = network;
    }

    @Override
    public int getRequestId() {
        return 200040;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return AppInfo.getInstance(this.context).getBaseUrl() + "user/login";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("method", "social").put("network", network.name().toLowerCase())
                    .put("token", accessToken)
                    .put("silent_user_id", UserPreferences.getInstance(context).getUserId()).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return signedIn(context, json(response));
    }

    /**
     * Reads a sign-in answer ({"response": {user_id, real_user, new_user, message}}) and makes its
     * user the signed-in one.
     */
    static Map<String, Object> signedIn(Context context, JSONObject answer) throws ParsingException {
        JSONObject user = answer.optJSONObject("response");
        if (user == null || user.optString("user_id").isEmpty()) {
            throw new ParsingException("no user in answer");
        }
        String userId = user.optString("user_id");
        boolean realUser = user.optBoolean("real_user");
        UserPreferences preferences = UserPreferences.getInstance(context);
        preferences.setUserId(userId);
        preferences.setRealUser(realUser);
        preferences.setLoggedIn(true);
        preferences.setSessionActive(true);
        Map<String, Object> data = new HashMap<>();
        data.put("partner_user_id", userId);
        data.put("real_user", realUser);
        data.put("new_user", user.optBoolean("new_user"));
        data.put("message", user.optString("message"));
        return data;
    }
}
