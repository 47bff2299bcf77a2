/*
 * Keeps one shared object that, once the application instance exists, asks for permanent
 * music-stream audio focus and listens for the audio-becoming-noisy broadcast. A noisy broadcast
 * may pause the MusicService player and is then passed to HomeActivity if one is active. Focus
 * changes arrive on the inner listener, which shares the focusRequested flag with the outer
 * object: a granted request sets it and a full loss clears it. Each change then goes either to the
 * player's own handler or to HomeActivity, depending on the change and the player's state.
 */
package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.LanguageConfig;

public class AudioFocusManager {
    private static AudioFocusManager instance = null;
    public static final IntentFilter NOISY_FILTER = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");

    private Context appContext;
    private AudioManager audioManager;
    private FocusChangeListener focusListener;
    /**
     * Shared with the inner listener; while true, repeated focus requests return without asking
     * the system again.
     */
    private boolean focusRequested = false;
    private boolean receiverRegistered = false;

    private final BroadcastReceiver noisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                        if(MusicService.playerService != null) {
                            // Pauses only when the player reports it is not active and nothing is
                            // casting; during a cast session the local pause is skipped.
                            if(!MusicService.playerService.isActive()){
                                if(!MusicService.playerService.isCastPlaying()) {
                                    AppLogger.logInfo("", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                                    MusicService.playerService.pausePlayback();
                                }else{
                                    AppLogger.logInfo("", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                                }
                            }
                        }
                        if(HomeActivity.activeInstance != null)
                            HomeActivity.activeInstance.onAudioBecomingNoisy(intent.getAction());
                    }
                }
            };

    public AudioFocusManager() {
        // Without the application instance every field stays null and nothing is set up;
        // getInstance keeps returning this same object, and requestFocus then does nothing because
        // focusListener is null.
        if(IxtaniaMusicApp.getInstance() != null) {
            appContext = IxtaniaMusicApp.getInstance().getApplicationContext();
            audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            focusListener = new FocusChangeListener();
            // Focus is asked for as soon as the object is built, so the first getInstance call
            // already holds focus if the system grants it.
            focusListener.requestFocus(LanguageConfig.startTabIndex, true);
            registerNoisyReceiver();
        }
    }

    public static AudioFocusManager getInstance() {
        if (instance == null) {
            instance = new AudioFocusManager();
        }
        return instance;
    }

    /**
     * Never creates the object, so this returns null until getInstance has been called.
     */
    public static AudioFocusManager getExistingInstance() {
        return instance;
    }

    /**
     * The flag keeps the receiver from being registered twice on the application context.
     */
    private void registerNoisyReceiver() {
        if (!receiverRegistered) {
            appContext.registerReceiver(noisyReceiver, NOISY_FILTER);
            receiverRegistered = true;
        }
    }

    public void requestFocus(int focusType, boolean resumePlayback) {
        if (focusListener != null) {
            focusListener.requestFocus(focusType, resumePlayback);
        }
    }

    public void abandonFocus() {

    }

    private class FocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * Both values are read by onAudioFocusChange; they change only when a request actually
         * reaches the system, and are kept even if that request is denied.
         */
        int focusType = LanguageConfig.startTabIndex;
        boolean resumeOnFocus = false;

        /**
         * Once focusRequested is true, later calls change nothing and return true; a denied
         * request leaves it false. Only a full AUDIOFOCUS_LOSS clears the flag.
         */
        private boolean requestFocus(int focusType, boolean resumeOnFocus) {
            boolean result = true;
            if (!focusRequested) {
                this.focusType = focusType;
                this.resumeOnFocus = resumeOnFocus;
                result = true;
                int audioFocusResult = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC,AudioManager.AUDIOFOCUS_GAIN);
                AppLogger.logInfo("AudioFocusHelper", "requestAudioFocus::: result " + audioFocusResult);
                // Set only when the request is granted, so a denied request is asked again on the
                // next call.
                focusRequested = audioFocusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
                if (audioFocusResult != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    result = false;
                }
            }
            return result;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Transient losses leave the flag set, so a later requestFocus returns true without
            // asking again.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                focusRequested = false;
            }
            if(MusicService.playerService != null) {
                AppLogger.logInfo("AudioFocus ::","Interstitial :::::::: onAudioFocusChange");
                AppLogger.logInfo("AudioFocusHelper", "requestAudioFocus::: onAudioFocusChange:" + focusChange + " State:" + MusicService.playerService.getPlaybackState());
                // The player's handler is skipped only for a non-loss change such as
                // AUDIOFOCUS_GAIN while focusType is the start tab index, resume was asked for,
                // and the player is active and not PAUSED; HomeActivity then gets the change if
                // its draggable panel is open. AUDIOFOCUS_LOSS_TRANSIENT, for example, goes to
                // handleAudioFocusChange.
                if (focusChange != AudioManager.AUDIOFOCUS_LOSS && focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusType == LanguageConfig.startTabIndex && resumeOnFocus && MusicService.playerService.isActive()
                        && MusicService.playerService.getPlaybackState() != PlayerService.PlaybackState.PAUSED) {
                    if(HomeActivity.activeInstance != null && HomeActivity.activeInstance != null && HomeActivity.activeInstance.getDraggablePanel() != null && HomeActivity.activeInstance.getDraggablePanel().isDraggableOpened()) {
                        HomeActivity.activeInstance.onAudioFocusChanged(focusChange);
                    }
                }else{
                    MusicService.playerService.handleAudioFocusChange(focusChange);
                }
            }else{
                // With no player service the change reaches only HomeActivity, and only while its
                // draggable panel is open; otherwise nothing handles it.
                if(HomeActivity.activeInstance != null && HomeActivity.activeInstance != null && HomeActivity.activeInstance.getDraggablePanel() != null && HomeActivity.activeInstance.getDraggablePanel().isDraggableOpened()) {
                    HomeActivity.activeInstance.onAudioFocusChanged(focusChange);
                }
            }
        }
    }
}
