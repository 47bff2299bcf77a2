package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.PodcastSimilar;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the podcasts like the one whose id is given (same language first), through the endpoint
 * template the server handed out (@CONTENT_ID@, @USER_ID@ ...) or the backend's own.
 */
public class AlbumRequest extends BaseRequest {

    private final long contentId;
    private final String urlTemplate;
    private final String userId;

    public AlbumRequest(Context context, long contentId, String urlTemplate, String userId) {
        this.contentId = contentId;
        this.urlTemplate = urlTemplate;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200468;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate, "podcast/similar?content_id=@CONTENT_ID@&user_id=@USER_ID@");
        return fill(context, url.replace("@CONTENT_ID@", String.valueOf(contentId)).replace("@USER_ID@", enc(userId)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        PodcastSimilar similar = payload(response, PodcastSimilar.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_items", similar);
        return data;
    }
}
