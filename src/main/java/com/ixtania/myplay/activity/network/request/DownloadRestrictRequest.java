package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.data.dao.ixtania.Language;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the languages the user may pick music in, for their region. The answer gives them as
 * {@link Language}s and as parallel lists of codes ("response") and names ("response_language"),
 * and is kept for the rest of the process ({@link #getCachedResponse}).
 */
public class DownloadRestrictRequest extends BaseRequest {

    private static volatile Map<String, Object> cached;

    private final String baseUrl;
    private final String userId;

    public DownloadRestrictRequest(String baseUrl, String userId) {
        this.baseUrl = baseUrl;
        this.userId = userId;
    }

    /** The last answer of this request in this process, or null before the first. */
    public static Map<String, Object> getCachedResponse(Context context) {
        return cached;
    }

    @Override
    public int getRequestId() {
        return 200214;
    }

    @Override
    public HttpMethod getHttpMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        return baseUrl + "languages?user_id=" + enc(userId) + "&country=" + enc(
                com.ixtania.myplay.activity.datamanager.preferences.UserPreferences.getInstance(context).getCountryId());
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        List<Language> languages = payload(response, new TypeToken<List<Language>>() { }.getType());
        ArrayList<String> codes = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        for (Language language : languages) {
            codes.add(language.getId());
            names.add(language.getName());
        }
        Map<String, Object> data = new HashMap<>();
        data.put("result_key_object_language_items", languages);
        data.put("response", codes);
        data.put("response_language", names);
        cached = Collections.unmodifiableMap(new HashMap<>(data));
        return data;
    }
}
