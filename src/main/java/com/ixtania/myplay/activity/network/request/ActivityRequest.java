package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MIActivityType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts on the user's listening activity; DEL clears what they played from their history.
 */
public class ActivityRequest extends BaseRequest {

    private final String activityUrl;
    private final String userId;
    private final MIActivityType action;

    public ActivityRequest(String activityUrl, String userId, MIActivityType action) {
        this.activityUrl = activityUrl;
        this.userId = userId;
        this.action = action;
    }

    @Override
    public int getRequestId() {
        return 200054;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return activityUrl + "?user_id=" + enc(userId) + "&action=" + action.name().toLowerCase();
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        Map<String, Object> data = new HashMap<>();
        data.put("message", answer != null ? answer.optString("message") : "");
        return data;
    }
}
