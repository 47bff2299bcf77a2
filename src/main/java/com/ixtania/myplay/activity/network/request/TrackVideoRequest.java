package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemsResponseCatalog;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Asks what to play after a track: items like it, leaving out the ids already in the queue
 * ({@code excludedIds}, comma separated), for the player's auto-play.
 */
public class TrackVideoRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final Track track;
    private final String start;
    private final String length;
    private final String sizes;
    private final String excludedIds;

    public TrackVideoRequest(String baseUrl, String authKey, String userId, Track track, String start, String length,
                             String sizes, String excludedIds) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.track = track;
        this.start = start;
        this.length = length;
        this.sizes = sizes;
        this.excludedIds = excludedIds;
    }

    @Override
    public int getRequestId() {
        return 200051;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/video/similar?content_id=" + track.getId() + "&user_id=" + enc(userId)
                + "&start=" + enc(start) + "&length=" + enc(length) + "&exclude=" + enc(excludedIds)
                + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        MediaItemsResponseCatalog catalog;
        try {
            catalog = gson().fromJson(json(response).toString(), MediaItemsResponseCatalog.class);
        } catch (RuntimeException e) {
            throw new ParsingException(e.getMessage());
        }
        List<MediaItem> items = catalog != null && catalog.getCatalog() != null
                ? catalog.getCatalog().getMediaItems() : null;
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_items", items != null ? items : new ArrayList<MediaItem>());
        return data;
    }
}
