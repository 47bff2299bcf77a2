/*
 * Reads or saves one streaming setting for a user. The save flag chosen at construction decides
 * the request code, the endpoint path and whether a name=value pair is added. Both modes send a
 * GET and parse the reply into a MyStreamSettingsResponse, returned under
 * result_key_my_stream_settings.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.data.dao.ixtania.MyStreamSettingsResponse;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class SmartRadioRequest extends BaseSocialRequest {
    private final String baseUrl;
    private final String settingName;
    private final boolean save;
    private final Integer settingValue;
    private final String userId;

    public SmartRadioRequest(String baseUrl, String userId, boolean save, String settingName, Integer settingValue) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.save = save;
        this.settingName = settingName;
        this.settingValue = settingValue;
    }

    @Override
    public int getRequestCode() {
        return save ? 200207
                : 200206;
    }

    @Override
    public String getBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String buildUrl(Context context) {
        String path;
        if (save) {
            path = "user/settings/save_mystream_settings?user_id=";
        } else {
            path = "user/settings/get_mystream_settings?user_id=";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append(path);
        // userId is appended as given, directly after user_id=, and the device parameters follow
        // it.
        sb.append(userId);
        sb.append(DeviceInfo.getDeviceParams(context));
        // Only a save appends the setting; for settingName x and settingValue 3 the query ends
        // with &x=3. A null settingValue is appended as the text null.
        if (save) {
            sb.append("&");
            sb.append(settingName);
            sb.append("=");
            sb.append(settingValue);
        }
        return sb.toString();
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, ServerException, InterruptedRequestException {
        // The body first passes through the inherited prepareResponse, and it is that result that
        // gets parsed.
        apiResponse.response = prepareResponse(apiResponse.response);
        // A request cancelled while prepareResponse ran stops here, before parsing.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON_TYPE);
        try {
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedRequestException();
            }
            MyStreamSettingsResponse myStreamSettingsResponse = gson.fromJson(apiResponse.response, MyStreamSettingsResponse.class);
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("result_key_my_stream_settings", myStreamSettingsResponse);
            // Checked again after Gson has run, so a thread interrupted during parsing throws
            // instead of returning the settings.
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedRequestException();
            }
            return resultMap;
        } catch (JsonSyntaxException e) {
            // Only JsonSyntaxException is turned into a ParsingException; any other runtime
            // exception from Gson leaves this method unchanged.
            e.printStackTrace();
            throw new ParsingException();
        }
    }
}
