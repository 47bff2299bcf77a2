package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.DiscoverSearchResultIndexer;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Tempo;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds songs for a discovery: the mood, genre, language and era the user picked. The answer
 * carries the songs with the discovery they answer.
 */
public class DiscoverSearchRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final Discover discover;
    private final DiscoverSearchResultIndexer indexer;
    private final String sizes;

    public DiscoverSearchRequest(String baseUrl, String authKey, String userId, Discover discover,
                                 DiscoverSearchResultIndexer indexer, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.discover = discover;
        this.indexer = indexer;
        this.sizes = sizes;
    }

    @Override
    public int getRequestId() {
        return 200021;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "discover?" + query(discover) + "&user_id=" + enc(userId) + "&images=" + enc(sizes);
    }

    /** The discovery's choices as query parameters: mood, genre, lang, era_from, era_to, tempo. */
    static String query(Discover discover) {
        StringBuilder q = new StringBuilder();
        q.append("mood=").append(enc(discover != null && discover.getMood() != null ? discover.getMood().getName() : ""));
        q.append("&genre=").append(enc(discover != null ? discover.getGenre() : ""));
        q.append("&lang=").append(enc(discover != null ? discover.getLanguage() : ""));
        if (discover != null && discover.getEra() != null) {
            q.append("&era_from=").append(discover.getEra().getFrom()).append("&era_to=").append(discover.getEra().getTo());
        }
        if (discover != null && discover.getTempos() != null) {
            for (Tempo tempo : discover.getTempos()) {
                q.append("&tempo=").append(enc(tempo.toString().toLowerCase()));
            }
        }
        return q.toString();
    }

    /** The songs of a discovery answer, with the discovery asked. */
    static Map<String, Object> result(ApiClient.ApiResponse response, Discover discover) throws CommunicationException {
        SearchResponse songs = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_discover_items", discover);
        data.put("result_key_media_items", songs.getMediaItems());
        return data;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return result(response, discover);
    }
}
