package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks how a payment for a subscription stands (pending, paid, failed), by the subscription's id,
 * the payment provider's id and the subscription type.
 */
public class PaymentStatusRequest extends BaseRequest {

    private final String subscriptionId;
    private final String externalId;
    private final String subscriptionType;

    public PaymentStatusRequest(String subscriptionId, String externalId, String subscriptionType) {
        this.subscriptionId = subscriptionId;
        this.externalId = externalId;
        this.subscriptionType = subscriptionType;
    }

    @Override
    public int getRequestId() {
        return 200062;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, null, "ixtania/payment/status?subscription_id=" + enc(subscriptionId) + "&external_id=" + enc(externalId) + "&type=" + enc(subscriptionType));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        if (answer == null || answer.optString("status").isEmpty()) {
            throw new ParsingException("no payment status in answer");
        }
        Map<String, Object> data = new HashMap<>();
        data.put("response_key_payment_status", answer.optString("status"));
        return data;
    }
}
