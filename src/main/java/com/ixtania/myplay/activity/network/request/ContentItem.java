/*
 * Builds a GET URL for one content item by filling @NAME@ placeholders with the user, language,
 * personalisation, store, device, country, content id and type values. parseResponse then reads
 * the user_fav value from the response object. It returns success, user_fav and the content id as
 * a long. A failure while parsing is reported and rethrown as ParsingException, and this includes
 * a content id that is not numeric.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.DataNotFoundException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.util.AppLogger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ContentItem extends BaseRequest {

    private final String url;

    /**
     * Kept as text for the URL; parseResponse parses it as a long, so it must hold digits for a
     * result to be returned.
     */
    private String contentId;

    private String type;

    public ContentItem(String url, String contentId, String type) {
        this.url = url;
        this.contentId = contentId;
        this.type = type;

        // The type "track", in any letter case, is rewritten to "song". Any other type, including
        // null or empty, is kept as given.
        if (!TextUtils.isEmpty(type)) {
            if (type.toLowerCase().equals("track")) {
                this.type = "song";
            }
        }
    }

    @Override
    public int getRequestCode() {
        return 200423;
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
        DataManager dataManager = DataManager.getInstance(context);
        String languageId = dataManager.getLanguageCodes();
        int userPersonalisation = userPreferences.getUserPersonalisation();
        // String.replace substitutes every occurrence, and a placeholder that is absent from url
        // is simply skipped. The store id and personalisation ints become text through
        // concatenation, and the country falls back to an empty string.
        String finalUrl = url.replace("@USER_ID@", userPreferences.getUserId())
                .replace("@LANGUAGE_ID@", languageId)
                .replace("@USER_PERSONALISATION@", "" + userPersonalisation).replace("@STORE_ID@", "" + userPreferences.getStoreId()).replace("@CONTENT_ID@", contentId)
                .replace("@TYPE@", type).replace("@HARDWARE_ID@", DeviceInfo.getHardwareId(context)).replace("@COUNTRY_ID@", userPreferences.getCountryCodeOrDefault(""));

        return finalUrl;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse response) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException, TimeoutException, DataNotFoundException {
        try {
            Map<String, Object> data = new HashMap<String, Object>();
            JSONObject JObject = new JSONObject(response.body);
            JSONObject responseMapObject = JObject.getJSONObject("response");
            // A missing user_fav reads as 0 instead of failing the parse.
            int userFav = responseMapObject.optInt("user_fav", 0);

            data.put("success", true);
            data.put("user_fav", userFav);
            // If the id is not numeric, Long.parseLong throws here, and the catch below turns that
            // into ParsingException.
            data.put("content_id", Long.parseLong(contentId));

            return data;

        } catch (Exception e) {
            AppLogger.reportException(e);
            throw new ParsingException();
        }
    }
}
