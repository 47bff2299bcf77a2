package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;

import java.util.HashMap;
import java.util.Map;

/** Loads the details of a track in the queue (singers, album, year, favourite count ...). */
public class TrackDetailsRequest extends BaseRequest {

    private final String baseUrl;
    private final Track track;
    private final String userId;

    public TrackDetailsRequest(String baseUrl, String authKey, Track track, String userId) {
        this.baseUrl = baseUrl;
        this.track = track;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200031;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/detail?content_id=" + track.getId() + "&type=song&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_media_details", TrackDetailsRequest2.details(json(response), MediaType.TRACK));
        data.put("response_key_track", track);
        return data;
    }
}
