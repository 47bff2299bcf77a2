package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/** Loads a page of the songs of an album, playlist, artist or podcast. */
public class MediaListRequest extends BaseRequest {

    private final String baseUrl;
    private final String contentId;
    private final String type;
    private final String start;
    private final String length;
    private final String userId;

    public MediaListRequest(String baseUrl, String authKey, String contentId, String type, String start,
                            String length, String userId) {
        this.baseUrl = baseUrl;
        this.contentId = contentId;
        this.type = type;
        this.start = start;
        this.length = length;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200016;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/tracks?content_id=" + enc(contentId) + "&type=" + enc(type)
                + "&start=" + enc(start) + "&length=" + enc(length) + "&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_media_items", page.getMediaItems());
        return data;
    }
}
