package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Suggests items while the user types: the catalog's items whose title or artist starts a word
 * with what was typed. The answer repeats the query and whether it came from the first letters
 * typed (instant search).
 */
public class SearchSuggestRequest extends BaseRequest {

    private final String baseUrl;
    private final String length;
    private final String query;
    private final String userId;
    private boolean firstRequest;
    private String sizes = "";
    private boolean allTypes;

    public SearchSuggestRequest(String baseUrl, String length, String query, String authKey, String userId) {
        this.baseUrl = baseUrl;
        this.length = length;
        this.query = query;
        this.userId = userId;
    }

    public void setFirstRequest(boolean firstRequest) {
        this.firstRequest = firstRequest;
    }

    public void setSizes(String sizes) {
        this.sizes = sizes;
    }

    /** Whether suggestions of every type are wanted, not only songs. */
    public void setEnabled(boolean allTypes) {
        this.allTypes = allTypes;
    }

    @Override
    public int getRequestId() {
        return 200022;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "search/suggest?query=" + enc(query) + "&length=" + enc(length) + "&user_id=" + enc(userId)
                + "&images=" + enc(sizes) + (allTypes ? "" : "&type=song");
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse suggestions = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("query", query);
        data.put("fromInstantSearch", firstRequest);
        data.put("result_key_list_suggested_keywords", suggestions.getMediaItems());
        return data;
    }
}
