/*
 * Saves a language choice on the server with a GET whose query carries the user id, the language
 * name and the device parameters. The reply is decoded and parsed with Gson into a
 * LanguageSaveResponse. The HTTP status code is copied onto that object, which is returned under
 * result_key_language_post. parseResponse checks the thread's interrupt flag between steps, so a
 * cancelled request ends with InterruptedRequestException instead of returning a result.
 */
package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.exceptions.AuthenticationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.data.dao.ixtania.LanguageSaveResponse;
import com.ixtania.myplay.activity.util.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class DeviceSettingsRequest extends BaseSocialRequest {

    private final String userId;

    private final String languageName;

    /**
     * Holds the base URL; getUrl appends "user/preference" directly, so the base must already end
     * with a path separator.
     */
    private final String url;

    public DeviceSettingsRequest(String baseUrl, String deviceLanguage, String userId, String languageName) {
        this.url = baseUrl;
        this.userId = userId;
        this.languageName = languageName;
    }

    @Override
    public int getRequestCode() {
        return 200209;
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

        // The user id and language name are inserted as given, without URL encoding, and the
        // DeviceInfo parameters follow them.
        String urlValue = this.url + "user/preference" + "/save_language?user_id=" + this.userId + "&language_name=" + this.languageName + DeviceInfo.getDeviceParams(context);

        return urlValue;
    }

    @Override
    public String getCacheKey() {
        return null;
    }

    @Override
    public Map<String, Object> parseResponse(ApiResponse response) throws ParsingException, ConnectionException, AuthenticationException, InterruptedRequestException {
        //Extract the api response to get the parsed entities
        response.body = decodeResponse(response.body);
        //Handling the interruption
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.GSON_DEFAULT);
        //Parsing the response string into entities
        try {

            //Handling the interruption
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedRequestException();
            }

            //Parsing the response
            LanguageSaveResponse responseData = gson.fromJson(response.body, LanguageSaveResponse.class);
            // Gson returns null for an empty body, and that case is reported as a parse failure
            // rather than as an empty map.
            if (responseData == null) {
                throw new ParsingException();
            }

            //Keep the HTTP status code on the parsed response
            responseData.setStatusCode(response.statusCode);

            //Handling the interruption
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedRequestException();
            }

            //Map the entities into the response map
            Map<String, Object> data = new HashMap<String, Object>();
            data.put("result_key_language_post", responseData);

            //Handling the interruption
            if (Thread.currentThread().isInterrupted()) {
                throw new InterruptedRequestException();
            }
            return data;

        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            throw new ParsingException();
        }

    }
}
