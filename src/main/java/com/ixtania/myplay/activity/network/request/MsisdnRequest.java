package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionStatusResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the user's subscription for the mobile number the network reported (none when it reported
 * none), for the membership screen.
 */
public class MsisdnRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String countryCode;
    private final String appId;
    private final String msisdn;
    private final String imsi;

    public MsisdnRequest(Context context, String baseUrl, String userId, String authKey, String countryCode, String appId, String msisdn, String imsi) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.countryCode = countryCode;
        this.appId = appId;
        this.msisdn = msisdn;
        this.imsi = imsi;
    }

    @Override
    public int getRequestId() {
        return 200073;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "subscription/check?user_id=" + enc(userId) + "&country=" + enc(countryCode) + "&app_id=" + enc(appId) + "&msisdn=" + enc(msisdn) + "&imsi=" + enc(imsi);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        SubscriptionStatusResponse status = payload(response, SubscriptionStatusResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_subscription_check", status);
        return data;
    }
}
