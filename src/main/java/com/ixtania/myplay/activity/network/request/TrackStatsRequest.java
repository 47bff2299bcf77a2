package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.TrackTrivia;

import java.util.HashMap;
import java.util.Map;

/** Loads trivia about a track (how often it was played, its album and year ...) shown during ads. */
public class TrackStatsRequest extends BaseRequest {

    private final String baseUrl;
    private final Track track;
    private final String userId;

    public TrackStatsRequest(String baseUrl, String authKey, Track track, String userId) {
        this.baseUrl = baseUrl;
        this.track = track;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200053;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/trivia?content_id=" + track.getId() + "&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        TrackTrivia trivia = payload(response, TrackTrivia.class);
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_track_trivia", trivia);
        return data;
    }
}
