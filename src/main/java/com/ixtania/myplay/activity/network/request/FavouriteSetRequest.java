package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;

import java.util.HashMap;
import java.util.Map;

/** Takes an item out of the user's favourites. */
public class FavouriteSetRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String type;
    private final String contentId;

    public FavouriteSetRequest(String baseUrl, String authKey, String userId, String type, String contentId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
        this.contentId = contentId;
    }

    @Override
    public int getRequestId() {
        return 200202;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/favourite";
    }

    @Override
    public String getRequestBody() {
        return FavouriteAddRequest.body(userId, contentId, type, "remove");
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        BaseIxtaniaResponse result = payload(response, BaseIxtaniaResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_remove_from_favorite", result);
        data.put("content_id", contentId);
        return data;
    }
}
