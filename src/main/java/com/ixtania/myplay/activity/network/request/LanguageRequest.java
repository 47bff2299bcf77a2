/*
 * Builds a GET request for a user's coin details and reads one value from the reply. The user id
 * and email are encoded into the query. buildUrl also keeps the Context it is given. parseResponse
 * returns the url field of the reply's response object under the key response_key_user_coin.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LanguageRequest extends BaseRequest {
    private final String userId;
    private final String email;
    private Context context;
    protected DataManager dataManager;

    public LanguageRequest(String baseUrl, String userId, String email) {
        this.userId = userId;
        this.email = email;
        dataManager = DataManager.getInstance(context);
        dataManager.getPreferences();
    }

    @Override
    public int getRequestCode() {
        return 200461;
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
        StringBuilder sb = new StringBuilder();
        // The host is written here rather than taken from a base URL, so the request goes to the
        // same server whatever the caller passes. The user id and email pass through
        // DeviceInfo.encode before they join the query.
        sb.append("https://api.streaming.example");
        sb.append("/webservice/app/user/rewards/getusercoinsdetails?");
        sb.append("user_id=");
        sb.append(DeviceInfo.encode(userId));
        sb.append("&email=");
        sb.append(DeviceInfo.encode(email));
        sb.append(DeviceInfo.getDeviceParams(context));
        this.context = context;
        return sb.toString();
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, ServerException, InterruptedRequestException {
        JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON_TYPE);
        Map<String, Object> resultMap = new HashMap<>();
        // A thread interrupted before parsing gets InterruptedRequestException, and nothing is
        // parsed.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        try {
            // An empty body gives an empty map. The body must not be null: a null reply throws
            // here, and the last catch reports it as a ParsingException.
            if (!apiResponse.response.equalsIgnoreCase("")) {
                JSONObject jsonObject = new JSONObject(apiResponse.response).getJSONObject("response");
                // The url field is optional; when it is absent the map stays empty. A body with no
                // response object throws above and becomes a ParsingException.
                if (jsonObject.has("url")) {
                    resultMap.put("response_key_user_coin", jsonObject.getString("url"));
                }
            }
            return resultMap;
        } catch (JsonSyntaxException e) {
            throw new ParsingException();
        } catch (JsonParseException e) {
            throw new ParsingException();
        } catch (Exception e) {
            throw new ParsingException();
        }
    }
}
