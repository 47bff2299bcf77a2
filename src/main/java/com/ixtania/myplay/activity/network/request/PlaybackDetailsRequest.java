package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the details of an item before it plays, as {@link TrackDetailsRequest2} does, when no
 * player option was chosen; it answers under the same request id and keys.
 */
public class PlaybackDetailsRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final MediaItem item;
    private final String sizes;

    public PlaybackDetailsRequest(String baseUrl, String userId, MediaItem item, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.item = item;
        this.sizes = sizes;
    }

    @Override
    public int getRequestId() {
        return 200015;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/detail?content_id=" + item.getId() + "&type="
                + enc(TrackDetailsRequest2.typeName(item.getMediaType())) + "&user_id=" + enc(userId)
                + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_media_details", TrackDetailsRequest2.details(json(response), item.getMediaType()));
        data.put("response_key_media_item", item);
        data.put("response_key_player_option", null);
        return data;
    }
}
