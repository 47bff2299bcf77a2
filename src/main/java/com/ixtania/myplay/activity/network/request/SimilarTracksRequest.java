package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItemsResponseCatalog;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the items related to an album's (or a video's) parent: the catalog's similar items, each
 * tagged with the asked content type, for the related list under the album.
 */
public class SimilarTracksRequest extends BaseRequest {

    private final String baseUrl;
    private final String parentId;
    private final MediaContentType contentType;
    private final String sizes;
    private final String userId;

    public SimilarTracksRequest(String baseUrl, String parentId, MediaContentType contentType, MediaType mediaType,
                                String authKey, String sizes, String userId) {
        this.baseUrl = baseUrl;
        this.parentId = parentId;
        this.contentType = contentType;
        this.sizes = sizes;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200042;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/video/similar?content_id=" + enc(parentId) + "&user_id=" + enc(userId)
                + "&start=0&length=30&images=" + enc(sizes);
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
        if (items == null) {
            items = new ArrayList<>();
        }
        for (MediaItem item : items) {
            item.setMediaContentType(contentType);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_related_video", items);
        return data;
    }
}
