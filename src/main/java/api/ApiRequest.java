package api;

import java.util.HashMap;

/**
 * One call to the gamification backend, as network.TrackDao's executor sends it: its URL, method
 * (1 GET, 2 POST), headers and body, the parser of its reply and the listener told of the result
 * under getRequestId().
 */
public interface ApiRequest {
    String getBody();

    int getRequestId();

    ResponseParser getResponseParser();

    RequestListener getListener();

    /** Runs on the executor's thread before the request is sent. */
    void prepare();

    int getMethod();

    String getUrl();

    /** Drops the request's values and listener once the result was handed on. */
    void release();

    HashMap getHeaders();
}
