package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ContentUnavailableException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.InvalidRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.ServerException;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * One call to the backend, as run by {@link ApiClient}. Subclasses give the url, method, body and
 * how to parse the answer. The request classes name these under two spellings each (request id or
 * code, http method or method, url or buildUrl, request, post or plain body); each pair reads
 * through to the other, so either override is used.
 */
public abstract class BaseRequest {

    public int getRequestId() {
        return getRequestCode();
    }

    public int getRequestCode() {
        return 0;
    }

    public HttpMethod getHttpMethod() {
        return getMethod();
    }

    public HttpMethod getMethod() {
        return HttpMethod.GET;
    }

    public String getUrl(Context context) {
        return buildUrl(context);
    }

    public String buildUrl(Context context) {
        return null;
    }

    /** JSON body of a POST. */
    public String getRequestBody() {
        return getPostBody();
    }

    public String getPostBody() {
        return getBody();
    }

    public String getBody() {
        return null;
    }

    /** Form-encoded body of a POST; when given it is sent instead of the JSON body. */
    public String getFormBody() {
        return null;
    }

    /** Key under which the answer may be cached; null when not cached. */
    public String getCacheKey() {
        return null;
    }

    /** Tag attached to the HTTP call. */
    public String getTag() {
        return null;
    }

    public String getExtraParams() {
        return null;
    }

    public abstract Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException;

    /**
     * The url a request uses: the endpoint template the server handed out when there is one, else
     * the endpoint's own path on the backend named by the one setting ({@link AppInfo}).
     */
    protected static String endpoint(Context context, String template, String path) {
        if (template != null && !template.isEmpty()) {
            return template;
        }
        return AppInfo.getInstance(context).getBaseUrl() + path;
    }

    /** A query value, URL-encoded; null is sent as empty. */
    protected static String enc(Object value) {
        return value == null ? "" : URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    protected static Gson gson() {
        return JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
    }

    /**
     * The answer's JSON object, once its status says the call worked: 400 is an invalid request,
     * 404 and 410 unavailable content, any other status outside 2xx a server failure. An answer
     * built in the app from a stored copy has no status (0) and is read as it is.
     */
    protected static JSONObject json(ApiClient.ApiResponse response) throws CommunicationException {
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        int status = response.statusCode;
        if (status == 400) {
            throw new InvalidRequestException(response.body);
        }
        if (status == 404 || status == 410) {
            throw new ContentUnavailableException(response.body);
        }
        if (status != 0 && (status < 200 || status >= 300)) {
            throw new ServerException("HTTP " + status + ": " + response.body);
        }
        try {
            String body = text(response);
            return new JSONObject(body == null ? "" : body);
        } catch (JSONException e) {
            throw new ParsingException(e.getMessage());
        }
    }

    /** The "response" member of the answer, read by Gson as {@code type}. */
    protected static <T> T payload(ApiClient.ApiResponse response, java.lang.reflect.Type type) throws CommunicationException {
        JSONObject object = json(response);
        Object payload = object.opt("response");
        if (payload == null) {
            throw new ParsingException("no response in answer");
        }
        try {
            return gson().<T>fromJson(payload.toString(), type);
        } catch (RuntimeException e) {
            throw new ParsingException(e.getMessage());
        }
    }

    /** Fills the user, store and country placeholders of an endpoint template. */
    protected static String fill(Context context, String url) {
        com.ixtania.myplay.activity.datamanager.preferences.UserPreferences prefs =
                com.ixtania.myplay.activity.datamanager.preferences.UserPreferences.getInstance(context);
        return url.replace("@USER_ID@", enc(prefs.getUserId()))
                .replace("@STORE_ID@", String.valueOf(prefs.getStoreId()))
                .replace("@COUNTRY_ID@", enc(prefs.getCountryId()));
    }

    /** The answer's text: the body, or what a caller put in {@code response} for a cached answer. */
    protected static String text(ApiClient.ApiResponse response) {
        return response.response != null ? response.response : response.body;
    }
}
