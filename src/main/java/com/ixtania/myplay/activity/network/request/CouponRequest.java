package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.BaseIxtaniaResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.RedeemCouponType;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Validates or redeems a coupon code for the user (what {@code type} says); the answer's code is 1
 * when the coupon holds, with the message to show.
 */
public class CouponRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final RedeemCouponType type;
    private final String coupon;
    private final String planId;
    private final String paymentMethod;

    public CouponRequest(Context context, String baseUrl, String userId, RedeemCouponType type, String coupon, String planId, String paymentMethod) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
        this.coupon = coupon;
        this.planId = planId;
        this.paymentMethod = paymentMethod;
    }

    @Override
    public int getRequestId() {
        return 200069;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + type.name().toLowerCase();
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("user_id", userId).put("coupon", coupon).put("plan_id", planId).put("payment_method", paymentMethod).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        BaseIxtaniaResponse result = payload(response, BaseIxtaniaResponse.class);
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_coupon", result);
        return data;
    }
}
