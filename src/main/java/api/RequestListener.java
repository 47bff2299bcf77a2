package api;

import network.Response;

/** Told of a gamification request's result: its parsed reply, or that it failed. */
public interface RequestListener {
    void onSuccess(int requestCode, Response response);

    void onFailure(int requestCode);
}
