package app.brand.sdk.core.network;

/**
 * A brand hub request that failed: the error code (2200 for an unreadable answer), the HTTP
 * status and the answer's text.
 */
public class ApiException extends Exception {
    public final int errorCode;
    public final int httpCode;
    public final String response;

    public ApiException(String message, int errorCode, int httpCode, String response) {
        super(message);
        this.errorCode = errorCode;
        this.httpCode = httpCode;
        this.response = response;
    }
}
