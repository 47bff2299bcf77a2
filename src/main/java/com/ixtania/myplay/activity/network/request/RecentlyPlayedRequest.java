package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/** Loads what the user played most recently, newest first, of the content type asked. */
public class RecentlyPlayedRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String type;
    private final String sizes;
    private final String key;
    private final String language;

    public RecentlyPlayedRequest(String baseUrl, String authKey, String userId, String type, String sizes, String key,
                                 String language) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
        this.sizes = sizes;
        this.key = key;
        this.language = language;
    }

    @Override
    public int getRequestId() {
        return 200026;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/recent?user_id=" + enc(userId) + "&type=" + enc(type) + "&key=" + enc(key)
                + "&lang=" + enc(language) + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_media_items", page.getMediaItems());
        return data;
    }
}
