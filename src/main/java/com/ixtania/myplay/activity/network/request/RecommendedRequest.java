/*
 * Builds a listing URL from the user, store, country and language values, then parses the whole
 * body with a lenient Gson into a HomeListingResponse. The parsed object is returned together with
 * the bucket id and page number given to the constructor. The caller can use those two values to
 * tell which bucket and page the result belongs to. The cache key comes from the caller and is
 * returned unchanged.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.DataNotFoundException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RecommendedRequest extends BaseRequest {

    private final String url;
    private final String cacheKey;
    private final String bucketId;
    private final int pageNumber;

    public RecommendedRequest(String url, int pageNumber, String cacheKey, String bucketId) {
        this.url = url;
        this.pageNumber = pageNumber;
        this.cacheKey = cacheKey;
        this.bucketId = bucketId;
    }

    @Override
    public int getRequestCode() {
        return 200409;
    }

    @Override
    public String getPostBody() {
        return null;
    }

    @Override
    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    @Override
    public String getUrl(Context context) {
        UserPreferences userPreferences = UserPreferences.getInstance(context);
        String id = userPreferences.getUserId();
        DataManager dataManager = DataManager.getInstance(context);
        String languageId = dataManager.getLanguageCodes();
        // Both the "<user_id>" and "@USER_ID@" placeholder forms receive the same user id.
        String newUrl = url.replace("<user_id>", id).replace("@USER_ID@", userPreferences.getUserId())
                .replace("@STORE_ID@", "" + userPreferences.getStoreId())
                .replace("@COUNTRY_ID@", userPreferences.getCountryCodeOrDefault(""));
        // Without a language placeholder, the codes are appended as a query parameter, which
        // assumes the URL already has a query; for example, "B?x=1" becomes "B?x=1&language=L".
        if (newUrl.contains("@LANGUAGE_ID@")) {
            newUrl = newUrl.replace("@LANGUAGE_ID@", languageId);
        } else {
            newUrl += "&language=" + languageId;
        }
        return newUrl;
    }

    @Override
    public String getCacheKey() {
        return cacheKey;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse response) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException, TimeoutException, DataNotFoundException {
        try {
            Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_LENIENT);
            // A null body becomes an empty string. Gson then returns null, so the map's "response"
            // entry can be null rather than causing an error.
            response.body = TextUtils.isEmpty(response.body) ? "" : response.body;
            // HomeListingResponse is not generic, so this type is the same as
            // HomeListingResponse.class.
            Type type = new TypeToken<HomeListingResponse>() {
            }.getType();

            HomeListingResponse responseData = gson.fromJson(response.body, type);

            Map<String, Object> data = new HashMap<String, Object>();
            data.put("response", responseData);
            data.put("bucket_id", bucketId);
            // The bucket id and page number are passed through untouched, so the result can be
            // matched to its request.
            data.put("page_number", pageNumber);

            return data;

        } catch (Exception e) {
            // Every exception, Gson errors included, is reported and then becomes
            // ParsingException.
            AppLogger.reportException(e);
            throw new ParsingException();
        }
    }
}
