package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionPlan;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the subscription plans the user can buy, with any coupon offer, through the plans endpoint
 * template the server handed out (@USER_ID@) or the backend's own.
 */
public class PaymentOptionsRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String urlTemplate;

    public PaymentOptionsRequest(Context context, String baseUrl, String authKey, String userId, String urlTemplate) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.urlTemplate = urlTemplate;
    }

    @Override
    public int getRequestId() {
        return 200065;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return (urlTemplate != null && !urlTemplate.isEmpty() ? urlTemplate : baseUrl + "subscription/plans?user_id=@USER_ID@").replace("@USER_ID@", enc(userId));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        List<SubscriptionPlan> plans = payload(response, new TypeToken<List<SubscriptionPlan>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_payment_options", plans);
        return data;
    }
}
