package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of the catalog's items of one type (songs, albums, playlists ...), optionally of a
 * category, most played first.
 */
public class ItemsByTypeRequest extends BaseRequest {

    private final String baseUrl;
    private final String page;
    private final String type;
    private final String userId;
    private final String category;
    private final String city;

    public ItemsByTypeRequest(String baseUrl, String authKey, String page, String type, String userId,
                              String category, String city) {
        this.baseUrl = baseUrl;
        this.page = page;
        this.type = type;
        this.userId = userId;
        this.category = category;
        this.city = city;
    }

    @Override
    public int getRequestId() {
        return 200018;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/items?type=" + enc(type) + "&page=" + enc(page) + "&genre=" + enc(category)
                + "&city=" + enc(city) + "&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_media_items", page.getMediaItems());
        return data;
    }
}
