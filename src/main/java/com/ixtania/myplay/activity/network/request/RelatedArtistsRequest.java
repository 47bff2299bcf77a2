package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads a podcast's page: the podcast and its episodes. The podcast screen also reads a stored
 * copy of this answer with {@link #parseResponse} when offline.
 */
public class RelatedArtistsRequest extends BaseRequest {

    private final MediaItem podcast;
    private final String userId;
    private final int storeId;

    public RelatedArtistsRequest(Context context, MediaItem podcast, String userId, int storeId, String authKey) {
        this.podcast = podcast;
        this.userId = userId;
        this.storeId = storeId;
    }

    @Override
    public int getRequestId() {
        return 200466;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, null, "podcast/detail?content_id=" + podcast.getId() + "&user_id=" + enc(userId)
                + "&store_id=" + storeId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        PodcastDetails details = payload(response, PodcastDetails.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_items", details);
        return data;
    }
}
