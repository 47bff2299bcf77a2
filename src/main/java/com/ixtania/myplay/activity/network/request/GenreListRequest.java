package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Genre;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the genres of one content type (music, video ...), for the genre picker.
 */
public class GenreListRequest extends BaseRequest {

    private final String baseUrl;
    private final String userId;
    private final String type;

    public GenreListRequest(String baseUrl, String userId, String type) {
        this.baseUrl = baseUrl;
        this.userId = userId;
        this.type = type;
    }

    @Override
    public int getRequestId() {
        return 200055;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "genres?type=" + enc(type) + "&user_id=" + enc(userId);
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        List<Genre> genres = payload(response, new TypeToken<List<Genre>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_genres", genres);
        return data;
    }
}
