package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads an artist's songs, most played first, from the artist-media endpoint template the server
 * handed out (placeholders @ARTIST_ID@, @USER_ID@, @HARDWARE_ID@), or from the backend's own.
 */
public class ArtistMediaRequest extends BaseRequest {

    private final MediaItem artist;
    private final String userId;
    private final String urlTemplate;

    public ArtistMediaRequest(Context context, MediaItem artist, String userId, String urlTemplate, String authKey) {
        this.artist = artist;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200035;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        String url = endpoint(context, urlTemplate,
                "content/tracks?type=artist&content_id=@ARTIST_ID@&user_id=@USER_ID@&hardware_id=@HARDWARE_ID@");
        return url.replace("@ARTIST_ID@", String.valueOf(artist.getId()))
                .replace("@USER_ID@", enc(userId))
                .replace("@HARDWARE_ID@", enc(DeviceInfo.getHardwareId(context)));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_items", page.getMediaItems());
        return data;
    }
}
