package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports one app event (a sign-in on this device, for one) with the operating system and device
 * type it happened on.
 */
public class AnalyticsRequest extends BaseRequest {

    private final String baseUrl;
    private final String os;
    private final String deviceType;
    private final String eventType;

    public AnalyticsRequest(String baseUrl, String os, String deviceType, String eventType) {
        this.baseUrl = baseUrl;
        this.os = os;
        this.deviceType = deviceType;
        this.eventType = eventType;
    }

    @Override
    public int getRequestId() {
        return 200050;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "analytics/event";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("os", os).put("device_type", deviceType).put("event", eventType).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        Map<String, Object> data = new HashMap<>();
        data.put("message", answer != null ? answer.optString("message") : "");
        return data;
    }
}
