package com.ixtania.myplay.activity.player;

import android.content.Context;

/**
 * A player engine on the audio template: play() and pause() take care of audio focus before the
 * engine's own hooks run (see {@link BaseAudioController}). The engine keeps one player and
 * reports its state to the media session; the service drives it with the media-player style
 * calls below.
 */
public abstract class BasePlaybackEngine extends BaseAudioController {

    public BasePlaybackEngine(Context context) {
        super(context);
    }

    /** Stops playback and drops the player; the state becomes stopped. */
    public abstract void stop();

    /** Releases the player, keeping the position it had reached. */
    public abstract void releasePlayer();

    /** Publishes the given {@code PlaybackStateCompat} state to the session. */
    public abstract void updatePlaybackState(int state);

    public void pausePlayer() {
        pause();
    }

    public void stopPlayer() {
        stop();
    }

    public void release() {
        releasePlayer();
    }

    /** Back to the idle state: the player is released so the next source starts afresh. */
    public void reset() {
        releasePlayer();
    }

    public void setPlaybackState(int state) {
        updatePlaybackState(state);
    }

    /** A live stream is prepared: it starts playing at once. */
    public void startLiveStream() {
        play();
    }

    @Override
    protected void onDestroy() {
        releasePlayer();
    }
}
