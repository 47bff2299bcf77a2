package com.ixtania.myplay.activity.communication;

import java.util.Map;

/**
 * Receives the outcome of one request run by {@link ApiClient}: onStart before it goes out, then
 * either onSuccess with the request's parsed result map or onFailure with the kind of error.
 * Called on the main thread.
 */
public interface ResponseListener {

    void onStart(int requestId);

    void onSuccess(int requestId, Map<String, Object> data);

    void onFailure(int requestId, ApiClient.ErrorType errorType, String errorMessage);
}
