package http;

/**
 * Stand-in for the Truecaller SDK's HTTP callback (the SDK is not served; sign-in is not
 * rebuilt): told a call's reply, or its transport failure.
 */
public interface RequestCallback<T> {
    void onResponse(RequestCall<T> call, HttpResponse<T> response);

    void onFailure(RequestCall<T> call, Throwable throwable);
}
