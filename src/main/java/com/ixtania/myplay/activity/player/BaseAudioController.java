/*
 * Abstract base whose final play, pause and destroy methods wrap the subclass hooks onPlay,
 * onPause and onDestroy with calls on the shared AudioFocusManager. The focus step always runs
 * before the hook: play and requestAudioFocus request focus for the start tab index with resume
 * set, pause calls abandonFocus, and destroy unregisters the noisy receiver when the registered
 * flag is set.
 */
package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.ixtania.myplay.activity.util.LanguageConfig;

public abstract class BaseAudioController {

    private boolean registered = false;

    private final Context context;

    private static final IntentFilter NOISY_FILTER = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);

    public BaseAudioController(Context context) {
        // Stores the application context rather than the one passed in, so receiver calls are made
        // on that long-lived context.
        this.context = context.getApplicationContext();
        AudioManager audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    private final BroadcastReceiver noisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                    }
                }
            };

    private void unregisterNoisyReceiver() {
        if (registered) {
            context.unregisterReceiver(noisyReceiver);
            registered = false;
        }
    }
    protected abstract void onPlay();
    protected abstract void onPause();
    protected abstract void onDestroy();
    public final void play() {
        // getInstance builds the manager on first use, and its constructor already requests focus;
        // if that was granted, this second request returns true without asking again.
        if(AudioFocusManager.getInstance() != null)
            AudioFocusManager.getInstance().requestFocus(LanguageConfig.startTabIndex, true);
        onPlay();
    }

    /**
     * Called when the media must be paused.
     */
    public final void pause() {
        if(AudioFocusManager.getInstance() != null)
            AudioFocusManager.getInstance().abandonFocus();
        onPause();
    }

    /**
     * Called when the object is to be shut down.
     */
    public final void destroy() {
        unregisterNoisyReceiver();
        onDestroy();
    }

    public void requestAudioFocus(){
        if(AudioFocusManager.getInstance() != null)
            AudioFocusManager.getInstance().requestFocus(LanguageConfig.startTabIndex, true);
    }

}
