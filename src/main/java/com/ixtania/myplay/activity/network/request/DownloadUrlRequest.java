package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.DownloadOperationType;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for the url to save an item for offline listening. Only a subscriber may save: for anyone
 * else the backend refuses, and the listener hears of the failure.
 */
public class DownloadUrlRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String contentId;
    private final DownloadOperationType type;
    private final String quality;
    private final String source;

    public DownloadUrlRequest(String baseUrl, String userId, String contentId, DownloadOperationType type, String quality, String source) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.contentId = contentId;
        this.type = type;
        this.quality = quality;
        this.source = source;
    }

    @Override
    public int getRequestId() {
        return 200070;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "url?content_id=" + enc(contentId) + "&user_id=" + enc(userId) + "&type=" + (type == null ? "" : type.name().toLowerCase()) + "&quality=" + enc(quality) + "&source=" + enc(source);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        if (answer == null || answer.optString("url").isEmpty()) {
            throw new ParsingException("no download url in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_download_url", answer.optString("url"));
        data.put("content_id", contentId);
        return data;
    }
}
