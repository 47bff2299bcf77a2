package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for an item's stream url through the stream endpoint template the server handed out
 * (@CONTENT_ID@, @USER_ID@ and the store and country placeholders), or the backend's own. The
 * answer gives the url (node.data.url) with the item it is for.
 */
public class MediaStreamRequest extends BaseRequest {

    private final String source;
    private final String contentId;
    private final String userId;
    private final String urlTemplate;
    private final MediaItem item;
    private final int mediaType;

    public MediaStreamRequest(Context context, String source, String contentId, String userId, String urlTemplate,
                              MediaItem item, int mediaType) {
        this.source = source;
        this.contentId = contentId;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
        this.item = item;
        this.mediaType = mediaType;
    }

    public MediaStreamRequest(Context context, String contentId, String profileUserId, String userId, String urlTemplate) {
        this(context, null, contentId, userId, urlTemplate, null, 0);
    }

    @Override
    public int getRequestId() {
        return 200032;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "content/stream?content_id=@CONTENT_ID@&user_id=@USER_ID@&country=@COUNTRY_ID@&source=@SOURCE@&type=@TYPE@");
        return fill(context, url.replace("@CONTENT_ID@", enc(contentId)).replace("@USER_ID@", enc(userId))
                .replace("@SOURCE@", enc(source)).replace("@TYPE@", String.valueOf(mediaType)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject node = json(response).optJSONObject("node");
        JSONObject stream = node != null ? node.optJSONObject("data") : null;
        if (stream == null || stream.optString("url").isEmpty()) {
            throw new ParsingException("no stream in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_stream_url", stream.optString("url"));
        data.put("response_key_media_item", item);
        data.put("content_id", contentId);
        return data;
    }
}
