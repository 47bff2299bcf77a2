package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the songs matching keywords as a listing (one bucket, a page of {@code size}). It reads
 * the search endpoint template the server handed out (@QUERY@, @PAGE@, @SIZE@ and the user
 * placeholders), or the backend's own.
 */
public class SearchResultsRequest extends BaseRequest {

    private final String userId;
    private final String urlTemplate;
    private final String page;
    private final String size;
    private final String keywords;

    public SearchResultsRequest(Context context, String userId, String urlTemplate, String page, String size,
                                String keywords) {
        this.userId = userId;
        this.urlTemplate = urlTemplate;
        this.page = page;
        this.size = size;
        this.keywords = keywords;
    }

    @Override
    public int getRequestId() {
        return 200455;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "home/listing?name=search&query=@QUERY@&page=@PAGE@&size=@SIZE@&user_id=@USER_ID@");
        return fill(context, url.replace("@QUERY@", enc(keywords)).replace("@PAGE@", enc(page))
                .replace("@SIZE@", enc(size)).replace("@USER_ID@", enc(userId)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        HomeListingResponse listing = payload(response, HomeListingResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response", listing);
        return data;
    }
}
