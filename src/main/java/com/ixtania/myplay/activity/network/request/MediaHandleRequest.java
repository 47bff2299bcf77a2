package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.Video;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks where to stream an item from: the answer's node.data holds the url and how long it stays
 * valid (ttl, in seconds). Parsed, it gives the stream as a {@link Video} with the content id.
 */
public class MediaHandleRequest extends BaseRequest {

    private final String contentId;
    private final boolean video;

    public MediaHandleRequest(String contentId, boolean video) {
        this.contentId = contentId;
        this.video = video;
    }

    @Override
    public int getRequestId() {
        return 200068;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, null, "content/stream?content_id=" + enc(contentId) + "&video=" + (video ? 1 : 0)
                + extraParams());
    }

    /** More query parameters of a handle request that asks for more; none here. */
    protected String extraParams() {
        return "";
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject node = json(response).optJSONObject("node");
        JSONObject stream = node != null ? node.optJSONObject("data") : null;
        if (stream == null) {
            throw new ParsingException("no stream in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_video_streaming_adp_ixtania", gson().fromJson(stream.toString(), Video.class));
        data.put("content_id", contentId);
        return data;
    }
}
