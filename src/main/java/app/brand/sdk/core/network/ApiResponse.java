package app.brand.sdk.core.network;

/** The parser of one request's answer: true when the answer was read. */
public interface ApiResponse {
    boolean parseResponse(int code, String response) throws ApiException;
}
