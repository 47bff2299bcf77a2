/*
 * Callback interface with one no-argument playback event method.
 */
package com.ixtania.myplay.activity.util;

public interface PlaybackEventListener {
    public void onPlaybackEvent();

}
