package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ArtistFollowedMediaItems;

import java.util.HashMap;
import java.util.Map;

/** Loads a page of the artists a user follows (their favourite artists). */
public class FollowedArtistsRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final int start;
    private final int length;

    public FollowedArtistsRequest(String baseUrl, String userId, int start, int length) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.start = start;
        this.length = length;
    }

    @Override
    public int getRequestId() {
        return 200416;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/favourites?user_id=" + enc(userId) + "&type=artist&start=" + start + "&length=" + length;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_profile_favorite_media_items", payload(response, ArtistFollowedMediaItems.class));
        return data;
    }
}
