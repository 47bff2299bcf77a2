package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads what the app's share invitation says (text and link), through the endpoint template the
 * server handed out (@USER_ID@) or the backend's own.
 */
public class ShareInfoRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String urlTemplate;

    public ShareInfoRequest(Context context, String baseUrl, String userId, String urlTemplate) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200034;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return (urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate : baseUrl + "share/app?user_id=@USER_ID@").replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        if (answer == null) {
            throw new ParsingException("no share text in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_share_text", answer.optString("text"));
        data.put("result_key_share_url", answer.optString("url"));
        return data;
    }
}
