package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks the mobile network, through the payment backend, which number and SIM this device is on; a
 * path url is taken on the backend named by the setting. Either may be unknown (null).
 */
public class TelcoRequest extends BaseRequest {

    private final String url;

    public TelcoRequest(Context context, String url) {
        this.url = url;
    }

    @Override
    public int getRequestId() {
        return 200059;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return url != null && url.matches("(?i)https?://.*") ? url : endpoint(context, null, url == null ? "pay/telco" : url.replaceFirst("^/+", ""));
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        JSONObject answer = json(response).optJSONObject("response");
        Map<String, Object> data = new HashMap<>();
        String msisdn = answer != null ? answer.optString("msisdn") : "";
        String imsi = answer != null ? answer.optString("imsi") : "";
        data.put("response_key_msisdn", msisdn.isEmpty() ? null : msisdn);
        data.put("response_key_imsi", imsi.isEmpty() ? null : imsi);
        return data;
    }
}
