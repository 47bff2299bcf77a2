package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saves the user's continue-listening row: the item they stopped in (id, title, type and extra
 * data such as artwork) or, when given, the whole row.
 */
public class ContinueListeningRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final ArrayList<ContinueListeningItem> items;

    public ContinueListeningRequest(String baseUrl, String userId, long contentId, String title, String contentType, Map<String, List<String>> extendedData, ArrayList<ContinueListeningItem> items) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.items = items != null ? items : new ArrayList<>(Collections.singletonList(new ContinueListeningItem(contentId, contentType, title, extendedData)));
    }

    @Override
    public int getRequestId() {
        return 200037;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.POST;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/continue_listening";
    }

    @Override
    public String getRequestBody() {
        try {
            return new JSONObject().put("user_id", userId).put("items", new JSONArray(gson().toJson(items))).toString();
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
