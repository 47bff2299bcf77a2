package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/** Loads what the search screen shows before anything is typed: the most played items of a type. */
public class ContentSearchRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String sizes;
    private final String searchType;

    public ContentSearchRequest(String baseUrl, String authKey, String userId, String sizes, String searchType) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.sizes = sizes;
        this.searchType = searchType;
    }

    @Override
    public int getRequestId() {
        return 200019;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/items?type=" + enc(searchType) + "&length=20&user_id=" + enc(userId)
                + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        page.setType(searchType);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_search", page);
        data.put("response_key_type", searchType);
        return data;
    }
}
