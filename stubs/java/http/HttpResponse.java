package http;

import transport.HttpBody;

/**
 * Stand-in for the Truecaller SDK's HTTP reply (the SDK and its network layer are not served;
 * sign-in is not rebuilt): whether it succeeded, its parsed body, or its error body.
 */
public final class HttpResponse<T> {
    public final Raw raw;
    public final T body;
    public final HttpBody errorBody;

    public HttpResponse(boolean successful, T body, HttpBody errorBody) {
        this.raw = new Raw(successful);
        this.body = body;
        this.errorBody = errorBody;
    }

    /** The reply as sent: whether its status was a success. */
    public static final class Raw {
        public final boolean successful;

        Raw(boolean successful) {
            this.successful = successful;
        }
    }
}
