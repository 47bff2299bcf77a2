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
 * Reports that this app version was installed (or updated), once, so installs are counted per
 * version.
 */
public class PackageInfoRequest extends BaseRequest {

    private final String baseUrl;
    private final String packageName;
    private final String versionName;

    public PackageInfoRequest(String baseUrl, String packageName, String versionName) {
        this.baseUrl = baseUrl;
        this.packageName = packageName;
        this.versionName = versionName;
    }

    @Override
    public int getRequestId() {
        return 200049;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "app/install";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("package", packageName).put("version", versionName).toString();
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
