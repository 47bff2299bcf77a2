/*
 * Turns HTTP replies to a verification request into calls on a Truecaller VerificationCallback,
 * each tagged with the mode given at construction. A successful reply with a body goes to the
 * subclass's onSuccess. Otherwise the error body is parsed with Gson into b_2, and its a value
 * picks the TrueException code reported through onRequestFailure. An "internal service error"
 * reply calls retryRequest once, because retryEnabled is cleared first.
 */
package verification;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.truecaller.android.sdk.TrueException;
import com.truecaller.android.sdk.clients.VerificationCallback;

import http.HttpResponse;
import http.RequestCall;
import http.RequestCallback;

import transport.HttpBody;

public abstract class BaseVerificationCallback<T> implements RequestCallback<T> {

    @Override
    public final void onResponse(RequestCall<T> call, HttpResponse<T> response) {
        int i = mVerificationMode;
        VerificationCallback verificationCallback = mVerificationCallback;
        if (response != null) {
            T body;
            // A body is only handed on when the raw response also reports success; a successful
            // reply with no body falls through to the error path.
            if (response.raw.successful && (body = response.body) != null) {
                onSuccess(body);
                return;
            }
            HttpBody errorBody = response.errorBody;
            if (errorBody != null) {
                // Starting from a fresh b_2 means a parse error caught below still leaves a
                // non-null value; a null or empty-b parse result is replaced the same way.
                com.truecaller.android.sdk.b_2 error = new com.truecaller.android.sdk.b_2();
                try {
                    error = new Gson().fromJson(errorBody.charStream(), com.truecaller.android.sdk.b_2.class);
                    if (error == null || error.b.isEmpty()) {
                        error = new com.truecaller.android.sdk.b_2();
                    }
                } catch (JsonIOException | JsonSyntaxException e) {}
                // The match ignores case. The flag is cleared before retrying, so a second such
                // reply goes to the failure branch instead of retrying again.
                if (retryEnabled && "internal service error".equalsIgnoreCase(error.b)) {
                    retryEnabled = false;
                    retryRequest();
                } else {
                    int code = error.a;
                    String message = error.b;
                    // Maps a to TrueException codes, each with b as the message: 4003 gives 4,
                    // 4004 gives 6, 4005 gives 7, and any other value gives 2.
                    if (code != 4003) {
                        if (code != 4004) {
                            if (code != 4005) {
                                verificationCallback.onRequestFailure(i, new TrueException(2, message));
                            } else {
                                verificationCallback.onRequestFailure(i, new TrueException(7, message));
                            }
                        } else {
                            verificationCallback.onRequestFailure(i, new TrueException(6, message));
                        }
                    } else {
                        verificationCallback.onRequestFailure(i, new TrueException(4, message));
                    }
                }
            } else {
                // A reply with no usable body and no error body reports code 1, the same as a null
                // response.
                verificationCallback.onRequestFailure(i, new TrueException(1, "Unknown error"));
            }
        } else {
            verificationCallback.onRequestFailure(i, new TrueException(1, "Unknown error"));
        }
    }

    @Override
    public final void onFailure(RequestCall<T> call, Throwable throwable) {
        // Transport failures report code 2 with the throwable's message and are never retried.
        mVerificationCallback.onRequestFailure(mVerificationMode, new TrueException(2, throwable.getMessage()));
    }

    public abstract void onSuccess(T result);

    public abstract void retryRequest();

    public BaseVerificationCallback(VerificationCallback verificationCallback, boolean retryEnabled, int verificationMode) {
        mVerificationCallback = verificationCallback;
        this.retryEnabled = retryEnabled;
        mVerificationMode = verificationMode;
    }

    public final VerificationCallback mVerificationCallback;
    public boolean retryEnabled;
    public final int mVerificationMode;
}
