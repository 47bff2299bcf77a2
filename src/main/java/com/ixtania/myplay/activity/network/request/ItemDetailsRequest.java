package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

import java.util.HashMap;
import java.util.Map;

/** Loads the details of an item known by id and type name ("song", "album", "podcast" ...). */
public class ItemDetailsRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String contentId;
    private final String type;

    public ItemDetailsRequest(String baseUrl, String authKey, String userId, String contentId, String type) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.contentId = contentId;
        this.type = type;
    }

    @Override
    public int getRequestId() {
        return 200028;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/detail?content_id=" + enc(contentId) + "&type=" + enc(type) + "&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_media_details", TrackDetailsRequest2.details(json(response), MediaType.getMediaItemByName(type)));
        data.put("response_key_type", type);
        return data;
    }
}
