/*
 * Callback base for playback updates: subclasses must handle state and metadata changes, while
 * onReset is an optional no-op.
 */
package com.ixtania.myplay.activity.player;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

public abstract class PlaybackListener {

    public abstract void onPlaybackStateChanged(PlaybackStateCompat state);

    public abstract void onMetadataChanged(MediaMetadataCompat metadata, long index);

    public void onReset() {}
}
