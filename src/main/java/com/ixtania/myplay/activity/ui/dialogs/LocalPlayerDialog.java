/*
 * Plays one local audio file in a small dialog with title, album, artwork, a play/pause button and
 * a seek bar. onCreate builds the file URL from the MediaItem's path, creates a MediaPlayer and
 * starts playback. A Handler runnable moves the seek bar every 100 ms as a percentage of whole
 * seconds played; dragging pauses these updates and converts the percentage back to a millisecond
 * seek. Completion, a playback error or tapping the logo closes the dialog, and dismiss releases
 * the player and clears the views.
 */
package com.ixtania.myplay.activity.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.ui.LocalBrowserIntentReceiverActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.io.IOException;

public class LocalPlayerDialog extends Dialog implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener {

    private Context context;
    private ImageView trackImage, playPauseButton;
    private TextView songNameView, albumView;
    private MediaPlayer mediaPlayer;
    /**
     * Milliseconds saved on pause and used by the play branch to seek before starting again; 0
     * until the first pause.
     */
    private int resumePosition;
    private SeekBar seekBar;
    private MediaItem mediaItem;
    private Handler handler = new Handler();
    /**
     * Set by pauseIfPlaying so that resumeIfPlaying restarts only playback that pauseIfPlaying
     * stopped.
     */
    boolean wasPlayingBeforePause = false;

    /**
     * Reschedules itself every 100 ms once started and keeps running until removeCallbacks is
     * called on it.
     */
    private Runnable progressUpdater = new Runnable() {
        public void run() {
            long total = mediaPlayer.getDuration();
            long current = mediaPlayer.getCurrentPosition();
            int progress = computeProgress(current, total);
            seekBar.setProgress(progress);
            handler.postDelayed(this, 100);
        }
    };
    private String streamUrl;

    /**
     * The streamUrl field is built later in onCreate from mediaItem's file path.
     */
    public LocalPlayerDialog(Context context, Uri streamUrl, MediaItem mediaItem) {

        super(context);
        this.context = context;
        this.mediaItem = mediaItem;

    }

