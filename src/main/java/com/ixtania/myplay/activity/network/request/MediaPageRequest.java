package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileFavoriteMediaItems;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a page of a user's favourites of one media type (newest first), for their profile. It
 * reads the favourites endpoint template the server handed out for that type (@USER_ID@, @TYPE@,
 * @START@, @LENGTH@), or the backend's own.
 */
public class MediaPageRequest extends BaseRequest {

    private final String baseUrl;
    private final String profileUserId;
    private final MediaType mediaType;
    private final String urlTemplate;
    private final String sizes;
    private final String start;
    private final String length;

    public MediaPageRequest(Context context, String baseUrl, String authKey, String profileUserId, MediaType mediaType,
                            String urlTemplate, String sizes, String start, String length) {
        this.baseUrl = baseUrl;
        this.profileUserId = profileUserId;
        this.mediaType = mediaType;
        this.urlTemplate = urlTemplate;
        this.sizes = sizes;
        this.start = start;
        this.length = length;
    }

    @Override
    public int getRequestId() {
        return 200097;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate
                : baseUrl + "user/favourites?user_id=@USER_ID@&type=@TYPE@&start=@START@&length=@LENGTH@";
        return url.replace("@USER_ID@", enc(profileUserId)).replace("@TYPE@", enc(TrackDetailsRequest2.typeName(mediaType)))
                .replace("@START@", enc(start)).replace("@LENGTH@", enc(length)) + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        ProfileFavoriteMediaItems favourites = payload(response, ProfileFavoriteMediaItems.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_profile_favorite_media_items", favourites);
        return data;
    }
}
