package app.brand.sdk.core.network;

import java.util.Map;

/** One brand hub request, as ApiClient executes it. */
public interface ApiRequest {
    int getId();

    String getUrl();

    HttpMethod getMethod();

    String getBody();

    Map<String, String> getHeaders();

    boolean isCacheable();

    ApiResponse createParser();

    ApiCallback getListener();

    void release();
}
