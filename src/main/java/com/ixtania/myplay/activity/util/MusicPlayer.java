package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The video panel's player: one ExoPlayer that plays one stream at a time into the panel's view
 * and tells its listener when the stream is ready, has ended or failed. The video ad handler
 * pauses it when an ad takes the screen.
 */
public class MusicPlayer implements Player.Listener {

    public interface Listener {
        void onPlayerReady();

        void onPlayerCompleted();

        void onPlayerError(Exception error);
    }

    private final SimpleExoPlayer player;
    private final Listener listener;
    private boolean prepared;

    public MusicPlayer(Context context, StyledPlayerView view, Listener listener) {
        this.listener = listener;
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(this);
        view.setPlayer(player);
    }

    /** Starts the stream at url from its beginning; what played before is dropped. */
    public void play(String url) {
        prepared = false;
        player.setMediaItem(MediaItem.fromUri(Uri.parse(url)));
        player.prepare();
        player.setPlayWhenReady(true);
    }

    public void pausePlayer() {
        player.setPlayWhenReady(false);
    }

    public void resumePlayer() {
        player.setPlayWhenReady(true);
    }

    /** Playing or buffering with play requested. */
    public boolean isPlaying() {
        int state = player.getPlaybackState();
        return player.getPlayWhenReady() && (state == Player.STATE_READY || state == Player.STATE_BUFFERING);
    }

    /** The stream has loaded far enough to play since the last {@link #play}. */
    public boolean isPrepared() {
        return prepared;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    public void seekTo(long position) {
        player.seekTo(position);
    }

    public void release() {
        prepared = false;
        player.removeListener(this);
        player.release();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !prepared) {
            prepared = true;
            listener.onPlayerReady();
        } else if (state == Player.STATE_ENDED) {
            listener.onPlayerCompleted();
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        prepared = false;
        listener.onPlayerError(error);
    }
}
