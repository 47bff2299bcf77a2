package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Ends the user's subscription, at the unsubscribe url the server handed out with the
 * subscription, token and user filled in. The answer's code is "1" when it ended.
 */
public class UnsubscribeRequest extends BaseRequest {

    private final String url;

    public UnsubscribeRequest(String url) {
        this.url = url;
    }

    @Override
    public int getRequestId() {
        return 200071;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return url;
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SubscriptionResponse result = payload(response, SubscriptionResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_subscription", result);
        return data;
    }
}
