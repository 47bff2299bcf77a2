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
 * Asks for the link that shares an item (and the text that goes with it), as it should open in
 * the user's country.
 */
public class ShareLinkRequest extends BaseRequest {

    private final String source;
    private final String contentId;
    private final String userId;
    private final String countryCode;
    private final MediaItem item;
    private final int mediaType;

    public ShareLinkRequest(Context context, String source, String contentId, String userId, String countryCode,
                            MediaItem item, int mediaType) {
        this.source = source;
        this.contentId = contentId;
        this.userId = userId;
        this.countryCode = countryCode;
        this.item = item;
        this.mediaType = mediaType;
    }

    /** The share link of an item known only by id; {@code sizes} are the artwork sizes wanted. */
    public ShareLinkRequest(Context context, String sizes, String contentId, String userId, String countryCode) {
        this(context, sizes, contentId, userId, countryCode, null, 0);
    }

    @Override
    public int getRequestId() {
        return 200033;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String type = item != null ? TrackDetailsRequest2.typeName(item.getMediaType()) : "";
        return endpoint(context, null, "share?content_id=" + enc(contentId) + "&type=" + enc(type) + "&user_id="
                + enc(userId) + "&country=" + enc(countryCode) + "&source=" + enc(source) + "&media=" + mediaType);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        if (answer == null || answer.optString("url").isEmpty()) {
            throw new ParsingException("no share link in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_share_url", answer.optString("url"));
        data.put("response_key_share_text", answer.optString("text"));
        data.put("response_key_media_item", item);
        return data;
    }
}
