package app.network;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends {@link Request2}s on Volley, to the backend of the ixtania.backend setting, and tells each
 * request's callback: onResponse when its parser accepts the answer, onError otherwise.
 */
public class RequestQueue {
    private final com.android.volley.RequestQueue queue;

    public RequestQueue(Context context) {
        queue = new com.android.volley.RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public void add(Request2 request) {
        queue.add(new Sent(request));
    }

    private static int volleyMethod(HttpMethod method) {
        switch (method) {
            case POST: return Request.Method.POST;
            case PUT: return Request.Method.PUT;
            case DELETE: return Request.Method.DELETE;
            default: return Request.Method.GET;
        }
    }

    /** The Volley request for one Request2; the answer is the status and the body text. */
    private static final class Sent extends Request<String> {
        private final Request2 request;
        private int status;

        Sent(Request2 request) {
            super(volleyMethod(request.getMethod()), ApiClient.onBackend(request.getUrl()), null);
            this.request = request;
            setShouldCache(false);
            setRetryPolicy(new DefaultRetryPolicy(DefaultRetryPolicy.DEFAULT_TIMEOUT_MS,
                    request.shouldRetry() ? DefaultRetryPolicy.DEFAULT_MAX_RETRIES : 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        }

        @Override
        public Map<String, String> getHeaders() throws com.android.volley.AuthFailureError {
            Map<String, String> headers = request.getHeaders();
            return headers != null ? headers : super.getHeaders();
        }

        @Override
        public String getBodyContentType() {
            return "application/json; charset=utf-8";
        }

        @Override
        public byte[] getBody() {
            String body = request.getBody();
            return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
        }

        @Override
        protected Response<String> parseNetworkResponse(NetworkResponse response) {
            status = response.statusCode;
            return Response.success(new String(response.data, StandardCharsets.UTF_8),
                    HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(String data) {
            ResponseParser parser = request.createParser();
            ResponseCallback callback = request.getCallback();
            try {
                if (parser.parse(status, data)) {
                    if (callback != null) callback.onResponse(request.getCode(), parser);
                } else if (callback != null) {
                    callback.onError(request.getCode(), new RequestException("answer refused", status));
                }
            } catch (RequestException e) {
                if (callback != null) callback.onError(request.getCode(), e);
            } finally {
                request.release();
            }
        }

        @Override
        public void deliverError(VolleyError error) {
            ResponseCallback callback = request.getCallback();
            int code = error.networkResponse != null ? error.networkResponse.statusCode : 0;
            if (callback != null) callback.onError(request.getCode(), new RequestException(String.valueOf(error), code));
            request.release();
        }
    }
}
