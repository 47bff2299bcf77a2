package com.ixtania.myplay.activity.player;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/**
 * The player engine's listener for the media session: the engine reports state and metadata
 * changes through the {@link PlaybackListener} callbacks, and the session side receives them as
 * updates. A completed track is reported on its own; a state set from outside the engine (the TV
 * player) goes the same way as one the engine reports.
 */
public abstract class SessionStateListener extends PlaybackListener {

    public abstract void onPlaybackStateUpdated(PlaybackStateCompat state);

    public abstract void onMetadataUpdated(MediaMetadataCompat metadata, long duration);

    @Override
    public void onPlaybackStateChanged(PlaybackStateCompat state) {
        onPlaybackStateUpdated(state);
    }

    @Override
    public void onMetadataChanged(MediaMetadataCompat metadata, long duration) {
        onMetadataUpdated(metadata, duration);
    }

    /** The engine reached the end of the current source. */
    public void onPlaybackCompleted() {
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        onPlaybackStateChanged(state);
    }
}
