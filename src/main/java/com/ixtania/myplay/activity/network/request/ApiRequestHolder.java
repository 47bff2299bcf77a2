package com.ixtania.myplay.activity.network.request;

import android.content.Context;

import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.HttpMethod;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;

import java.util.Map;

/**
 * Carries a request together with the listener and context it was made for, so that DataManager
 * can hand one object to {@link ApiClient#execute}. Everything is read from the wrapped request.
 */
public class ApiRequestHolder extends BaseRequest {

    private final ResponseListener listener;
    private final Context context;
    private final BaseRequest request;

    public ApiRequestHolder(ResponseListener listener, Context context, BaseRequest request) {
        this.listener = listener;
        this.context = context;
        this.request = request;
    }

    @Override
    public int getRequestId() {
        return request.getRequestId();
    }

    @Override
    public HttpMethod getHttpMethod() {
        return request.getHttpMethod();
    }

    @Override
    public String getUrl(Context context) {
        return request.getUrl(context != null ? context : this.context);
    }

    @Override
    public String getRequestBody() {
        return request.getRequestBody();
    }

    @Override
    public String getFormBody() {
        return request.getFormBody();
    }

    @Override
    public String getCacheKey() {
        return request.getCacheKey();
    }

    @Override
    public String getTag() {
        return request.getTag();
    }

    @Override
    public Map<String, Object> parseResponse(ApiClient.ApiResponse response) throws CommunicationException {
        return request.parseResponse(response);
    }
}
