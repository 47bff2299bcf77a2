package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemsResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A page of the music (or video) tiles of a category: new (LATEST, answered as 200012), popular
 * (POPULAR, 200013) or another (200014); most played first. The timestamp is the one the
 * category's last answer carried, so the backend can answer "not modified".
 */
public class MediaItemsPagingRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final MediaContentType contentType;
    private final MediaCategoryType categoryType;
    private final String page;
    private final String size;
    private final String timestamp;

    public MediaItemsPagingRequest(String baseUrl, String userId, MediaContentType contentType, MediaCategoryType categoryType,
                                   String page, String size, String timestamp) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.contentType = contentType;
        this.categoryType = categoryType;
        this.page = page;
        this.size = size;
        this.timestamp = timestamp;
    }

    @Override
    public int getRequestId() {
        return categoryType == MediaCategoryType.LATEST ? 200012 : categoryType == MediaCategoryType.POPULAR ? 200013 : 200014;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String type = contentType == MediaContentType.VIDEO ? "video" : "";
        return baseUrl + "content/items?type=" + type + "&page=" + enc(page) + "&size=" + enc(size)
                + "&category=" + enc(categoryType) + "&user_id=" + enc(userId) + "&timestamp=" + enc(timestamp == null ? "" : timestamp);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse answer = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_object_response_code", response.statusCode);
        data.put("result_key_object_media_category_type", categoryType);
        data.put("response_key_object_media_items_response", new MediaItemsResponse(answer.getMediaItems()));
        return data;
    }
}
