package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads where the user's subscription stands (none, trial or paid, its plan and renewal), for the
 * account screen; {@code deviceChange} says the user moved to this device.
 */
public class SubscriptionInfoRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final boolean deviceChange;
    private final String country;
    private final Integer planId;

    public SubscriptionInfoRequest(String baseUrl, String authKey, String userId, boolean deviceChange, String country, Integer planId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.deviceChange = deviceChange;
        this.country = country;
        this.planId = planId;
    }

    @Override
    public int getRequestId() {
        return 200058;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "subscription/status?user_id=" + enc(userId) + "&country=" + enc(country) + "&plan_id=" + enc(planId) + "&device_change=" + (deviceChange ? 1 : 0);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SubscriptionStatusResponse status = payload(response, SubscriptionStatusResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_subscription_status", status);
        return data;
    }
}
