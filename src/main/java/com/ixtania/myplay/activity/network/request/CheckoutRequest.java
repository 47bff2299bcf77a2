package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Language;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Loads every music language of the catalog, for the language settings. */
public class CheckoutRequest extends BaseRequest {

    @Override
    public int getRequestId() {
        return 200060;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return endpoint(context, null, "languages");
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        List<Language> languages = payload(response, new TypeToken<List<Language>>() { }.getType());
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_language_items", languages);
        return data;
    }
}
