package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's feed of one media type: the catalog's most played items of that type in the
 * user's languages, {@code length} of them. A refresh asks past any cached copy.
 */
public class FeedRequest extends BaseRequest {

    private final String baseUrl;
    private final String length;
    private final String mediaType;
    private final String language;
    private final String key;
    private final String userId;
    private final String sizes;
    private boolean refresh;

    public FeedRequest(String baseUrl, String length, String mediaType, String language, String key,
                       String authKey, String userId, String sizes, String profileUserId) {
        this.baseUrl = baseUrl;
        this.length = length;
        this.mediaType = mediaType;
        this.language = language;
        this.key = key;
        this.userId = TextUtils.isEmpty(profileUserId) ? userId : profileUserId;
        this.sizes = sizes;
    }

    /** Whether the feed is being refreshed. */
    public void setFlag(boolean refresh) {
        this.refresh = refresh;
    }

    @Override
    public int getRequestId() {
        return 200020;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/items?type=" + enc(mediaType) + "&length=" + enc(length) + "&lang=" + enc(language)
                + "&key=" + enc(key) + "&user_id=" + enc(userId) + "&images=" + enc(sizes)
                + (refresh ? "&refresh=" + System.currentTimeMillis() : "");
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_media_items", page.getMediaItems());
        return data;
    }
}
