package com.ixtania.myplay.activity.util.cast;

/**
 * Receives playback events from ChromecastPlayback. The int state values are the castState codes
 * it sets.
 */
public interface CastCallback {


    public void onStateChanged(int playState);

    /**
     * On current music completed.
     */
    public void onComplete();

    /**
     * on Error during playback.
     */
    public void onError(String error);

    /**
     * Callback used to notify the current media id changed.
     */
    public void onMediaIdChanged(String mediaId);
}
