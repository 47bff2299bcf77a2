package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks to subscribe the user to a plan, paid through their mobile number (with the one-time
 * password that confirms it when the number was only partly verified). The backend subscribes
 * only once the payment went through; the answer's code is "1" then, with its message.
 */
public class SubscribeRequest extends BaseRequest {

    private final String baseUrl;
    private final String subscription;
    private final String msisdn;
    private final String userId;
    private final String operator;
    private final String circle;
    private final String planCode;
    private final boolean partialVerified;
    private final String eventLabel;
    private final String partialVerifiedMsisdn;
    private final String partialVerifiedOtp;
    private final String requestSource;

    public SubscribeRequest(Context context, String baseUrl, String subscription, String msisdn, String userId,
                            SubscriptionType type, String authKey, String operator, String circle, String planCode,
                            boolean partialVerified, String eventLabel, String partialVerifiedMsisdn,
                            String partialVerifiedOtp, String requestSource) {
        this.baseUrl = baseUrl;
        this.subscription = subscription;
        this.msisdn = msisdn;
        this.userId = userId;
        this.operator = operator;
        this.circle = circle;
        this.planCode = planCode;
        this.partialVerified = partialVerified;
        this.eventLabel = eventLabel;
        this.partialVerifiedMsisdn = partialVerifiedMsisdn;
        this.partialVerifiedOtp = partialVerifiedOtp;
        this.requestSource = requestSource;
    }

    @Override
    public int getRequestId() {
        return 200061;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "subscription/subscribe";
    }

    @Override
    public String getRequestBody() {
        try {
            JSONObject body = new JSONObject().put("user_id", userId).put("subscription", subscription)
                    .put("msisdn", msisdn).put("operator", operator).put("circle", circle).put("plan_code", planCode)
                    .put("event_label", eventLabel).put("source", requestSource);
            if (partialVerified) {
                body.put("partial_msisdn", partialVerifiedMsisdn).put("partial_otp", partialVerifiedOtp);
            }
            return body.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SubscriptionResponse result = payload(response, SubscriptionResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_subscription", result);
        return data;
    }
}
