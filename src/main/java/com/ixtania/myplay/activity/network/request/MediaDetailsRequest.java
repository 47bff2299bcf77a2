package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the details of an item opened from a list, by id and type name, telling the backend which
 * screen and section it was opened from.
 */
public class MediaDetailsRequest extends BaseRequest {

    private final String baseUrl;
    private final String contentId;
    private final String type;
    private final String userId;
    private final String source;
    private final String sourceSection;

    public MediaDetailsRequest(Context context, String baseUrl, String authKey, String contentId, String type,
                               String userId, String source, String sourceSection) {
        this.baseUrl = baseUrl;
        this.contentId = contentId;
        this.type = type;
        this.userId = userId;
        this.source = source;
        this.sourceSection = sourceSection;
    }

    @Override
    public int getRequestId() {
        return 200029;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/detail?content_id=" + enc(contentId) + "&type=" + enc(type) + "&user_id=" + enc(userId)
                + "&source=" + enc(source) + "&source_section=" + enc(sourceSection);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_media_details", TrackDetailsRequest2.details(json(response), MediaType.getMediaItemByName(type)));
        data.put("response_key_type", type);
        return data;
    }
}
