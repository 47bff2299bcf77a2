package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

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
}