    /**
     * Needs mediaPlayer, streamUrl, the play/pause button and seekBar set first, which onCreate
     * does before calling it; prepare blocks until the file is ready.
     */
    private void startPlayback() {

        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
            playPauseButton.setImageResource(R.drawable.icon_pause_new_white);
            seekBar.setProgress(0);
            seekBar.setMax(100);
            startProgressUpdates();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            closeOnError();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            closeOnError();
        } catch (IOException e) {
            e.printStackTrace();
            closeOnError();
        }
    }

    /**
     * Posts the dismiss so it runs after the current call returns; the null check skips it if
     * dismiss has already released the player.
     */
    private void closeOnError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null)
                    dismiss();
            }
        });
    }

    @Override
    public void dismiss() {

        // Progress updates are removed before the player is released, so the runnable never
        // queries a released player.
        handler.removeCallbacks(progressUpdater);
        streamUrl = null;
        trackImage = null;
        playPauseButton = null;
        songNameView = null;
        albumView = null;

        try {
            if (mediaPlayer != null)
                mediaPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mediaPlayer = null;
        seekBar = null;
        handler = null;
        super.dismiss();
    }

    // Playback progress in percent, computed on whole seconds.
    public int computeProgress(long current, long total) {
        // For example, 45500 ms of 180000 gives 45 / 180 = 0.25, so progress 25.
        int w = (int) (current / 1000);
        int x = (int) (total / 1000);
        double y = (double) w / x;
        int z = (int) (y * 100.00);
        return z;
    }

    /**
     * Returns false when the package has no launch intent or starting it throws; on success the
     * dialog is closed.
     */
    public boolean launchApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        try {
            Intent i = manager.getLaunchIntentForPackage(packageName);
            if (i == null) {
                return false;
            }
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            context.startActivity(i);
            LocalPlayerDialog.this.dismiss();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Pauses through the button's own click handler so the icon and resumePosition update too.
     */
    public void pauseIfPlaying() {

        if (mediaPlayer.isPlaying()) {

            wasPlayingBeforePause = true;
            playPauseButton.performClick();
        }
    }

    public int toSeekPosition(int progress, int duration) {
        double p = progress / 100.0;
        // Duration is cut to whole seconds before scaling: progress 25 with 183500 ms gives 183 s
        // times 0.25 = 45.75, truncated to 45, so 45000 ms.
        double d = duration / 1000;
        double s = p * d;
        int position = (int) s;
        int trueseek = position * 1000;
        return trueseek;
    }

    public void resumeIfPlaying() {

        // Restarts only if pauseIfPlaying paused it and a non-zero position was saved; the flag is
        // cleared first so a second call does nothing.
        if (!mediaPlayer.isPlaying() && wasPlayingBeforePause) {

            if (resumePosition > 0) {
                wasPlayingBeforePause = false;
                playPauseButton.performClick();
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.custom_dialog_local_player);
        trackImage = (ImageView) findViewById(R.id.ivTrack);
        playPauseButton = (ImageView) findViewById(R.id.ivPlayPause);
        songNameView = (TextView) findViewById(R.id.tvSongName);
        albumView = (TextView) findViewById(R.id.tvAlbum);
        seekBar = (SeekBar) findViewById(R.id.seekbar_audio);

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pausing saves the position; the play branch later seeks back to it before
                // starting.
                if (mediaPlayer.isPlaying()) {

                    if (mediaPlayer != null) {
                        resumePosition = mediaPlayer.getCurrentPosition();
                        mediaPlayer.pause();
                        playPauseButton.setImageResource(R.drawable.icon_play_new_white);
                    }
                } else {

                    // The play branch casts context to LocalBrowserIntentReceiverActivity so it
                    // can stop other playback first, so this dialog needs that activity as its
                    // context.
                    if (mediaPlayer != null) {
                        ((LocalBrowserIntentReceiverActivity) context).stopOtherPlayback();
                        mediaPlayer.seekTo(resumePosition);
                        mediaPlayer.start();
                        playPauseButton.setImageResource(R.drawable.icon_pause_new_white);
                    }
                }
            }
        });

        View launchAppButton = findViewById(R.id.ivLogo);
        launchAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this app's own package name, so the logo opens this app and closes the
                // player.
                launchApp(context, context.getPackageName());

            }
        });

        streamUrl = "file://" + mediaItem.getFilePath();
        String title = mediaItem.getTitle();
        songNameView.setText(title);
        String album = mediaItem.getAlbumName();
        albumView.setText(album);

        // Artwork loads after the current layout pass; the null check skips it if dismiss has
        // already cleared trackImage.
        albumView.post(new Runnable() {
            @Override
            public void run() {
            if ( null != trackImage )
                AppUtils2.loadLocalArtwork(mediaItem.getFilePath(), trackImage);

            }
        });

        seekBar.setOnSeekBarChangeListener(this);
        // The completion listener is set before playback starts, so reaching the end always closes
        // the dialog.
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(this);
        startPlayback();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

        // Stops the updater while the user drags, so it does not move the thumb away from the
        // finger.
        handler.removeCallbacks(progressUpdater);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

        try {
            if (handler != null && progressUpdater != null) {
                handler.removeCallbacks(progressUpdater);
            }
            // The released thumb's percentage is converted back to milliseconds, and updates
            // restart from the new position.
            int duration = mediaPlayer.getDuration();
            int true_seek = toSeekPosition(seekBar.getProgress(), duration);
            mediaPlayer.seekTo(true_seek);
            startProgressUpdates();
        } catch (IllegalStateException e) {
            AppLogger.reportException(e);
        }
    }

    public void startProgressUpdates() {
        // The first update runs after 100 ms, then the runnable keeps rescheduling itself.
        handler.postDelayed(progressUpdater, 100);
    }
}
