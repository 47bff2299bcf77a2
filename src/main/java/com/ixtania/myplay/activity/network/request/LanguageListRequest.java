/*
 * Builds a GET request for the list of app languages and turns the reply into a list of
 * LocalLanguage items. buildUrl reads the store and country ids from UserPreferences to fill the
 * query. parseResponse deserializes the body through SearchCategory and returns its items under
 * the key result_key_object_language_items.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.NetworkException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.data.dao.ixtania.LocalLanguage;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LanguageListRequest extends BaseRequest {
    private final String baseUrl;

    public LanguageListRequest(Context context, String baseUrl) {
        this.baseUrl = baseUrl;
    }

    @Override
    public int getRequestCode() {
        return 200459;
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
        UserPreferences userPreferences = UserPreferences.getInstance(context);
        String vUrl = baseUrl.replace("api.streaming.example", "capi.streaming.example");
        String NEW_PLAYCOUNT_URL = vUrl + "content/language/app_local_lang?store_id=@STORE_ID@&country=@COUNTRY_ID@";
        // Fills the @STORE_ID@ and @COUNTRY_ID@ placeholders in the template. The store id is
        // joined to an empty string to turn it into text, so store 12 gives store_id=12.
        NEW_PLAYCOUNT_URL = NEW_PLAYCOUNT_URL.replace("@USER_ID@", userPreferences.getUserId()).replace("@STORE_ID@", "" + userPreferences.getStoreId()).replace("@COUNTRY_ID@", userPreferences.getCountryId());

        return NEW_PLAYCOUNT_URL;
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, ServerException, InterruptedRequestException, TimeoutException, NetworkException {
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_GSON_TYPE);
        List<LocalLanguage> list;
        try {
            // A null body is turned into an empty string. Gson returns null for empty input, so
            // getItems then throws and the reply ends as a ParsingException rather than an empty
            // list.
            if (TextUtils.isEmpty(apiResponse.response)) {
                apiResponse.response = "";
            }
            list = gson.fromJson(apiResponse.response, SearchCategory.class).getItems();
            Map<String, Object> resultMap = new HashMap<String, Object>();
            resultMap.put("result_key_object_language_items", list);
            return resultMap;
        } catch (Exception e) {
            // Every exception thrown while parsing is printed and reported as a ParsingException
            // with a fixed message.
            e.printStackTrace();
            throw new ParsingException("Parsing error.");
        }
    }
}
