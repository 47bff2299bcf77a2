package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/** Suggests playlists whose title, songs or artists match what the user typed. */
public class SuggestionRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String query;
    private final String density;
    private final String sizes;

    public SuggestionRequest(String baseUrl, String authKey, String userId, String query, String density, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.query = query;
        this.density = density;
        this.sizes = sizes;
    }

    @Override
    public int getRequestId() {
        return 200024;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "search?type=playlist&query=" + enc(query) + "&user_id=" + enc(userId)
                + "&density=" + enc(density) + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_media_items", page.getMediaItems());
        return data;
    }
}
