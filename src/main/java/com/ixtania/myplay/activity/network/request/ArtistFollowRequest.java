package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.ArtistFollow;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Follows ("set") or unfollows ("del") an artist for the user. The answer's code is 200 when it
 * was done; the artist and its list position come back with it, so the list can show the new state.
 */
public class ArtistFollowRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final MediaItem artist;
    private final int position;
    private final String operation;

    public ArtistFollowRequest(String baseUrl, String userId, MediaItem artist, int position, String operation) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.artist = artist;
        this.position = position;
        this.operation = operation;
    }

    @Override
    public int getRequestId() {
        return "del".equals(operation) ? 200417 : 200414;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/follow";
    }

    @Override
    public String getRequestBody() {
        return FavouriteAddRequest.body(userId, String.valueOf(artist.getId()), "artist", operation);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        ArtistFollow follow = payload(response, ArtistFollow.class);
        Map<String, Object> data = new HashMap<>();
        data.put("key_follow", follow);
        data.put("key_operation", operation);
        data.put("key_media_item", artist);
        data.put("key_position", position);
        return data;
    }
}
