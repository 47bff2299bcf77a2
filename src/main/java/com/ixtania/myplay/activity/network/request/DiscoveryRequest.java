package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the moods a discovery can start from, through the endpoint template the server handed out
 * (@USER_ID@ ...), or the backend's own.
 */
public class DiscoveryRequest extends BaseRequest {

    private final String urlTemplate;
    private final String userId;
    private final String language;

    public DiscoveryRequest(Context context, String urlTemplate, String authKey, String userId, String language) {
        this.urlTemplate = urlTemplate;
        this.userId = userId;
        this.language = language;
    }

    @Override
    public int getRequestId() {
        return 200025;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate, "discover/moods?user_id=@USER_ID@&lang=@LANGUAGE@");
        return fill(context, url.replace("@USER_ID@", enc(userId)).replace("@LANGUAGE@", enc(language)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        List<Mood> moods = payload(response, new TypeToken<List<Mood>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_moods", moods);
        return data;
    }
}
