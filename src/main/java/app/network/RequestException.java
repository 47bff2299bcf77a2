package app.network;

/** Why a {@link Request2} failed: no answer, an HTTP error status, or an answer its parser refused. */
public class RequestException extends Exception {
    private final int statusCode;

    public RequestException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }

    /** The HTTP status, or 0 when no answer came. */
    public int getStatusCode() {
        return statusCode;
    }
}
