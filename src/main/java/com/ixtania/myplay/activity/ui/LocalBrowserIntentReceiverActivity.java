package com.ixtania.myplay.activity.ui;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.dialogs.LocalPlayerDialog;

/**
 * Plays an audio file another app hands over (its uri as the intent's data) in the small
 * {@link LocalPlayerDialog}; the screen closes with the dialog. Starting the file stops the
 * app's own playback; leaving the screen pauses the file and coming back resumes it.
 */
public class LocalBrowserIntentReceiverActivity extends AppCompatActivity {

    private LocalPlayerDialog playerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri == null || uri.getPath() == null) {
            finish();
            return;
        }
        MediaItem item = new MediaItem();
        item.setTitle(uri.getLastPathSegment());
        item.setFilePath(uri.getPath());
        playerDialog = new LocalPlayerDialog(this, uri, item);
        playerDialog.setOnDismissListener(dialog -> finish());
        stopOtherPlayback();
        playerDialog.show();
    }

    /** Pauses the app's player while the file plays. */
    public void stopOtherPlayback() {
        PlayerService service = MusicService.playerService;
        if (service != null && service.getPlaybackState() == PlayerService.PlaybackState.PLAYING) {
            service.pausePlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.pauseIfPlaying();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (playerDialog != null && playerDialog.isShowing()) {
            playerDialog.resumeIfPlaying();
        }
    }
}
