package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.MyCollectionResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the user's collection of one kind ("audio" or "video": the items they bought or were
 * given), for the collection screen's tabs.
 */
public class MyCollectionRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String tab;
    private final String sizes;

    public MyCollectionRequest(String baseUrl, String userId, String tab, String sizes) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.tab = tab;
        this.sizes = sizes;
    }

    @Override
    public int getRequestId() {
        return 200480;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "user/collection?user_id=" + enc(userId) + "&type=" + enc(tab) + "&images=" + enc(sizes);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_my_collection", payload(response, MyCollectionResponse.class));
        return data;
    }
}
