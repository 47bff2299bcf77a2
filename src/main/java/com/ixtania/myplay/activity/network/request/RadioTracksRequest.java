package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the songs of an on-demand radio (an artist's or an era's), most played first, as the
 * tracks the player queues; the answer also carries the radio item itself and whether the user
 * favourited it.
 */
public class RadioTracksRequest extends BaseRequest {

    private final String baseUrl;
    private final MediaItem radio;
    private final String userId;

    public RadioTracksRequest(String baseUrl, MediaItem radio, String userId) {
        this.baseUrl = baseUrl;
        this.radio = radio;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200063;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/tracks?type=artist&content_id=" + enc(radio.getId()) + "&user_id=" + enc(userId)
                + "&hardware_id=" + enc(DeviceInfo.getHardwareId(context));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SearchResponse page = payload(response, SearchResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_tracks", AppUtils2.toTracks(page.getMediaItems()));
        data.put("result_key_object_media_item", radio);
        data.put("result_key_object_user_favorite", radio.isFavorite() ? 1 : 0);
        return data;
    }
}
