package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStation;

import java.util.HashMap;
import java.util.Map;

/** Loads a live radio station: its title, artwork and streams. */
public class LiveStationRequest extends BaseRequest {

    private final String baseUrl;
    private final String stationId;
    private final String userId;

    public LiveStationRequest(String baseUrl, String stationId, String userId) {
        this.baseUrl = baseUrl;
        this.stationId = stationId;
        this.userId = userId;
    }

    @Override
    public int getRequestId() {
        return 200064;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "content/detail?content_id=" + enc(stationId) + "&type=live&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_media_item", payload(response, LiveStation.class));
        return data;
    }
}
