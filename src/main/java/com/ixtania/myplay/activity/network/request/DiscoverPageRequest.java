package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.DiscoverSearchResultIndexer;

import java.util.Map;

/**
 * Finds songs for a saved discovery (a mood tile) through the discover endpoint template the
 * server handed out (@KEY@ and the discovery's choices), or the backend's own; answered like
 * {@link DiscoverSearchRequest}.
 */
public class DiscoverPageRequest extends BaseRequest {

    private final String urlTemplate;
    private final String key;
    private final DiscoverSearchResultIndexer indexer;
    private final Discover discover;

    public DiscoverPageRequest(String urlTemplate, String key, DiscoverSearchResultIndexer indexer, Discover discover) {
        this.urlTemplate = urlTemplate;
        this.key = key;
        this.indexer = indexer;
        this.discover = discover;
    }

    @Override
    public int getRequestId() {
        return 200421;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate, "discover?key=@KEY@&user_id=@USER_ID@");
        return fill(context, url.replace("@KEY@", enc(key))) + "&" + DiscoverSearchRequest.query(discover);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return DiscoverSearchRequest.result(response, discover);
    }
}
