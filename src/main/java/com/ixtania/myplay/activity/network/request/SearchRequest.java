package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Searches the catalog for a query. The answer carries the results with the query they are for;
 * when nothing matches, it carries the message to show instead ("response_key_toast").
 */
public class SearchRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String query;
    private final MediaContentType contentType;
    private final String extraParams;
    private final String location;
    private String type;
    private String typeId;
    private String page;
    private String size;

    /**
     * A search within one type of result (its name and id), one page of the given size; its query
     * comes URL-encoded and is answered back as it came.
     */
    public SearchRequest(String baseUrl, String authKey, String userId, String query, String type, String typeId,
                         String page, String size) {
        this(baseUrl, authKey, userId, query, MediaContentType.MUSIC, "", "");
        this.type = type;
        this.typeId = typeId;
        this.page = page;
        this.size = size;
    }

    public SearchRequest(String baseUrl, String authKey, String userId, String query, MediaContentType contentType,
                         String extraParams, String location) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.query = query;
        this.contentType = contentType;
        this.extraParams = extraParams;
        this.location = location;
    }

    @Override
    public int getRequestId() {
        return 200023;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "search?query=" + (type == null ? enc(query) : query) + "&content_type="
                + enc(contentType == null ? "" : contentType.name().toLowerCase()) + "&user_id=" + enc(userId)
                + "&extra=" + enc(extraParams) + "&location=" + enc(location)
                + (type == null ? "" : "&type=" + enc(type) + "&type_id=" + enc(typeId) + "&page=" + enc(page) + "&size=" + enc(size));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse results = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_query", query);
        data.put("response_key_type", type);
        data.put("response_key_type_id", typeId);
        if (results.getMediaItems() == null || results.getMediaItems().isEmpty()) {
            data.put("response_key_toast", "No results for \"" + query + "\"");
        } else {
            results.setQuery(query);
            data.put("response_key_search", results);
        }
        return data;
    }
}
