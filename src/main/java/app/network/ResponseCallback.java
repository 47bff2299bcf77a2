package app.network;

/** Told the outcome of a {@link Request2}, with the request's code. */
public interface ResponseCallback {
    void onResponse(int code, ResponseParser parser);

    void onError(int code, RequestException error);
}
