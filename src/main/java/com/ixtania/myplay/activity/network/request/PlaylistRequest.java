package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads more results of one type (songs, albums, playlists ...) for the search results list: the
 * page from {@code start}, {@code length} long, of the type id asked, optionally by one artist.
 * It reads the endpoint template the server handed out (@TYPE@, @TYPE_ID@, @ARTIST_ID@, @START@,
 * @LENGTH@, @USER_ID@), or the backend's own. When nothing is left, the answer carries the
 * message to show ("response_key_toast").
 */
public class PlaylistRequest extends BaseRequest {

    private final String urlTemplate;
    private final String type;
    private final String start;
    private final String length;
    private final String userId;
    private final String artistId;
    private final String typeId;

    public PlaylistRequest(String urlTemplate, String type, String start, String length, String userId,
                           String artistId, String typeId) {
        this.urlTemplate = urlTemplate;
        this.type = type;
        this.start = start;
        this.length = length;
        this.userId = userId;
        this.artistId = artistId;
        this.typeId = typeId;
    }

    @Override
    public int getRequestId() {
        return 200415;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "content/items?type=@TYPE@&type_id=@TYPE_ID@&artist_id=@ARTIST_ID@&start=@START@&length=@LENGTH@&user_id=@USER_ID@");
        return url.replace("@TYPE@", enc(type)).replace("@TYPE_ID@", enc(typeId)).replace("@ARTIST_ID@", enc(artistId))
                .replace("@START@", enc(start)).replace("@LENGTH@", enc(length)).replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse results = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        if (results.getMediaItems() == null || results.getMediaItems().isEmpty()) {
            data.put("response_key_toast", "No more results");
        } else {
            results.setTypeId(typeId);
            data.put("response_key_search", results);
            data.put("response_key_type", type);
            data.put("response_key_type_id", typeId);
        }
        return data;
    }
}
