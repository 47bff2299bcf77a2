package transport;

import java.io.Reader;

import okhttp3.ResponseBody;

/**
 * Stand-in for the Truecaller SDK's reply body (the SDK is not served; sign-in is not rebuilt):
 * an OkHttp body read as characters.
 */
public final class HttpBody {
    private final ResponseBody body;

    public HttpBody(ResponseBody body) {
        this.body = body;
    }

    public Reader charStream() {
        return body.charStream();
    }
}
