package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the music categories (genres) and the genres each language offers, through the endpoint
 * template the server handed out (@USER_ID@ ...) or the backend's own.
 */
public class MusicCategoriesRequest extends BaseRequest {

    private final String baseUrl;
    private final MediaContentType contentType;
    private final String userId;
    private final String urlTemplate;

    public MusicCategoriesRequest(Context context, String baseUrl, String authKey, MediaContentType contentType, String userId, String urlTemplate) {
        this.baseUrl = baseUrl;
        this.contentType = contentType;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200017;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return (urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate : baseUrl + "genres/categories?type=" + contentType.name().toLowerCase() + "&user_id=@USER_ID@").replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        MusicCategoriesResponse categories = payload(response, MusicCategoriesResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_categories", categories);
        return data;
    }
}
