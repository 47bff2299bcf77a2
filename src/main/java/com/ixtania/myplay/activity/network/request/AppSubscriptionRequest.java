package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads the music languages the user saved (their codes), through the endpoint template the server
 * handed out (@USER_ID@ ...) or the backend's own.
 */
public class AppSubscriptionRequest extends BaseRequest {

    private final String urlTemplate;

    public AppSubscriptionRequest(Context context, String urlTemplate) {
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200408;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return fill(context, endpoint(context, urlTemplate, "user/languages?user_id=@USER_ID@"));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        JSONArray codes = answer != null ? answer.optJSONArray("languages") : null;
        if (codes == null) {
            throw new ParsingException("no languages in answer");
        }
        ArrayList<String> saved = new ArrayList<>();
        for (int i = 0; i < codes.length(); i++) {
            saved.add(codes.optString(i));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response", saved);
        return data;
    }
}
