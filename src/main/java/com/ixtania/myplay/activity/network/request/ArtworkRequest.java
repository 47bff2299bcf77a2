package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.HashMap;
import java.util.Map;

/** Loads an item afresh with its artwork in the sizes asked (e.g. "150x150,300x300"). */
public class ArtworkRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final MediaItem item;
    private final String sizes;

    public ArtworkRequest(String baseUrl, String authKey, String userId, MediaItem item, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.item = item;
        this.sizes = sizes;
    }

    @Override
    public int getRequestId() {
        return 200027;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/item?content_id=" + item.getId() + "&user_id=" + enc(userId) + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        MediaItem fresh = payload(response, MediaItem.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_item", fresh);
        return data;
    }
}
