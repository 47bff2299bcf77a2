package app.brand.sdk.core.network;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Executes the brand hub's requests (Volley, on the backend of the ixtania.backend setting):
 * the request's parser reads the answer, and its listener is told the outcome by request id.
 */
public class ApiClient {

    public static ApiClient instance;

    private final RequestQueue queue;

    private ApiClient(Context context) {
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        queue.start();
    }

    public static void init(Context context) {
        if (instance == null) {
            instance = new ApiClient(context);
        }
    }

    public void execute(final ApiRequest request) throws ApiException {
        String url = request.getUrl();
        if (url == null) {
            throw new ApiException("no url", 2100, 0, null);
        }
        int method = request.getMethod() == HttpMethod.POST ? Request.Method.POST : Request.Method.GET;
        StringRequest volleyRequest = new StringRequest(method, app.network.ApiClient.onBackend(url),
                text -> deliver(request, 200, text),
                error -> {
                    NetworkResponse response = error.networkResponse;
                    int code = response != null ? response.statusCode : 0;
                    String text = response != null && response.data != null
                            ? new String(response.data, StandardCharsets.UTF_8) : null;
                    deliver(request, code, text);
                }) {
            @Override
            public Map<String, String> getHeaders() {
                return request.getHeaders();
            }

            @Override
            public byte[] getBody() {
                String body = request.getBody();
                return body == null ? null : body.getBytes(StandardCharsets.UTF_8);
            }
        };
        volleyRequest.setShouldCache(request.isCacheable());
        volleyRequest.setTag(this);
        queue.add(volleyRequest);
    }

    private void deliver(ApiRequest request, int code, String text) {
        ApiCallback listener = request.getListener();
        if (listener == null) return;
        ApiResponse parser = request.createParser();
        try {
            if (parser.parseResponse(code, text)) {
                listener.onSuccess(request.getId(), parser);
            } else {
                listener.onFailure(request.getId(), new ApiException("HTTP " + code, 2100, code, text));
            }
        } catch (ApiException e) {
            listener.onFailure(request.getId(), e);
        }
    }

    public void cancelRequests() {
        queue.cancelAll(this);
    }
}
