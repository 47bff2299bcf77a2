/*
 * Fetches the player configuration and uses its response object to update the store id and country
 * code kept in UserPreferences. If a country code was already stored and the new store id or
 * country code differs from it, the location-changed flag is set. The returned map is always
 * empty, so the effect of this request lies only in the preference updates.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlayerConfigRequest extends BaseRequest {

    private final String url;
    private Context context;

    public PlayerConfigRequest(String url) {
        this.url = url;
    }

    @Override
    public int getRequestCode() {
        return 200402;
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
        UserPreferences preferences = UserPreferences.getInstance(context);
        // An empty user id leaves the URL unchanged, placeholder included; otherwise every
        // @USER_ID@ is replaced.
        if (TextUtils.isEmpty(preferences.getUserId()))
            return url;
        else
            return this.url.replace("@USER_ID@", preferences.getUserId());
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse apiResponse) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException {

        Map<String, Object> response = new HashMap<String, Object>();

        //Handling the interruption
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }

        try {
            // An empty body skips all updates and returns the empty map.
            if (!TextUtils.isEmpty(apiResponse.body)) {
                JSONObject jObject = new JSONObject(apiResponse.body);
                UserPreferences preferences = UserPreferences.getInstance(context);
                // Preferences are changed only for a 200 status whose JSON has a response object;
                // any other reply is ignored without error.
                if (apiResponse.statusCode == 200 && jObject.has("response")) {
                    JSONObject dataObject = jObject.getJSONObject("response");
                    // The stored code is read once, before either write, so both comparisons use
                    // the value held before this response. On a first run no code is stored, so no
                    // change is flagged.
                    String existingCountryCode = preferences.getCountryCodeOrDefault("");
                    if (dataObject.has("store_id")) {
                        if (!TextUtils.isEmpty(existingCountryCode)) {
                            if (preferences.getStoreId() != dataObject.getInt("store_id"))
                                preferences.setLocationChanged(true);
                        }
                        // The store id is stored even when no earlier country code existed, so the
                        // first response fills in the value without flagging a change.
                        preferences.setStoreId(dataObject.getInt("store_id"));
                    }
                    if (dataObject.has("country_code")) {
                        if (!TextUtils.isEmpty(existingCountryCode)) {
                            if (!existingCountryCode.equals(dataObject.getString("country_code")))
                                preferences.setLocationChanged(true);
                        }
                        preferences.setCountryCode(dataObject.getString("country_code"));
                    }
                }

            }
        } catch (JsonSyntaxException ex) {
            throw new ParsingException();
        } catch (JsonParseException ex) {
            throw new ParsingException();
        } catch (Exception ex) {
            throw new ParsingException();
        }
        return response;
    }
}
