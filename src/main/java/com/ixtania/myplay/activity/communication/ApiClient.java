package com.ixtania.myplay.activity.communication;

import com.ixtania.myplay.activity.datamanager.settings.AppInfo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.CommunicationException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.NetworkException;
import com.ixtania.myplay.activity.communication.exceptions.NoConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.exceptions.TimeoutException;
import com.ixtania.myplay.activity.network.request.BaseRequest;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Runs one {@link BaseRequest} over HTTP: builds the call from the request's url, method and
 * body, hands every HTTP answer to the request's parseResponse, and reports the parsed map (or the
 * failure) to a {@link ResponseListener} on the main thread. One ApiClient runs one request at a
 * time and can be cancelled.
 */
public class ApiClient {

    /** Why a request failed, as reported to {@link ResponseListener#onFailure}. */
    public enum ErrorType {
        NO_CONNECTIVITY,
        INTERNAL_SERVER_APPLICATION_ERROR,
        OPERATION_CANCELLED
    }

    /** One HTTP answer. The body text is held both as {@code response} and {@code body}. */
    public static class ApiResponse {
        public int statusCode;
        public String response;
        public String body;

        public ApiResponse() {
        }

        public ApiResponse(int statusCode, String body) {
            this.statusCode = statusCode;
            this.response = body;
            this.body = body;
        }

        @Override
        public String toString() {
            return "ApiResponse{" + statusCode + ", " + body + "}";
        }
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");
    private static OkHttpClient httpClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean running;
    private volatile boolean cancelled;
    private volatile Call call;
    private volatile Future<?> task;

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = getClientBuilder().build();
        }
        return httpClient;
    }

    public static OkHttpClient.Builder getClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);
    }

    /**
     * A request to url on the backend of the ixtania.backend setting: a URL that names another
     * origin (DataManager's play ping, for one) keeps its path and query and goes to the backend's
     * origin, as the newer app.network.ApiClient sends it.
     */
    public static Request.Builder newRequestBuilder(Context context, URL url) {
        return new Request.Builder().url(app.network.ApiClient.onBackend(url.toString())).header("Accept", "application/json");
    }

    public static Request.Builder getRequestBuilder(Context context, URL url) {
        return newRequestBuilder(context, url);
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the running request; its listener then gets OPERATION_CANCELLED. */
    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
        Future<?> t = task;
        if (t != null) {
            t.cancel(true);
        }
    }

    /** Runs the request in the background and reports to the listener on the main thread. */
    public void execute(final BaseRequest request, final ResponseListener listener, final Context context) {
        cancelled = false;
        running = true;
        final int requestId = request.getRequestId();
        if (listener != null) {
            deliver(new Runnable() {
                @Override
                public void run() {
                    listener.onStart(requestId);
                }
            });
        }
        task = BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    ApiResponse apiResponse = performRequest(request, context);
                    final Map<String, Object> data = request.parseResponse(apiResponse);
                    if (cancelled) {
                        throw new InterruptedRequestException();
                    }
                    if (data == null) {
                        throw new ParsingException("HTTP " + apiResponse.statusCode);
                    }
                    if (listener != null) {
                        deliver(new Runnable() {
                            @Override
                            public void run() {
                                listener.onSuccess(requestId, data);
                            }
                        });
                    }
                } catch (final CommunicationException e) {
                    fail(listener, requestId, errorTypeOf(cancelled ? new InterruptedRequestException() : e), e.getMessage());
                } catch (final RuntimeException e) {
                    fail(listener, requestId, ErrorType.INTERNAL_SERVER_APPLICATION_ERROR, e.toString());
                } finally {
                    running = false;
                }
            }
        });
    }

    /** Runs the request in the background with nobody to tell about the outcome. */
    public void executeSilently(BaseRequest request, Context context) {
        execute(request, null, context);
    }

    /**
     * Runs the request on the calling thread and returns the raw answer; a timeout is a failed
     * connection here. Declared with the failures its callers handle (a parse or sign-in failure
     * is theirs to find in the answer).
     */
    public ApiResponse execute(BaseRequest request, Context context)
            throws ConnectionException, ParsingException, InterruptedRequestException, AuthException {
        try {
            return performRequest(request, context);
        } catch (TimeoutException e) {
            throw new ConnectionException(e.getMessage());
        }
    }

    /**
     * Sends the request on the calling thread. Every HTTP status comes back as an ApiResponse
     * (the request decides what a status means); only a failed connection throws.
     */
    public ApiResponse performRequest(BaseRequest request, Context context)
            throws ConnectionException, TimeoutException, InterruptedRequestException {
        String url = request.getUrl(context);
        if (url != null && !url.contains("://")) {
            // a path of the backend, such as the login form's "user/login"
            url = AppInfo.getInstance(context).getBaseUrl() + url;
        }
        Request.Builder builder;
        try {
            builder = newRequestBuilder(context, new URL(url));
        } catch (IOException | NullPointerException e) {
            throw new ConnectionException("Bad url: " + url);
        }
        if (request.getTag() != null) {
            builder.tag(request.getTag());
        }
        if (request.getHttpMethod() == HttpMethod.POST) {
            String form = request.getFormBody();
            if (form != null) {
                builder.post(RequestBody.create(form, FORM));
            } else {
                String body = request.getRequestBody();
                builder.post(RequestBody.create(body == null ? "" : body, JSON));
            }
        } else {
            builder.get();
        }
        if (cancelled || Thread.currentThread().isInterrupted()) {
            throw new InterruptedRequestException();
        }
        running = true;
        call = getHttpClient().newCall(builder.build());
        try (Response response = call.execute()) {
            ResponseBody responseBody = response.body();
            return new ApiResponse(response.code(), responseBody == null ? null : responseBody.string());
        } catch (SocketTimeoutException e) {
            throw new TimeoutException(e.getMessage());
        } catch (InterruptedIOException e) {
            throw new InterruptedRequestException(e.getMessage());
        } catch (IOException e) {
            if (cancelled) {
                throw new InterruptedRequestException(e.getMessage());
            }
            throw new ConnectionException(e.getMessage());
        } finally {
            call = null;
        }
    }

    private static ErrorType errorTypeOf(CommunicationException e) {
        if (e instanceof InterruptedRequestException) {
            return ErrorType.OPERATION_CANCELLED;
        }
        if (e instanceof ConnectionException || e instanceof NoConnectionException
                || e instanceof TimeoutException || e instanceof NetworkException) {
            return ErrorType.NO_CONNECTIVITY;
        }
        return ErrorType.INTERNAL_SERVER_APPLICATION_ERROR;
    }

    private void fail(final ResponseListener listener, final int requestId, final ErrorType type, final String message) {
        if (listener == null) {
            return;
        }
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(requestId, type, message);
            }
        });
    }

    private void deliver(Runnable r) {
        mainHandler.post(r);
    }
}
