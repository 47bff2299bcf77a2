package app.brand.sdk.core.network;

/** Told how a request (by its id) ended. */
public interface ApiCallback {
    void onSuccess(int requestId, ApiResponse response);

    void onFailure(int requestId, ApiException e);
}
