package app.network;

import java.util.Map;

/** A request that describes itself to a {@link RequestQueue}. */
public interface Request2 {
    boolean shouldRetry();

    String getBody();

    ResponseParser createParser();

    ResponseCallback getCallback();

    /** Identifies the request to its callback. */
    int getCode();

    String getUrl();

    Map<String, String> getHeaders();

    HttpMethod getMethod();

    /** Called once the outcome was delivered. */
    void release();
}
