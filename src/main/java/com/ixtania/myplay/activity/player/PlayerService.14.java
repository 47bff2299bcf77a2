package com.ixtania.myplay.activity.player;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.tritondigital.ads.Ad;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerService extends MusicService implements ItemAcceptor,
        ObjectCallback, BufferingCallbacks, CastCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {
    static Bundle adBundle = null;
    public Discover discover;
    private Context context;
    private volatile PlaybackState playbackState;
    private volatile Track currentTrack;
    private LoadingHandler messageHandler;
    private String sourceId;
    private CountDownReceiver countDownReceiver;
    public Track lastTrack;
    private int castDuration;
    private PauseReceiver pauseReceiver;
    private Object castCallback;
    UserPreferences playerSettings;
    private Object castSession;
    private LiveStationListener liveStationListener;
    private AudioNoisyReceiver audioNoisyReceiver;
    public LyricsCallback lyricsCallback;
    private boolean hasError = false;
    public boolean initialized = false;
    private Set<PlayerListener> listeners = new HashSet<PlayerListener>();

    /**
     * The current ID of the player service.
     */
    private String currentId = null;
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    private volatile RepeatMode repeatMode = RepeatMode.OFF;
    private volatile boolean countDownFinished = false;
    private boolean inCall = false;
    private PlayQueue playQueue = null;
    private boolean adPending = false;
    private volatile boolean cancelled = false;
    private boolean adPlaying2 = false;
    private int retryCount3 = 0;
    private ActiveSession activeSession = null;
    private boolean adPlaying1 = false;
    private Intent intent = null;
    private boolean serviceStarted = false;
    private boolean castReady = false;

    // Polls until the live radio updater exists, then creates it
    private Runnable liveRadioPoller = new Runnable() {
        @Override
        public void run() {
            try {
                if (liveRadioUpdater == null) {
                    createLiveRadioUpdater();
                } else {
                    mainHandler.postDelayed(liveRadioPoller, 1000L);
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    };
    private boolean buffering = false;
    public long trackStartTime = -1L;
    boolean castActive = false;
    boolean cachePlaying = false;
    private int adQuartileSent = 0;

    public interface LyricsCallback {

        public void onFailed(String message);

        public void onLoaded(String id, LoadState loadState, long time);
    }

    public class StreamInfo {
        public String title;
        public long duration;

        public StreamInfo(Track t) {
            title = t.getTitle();
            duration = t.getDuration();
        }
    }

    private class PauseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            seekBackward();
        }
    }

    private class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            toggleFavorite();
        }
    }

    private class ResetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The service is stopped before the stored running, playback and session flags are
            // cleared.
            stopPlayerService();
            playerSettings.setServiceRunning(false);
            playerSettings.setPlaybackActive(false);
            playerSettings.setSessionActive(false);
        }
    }

    private class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Headphones being unplugged pause local playback and broadcast the state change. Cast
            // playback keeps playing.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (playerService != null && playerService.isActive()) {
                    if (!playerService.isCastPlaying()) {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        pausePlayback();
                        sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }

                }
            }
        }
    }

    public interface LiveStationListener {
        public void onLiveStationLoaded(LiveStationDetails liveStationDetails);
    }

    /**
     * Base for tasks that load a track and report the result to a handler.
     */
    private abstract class LoadTask implements Runnable {

        protected final Handler handler;
        protected final Track track;

        public LoadTask(Handler handler, Track track) {
            this.handler = handler;
            this.track = track;
        }

        protected void sendErrorMessage(PlayerError error) {
            try {

                // Code 4 is the loader's error code. The PlayerError id travels in the bundle and
                // is turned back into an enum by getErrorById in case 10 of LoadingHandler.
                Message msg = Message.obtain(handler, 4);
                Bundle data = new Bundle();
                data.putSerializable("message_value", track);
                data.putInt("message_error_value", error.getId());
                msg.setData(data);
                // Send failures are swallowed, so a loader task never throws out of its run
                // method.
                msg.sendToTarget();
            } catch (Exception e) {

            }
        }

        protected void sendCheckedMessage(int messageType) {
            // A cancellation is only reported for the track that is still current
            if (messageType == 5 &&
                    currentTrack != null && track != null) {
                try {
                    AppLogger.logInfo("", currentTrack.getId() + " Cancelled loading track ..... " + track.getId());
                    if (currentTrack.getId() != track.getId()) {
                        return;
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("PlayerService:1362", e.toString());
                }
            }
            try {
                Bundle data;
                Message msg = Message.obtain(handler, messageType);
                data = new Bundle();
                data.putSerializable("message_value", track);
                msg.setData(data);
                msg.sendToTarget();
            } catch (Exception e) {

            }
        }

        /**
         * Unlike the other senders, this one lets exceptions propagate to the task.
         */
        protected void sendTrackMessage(int messageType) {
            Message msg = Message.obtain(handler, messageType);
            Bundle data = new Bundle();
            data.putSerializable("message_value", track);
            msg.setData(data);
            msg.sendToTarget();
        }

    }

    /**
     * Forwards the results of the loading tasks to the message handler
     * under the handler's own message codes.
     */
    private static class LoaderResultHandler extends Handler {

        PlayerService playerService;

        private LoaderResultHandler(PlayerService ps) {
            playerService = ps;
        }

        @Override
        public void handleMessage(Message message) {
            // Loader results are dropped whenever playback is not on this device's cast target, or
            // a video or linear TV stream is playing. LoadingHandler repeats the same check, so
            // both layers ignore audio events in those states.
            if (playerService.isSameCastDevice() && !playerService.isVideoPlaying() && !playerService.isLinearTvPlaying()) {
                Bundle data = message.getData();
                // The copy keeps the original's target-independent fields, such as arg1 and obj.
                // Only what is then overwritten, so the loader's message can be recycled
                // independently.
                Message forwarded = Message.obtain(message);
                if (data != null) {
                    forwarded.setData(data);
                }
                // Loader codes are remapped to LoadingHandler codes: 1 to 1 (loaded), 3 to 3
                // (prepared), 4 (error) to 10, 5 (cancelled) to 4, 6 to 11 (skip to next) and 7 to
                // 12 (skip to previous). Changing a code on either side requires changing this
                // table too.
                switch (message.what) {
                    case 1:
                        forwarded.what = 1;
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                    case 3:
                        AppLogger.logInfo("onPrepared", " :::::::::::::::::::::::::::::::: onPrepared: MessagePrepared");
                        forwarded.what = 3;
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                    case 4:
                        forwarded.what = 10;
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                    case 5:
                        forwarded.what = 4;
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                    case 6:
                        forwarded.what = 11;
                        // The track_finished broadcast is sent only when the current track carries
                        // playback info, and before the skip is forwarded. A failed broadcast is
                        // reported and does not stop the forward.
                        if (playerService.currentTrack != null && playerService.currentTrack.getPlaybackInfo() != null) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("track_finished");
                                playerService.context.sendBroadcast(intent);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                    case 7:
                        forwarded.what = 12;
                        if (playerService.currentTrack != null && playerService.currentTrack.getPlaybackInfo() != null) {
                            try {
                                Intent intent = new Intent();
                                intent.setAction("track_finished");
                                playerService.context.sendBroadcast(intent);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        if (playerService.messageHandler != null) {
                            playerService.messageHandler.sendMessage(forwarded);
                        }
                        break;
                }
            }
        }
    }

    /**
     * A class to handle incoming messages
     */
    private static class LoadingHandler extends Handler {

        PlayerService playerService;

        public LoadingHandler(PlayerService ps) {
            playerService = ps;
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // All state changes below are skipped while audio is not the active local or cast
                // stream. Any exception inside a case is caught once at the end and only logged,
                // so the handler thread survives.
                if (!playerService.isSameCastDevice() || playerService.isVideoPlaying() || playerService.isLinearTvPlaying()) {
                    return;
                }
                Track track;

                switch (msg.what) {
                    case 1:
                        playerService.playbackState = PlaybackState.INTIALIZED;
                        playerService.initialized = true;
                        track = (Track) msg.getData().getSerializable("message_value");
                        // Each listener call is wrapped on its own, so one failing listener does
                        // not stop the others from being notified.
                        for (PlayerListener listener : playerService.listeners) {
                            try {
                                listener.onTrackLoaded(track);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        playerService.notifyPlayerState(8);
                        // The playback mode is persisted only for MUSIC mode.
                        if (playerService.playMode == PlayerMode.MUSIC) {
                            playerService.playerSettings.savePlaybackMode(playerService.getPlaybackMode());
                        }
                        break;

                    case 2:
                        // Notify the listeners the current play time changed.
                        for (PlayerListener listener : playerService.listeners) {
                            listener.onTrackProgress(null, msg.arg1);
                        }
                        break;

                    case 3:
                        playerService.initialized = false;
                        // A prepared event that arrives after cancellation, or while a cast that
                        // was ready has since dropped, is ignored without changing state. The
                        // initialized flag is still cleared first.
                        if (playerService.cancelled) {
                            return;
                        }
                        if (playerService.castReady && !playerService.isCastReady()) {
                            return;
                        }
                        playerService.playbackState = PlaybackState.PLAYING;
                        AppUtils.onPlaybackStarted();
                        playerService.skipPending = false;

                        try {
                            if (playerService.playMode == PlayerMode.LIVE_STATION_RADIO && !playerService.hasCastSession() && !playerService.buffering) {
                                playerService.playerController.startLiveStream();
                            } else if (playerService.playMode == PlayerMode.LIVE_STATION_RADIO && playerService.buffering) {
                                playerService.stopPlayback();
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }

                        AppLogger.logNotice(" ::::::::::::::TrackPrepared:::::::::::::::::::: ");
                        playerService.updateWidget();
                        playerService.playerController.updatePlaybackState(3);
                        playerService.notifyPlayerState(3);
                        playerService.disableAutoPlay();

                        // While an ad is playing, only the impression and the ad event are
                        // reported, and the method returns early. So no track-start logging, ads,
                        // prefetch or listener start callbacks run for the ad itself.
                        // adQuartileSent restarts at 0 for each ad.
                        if (playerService.adPlaying2) {
                            playerService.adQuartileSent = 0;
                            Ad.trackImpression(PlayerService.adBundle);
                            AppLogger.logNotice(" Triton::::::::::::::Ad.trackImpression:::::::::::::::::::: ");
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onAdEvent(playerService.activeSession);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                            return;
                        }

                        playerService.logTrackStart(true);

                        playerService.loadTrackAds();

                        if (playerService.playMode != PlayerMode.LIVE_STATION_RADIO) {
                            // Prefetching is skipped on 2g networks and for live radio.
                            if (!AppUtils2.getNetworkType(MusicService.playerService.getApplicationContext()).equals("2g")) {
                                playerService.startPrefetching();
                            }
                        }

                        track = (Track) msg.getData()
                                .getSerializable("message_value");


                        // Notify the listeners that the track begun playing.
                        if (playerService.listeners != null
                                && playerService.listeners.size() > 0) {
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onTrackStarted(track);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        } else if (playerService.listeners == null
                                || playerService.listeners.size() == 0) {
                            if (playerService.getPlayMode() != PlayerMode.LIVE_STATION_RADIO) {
                                playerService.loadTrackSource(track);
                            }
                        }
                        playerService.reportTrackPing();
                        playerService.openAudioEffectSession();

                        // Record the playlist or album of the track as recently played
                        if (track.getTag() != null) {
                            if (track.getTag() instanceof ContentTag) {
                                ContentTag contentTag = (ContentTag) track.getTag();
                                if (contentTag != null && contentTag.getId() != 0) {
                                    String mSourceId = contentTag.getSourceId();
                                    AudioCacheManager2.saveRecentPlaylist(playerService.context, "" + contentTag.getId(), "my_playlist", mSourceId, new HashMap<String, String>(), track, "");
                                    AppLogger.logInfo("TAG RECENT::::::::::::", contentTag.getSourceId());
                                }
                            } else if (track.getTag() instanceof PlaylistCM) {
                                PlaylistCM playlistCM = (PlaylistCM) track.getTag();
                                if (playlistCM != null && playlistCM.getId() != 0) {
                                    String mSourceId = playlistCM.getSourceId();
                                    AudioCacheManager2.saveRecentPlaylist(playerService.context, "" + playlistCM.getId(), "my_playlist", mSourceId, new HashMap<String, String>(), track, "");
                                    AppLogger.logInfo("TAG RECENT::::::::::::", playlistCM.getSourceId());
                                }
                            } else {

                                // Any tag that is neither ContentTag nor PlaylistCM is cast to
                                // MediaItem. Only playlists and albums with a non-zero id are
                                // saved as recent. An album with no source id falls back to its
                                // album source id.
                                MediaItem mediaItem_ = (MediaItem) track.getTag();
                                if (mediaItem_ != null && (mediaItem_.getMediaType() == MediaType.PLAYLIST || mediaItem_.getMediaType() == MediaType.ALBUM) && mediaItem_.getId() != 0) {
                                    String mSourceId = mediaItem_.getSourceId();
                                    if (TextUtils.isEmpty(mSourceId)) {
                                        if (mediaItem_.getMediaType() == MediaType.ALBUM && !TextUtils.isEmpty(mediaItem_.getAlbumSourceId())) {
                                            mSourceId = mediaItem_.getAlbumSourceId();
                                        }
                                    }
                                    AudioCacheManager2.saveRecentPlaylist(playerService.context, "" + mediaItem_.getId(), mediaItem_.getMediaType().toString(), mSourceId, mediaItem_.getExtraParams(), track, mediaItem_.getScreenSource());
                                    AppLogger.logInfo("TAG RECENT::::::::::::", mediaItem_.getSourceId());
                                } else if (mediaItem_ != null && mediaItem_.getMediaType() == MediaType.ALBUM) {
                                    if (mediaItem_.getId() != 0) {

                                    }
                                }
                            }
                        }
                        playerService.loadSimilarTrack();
                        // A sleep timer that ran out during loading pauses the track right after
                        // it starts. The flag is cleared first so the pause happens only once.
                        if (playerService.countDownFinished) {
                            playerService.countDownFinished = false;
                            playerService.pausePlayback();
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onPausedByTimer(track);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        }
                        break;

                    case 4:
                        playerService.initialized = false;
                        AppLogger.logNotice(" :::::::::::::::: MESSAGE_LOADING_TRACK_CANCELLED");
                        // An ad that fails to load is counted in retryCount3, and track loading
                        // restarts instead of stopping playback. hasError is still set, and the ad
                        // flag is cleared so the next prepared event is treated as a track.
                        if (playerService.adPlaying2) {
                            playerService.hasError = true;
                            playerService.adPlaying2 = false;
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onAdCancelled();
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                            playerService.retryCount3++;
                            playerService.startTrackLoading();
                            return;
                        }

                        playerService.hasError = true;
                        // The controller is reset before it is stopped. Listeners then receive the
                        // current track as finished, not the cancelled message's track.
                        playerService.playerController.reset();
                        playerService.playerController.stop();

                        playerService.playbackState = PlaybackState.STOPPED;
                        playerService.skipPending = false;

                        // Notify the listeners that there has been an error
                        // with this track.
                        for (PlayerListener listener : playerService.listeners) {
                            try {
                                listener.onTrackFinished(playerService.currentTrack);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        playerService.notifyPlayerState(1);
                        playerService.playerController.updatePlaybackState(1);
                        break;

                    case 5:
                        try {
                            playerService.initialized = false;
                            playerService.playbackState = PlaybackState.COMPLETED;
                            playerService.skipPending = false;

                            track = (Track) msg.getData()
                                    .getSerializable("message_value");
                            try {
                                for (PlayerListener listener : playerService.listeners) {
                                    try {

                                        listener.onTrackFinished(track);
                                    } catch (Exception e) {
                                        AppLogger.reportException(e);
                                    }
                                }
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                            // Repeat-one replays the same track only in MUSIC mode. Every other
                            // case advances through playCurrent.
                            if (playerService.playMode == PlayerMode.MUSIC &&
                                    playerService.repeatMode == RepeatMode.REAPLAY_SONG) {

                                playerService.stopPlayback();
                                playerService.playTrack();
                            } else {
                                playerService.stopPlayback();
                                playerService.playCurrent();
                            }
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                        break;

                    case 6:
                        playerService.initialized = false;
                        playerService.playbackState = PlaybackState.COMPLETED_QUEUE;
                        playerService.skipPending = false;
                        // Notify the listeners the end of queue was reached.
                        if (!playerService.hasPrevious()) {

                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onQueueFinished();
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                            // Repeat-all rebuilds the queue from the same tracks at index 0 and
                            // restarts it, but only when online. Top artists radio and discovery
                            // do the same regardless of repeat mode.
                            if (playerService.playMode == PlayerMode.MUSIC && playerService.repeatMode == RepeatMode.ON) {
                                if (AppUtils2.isOnline()) {
                                    List<Track> tracks = playerService.playQueue.getTracks();
                                    playerService.playQueue = new PlayQueue(tracks, 0, playerService);
                                    playerService.playTrack();
                                }
                            } else if (playerService.playMode == PlayerMode.TOP_ARTISTS_RADIO ||
                                    playerService.playMode == PlayerMode.DISCOVERY_MUSIC) {
                                if (AppUtils2.isOnline()) {
                                    List<Track> tracks = playerService.playQueue.getTracks();
                                    playerService.playQueue = new PlayQueue(tracks, 0, playerService);
                                    playerService.playTrack();
                                } else {
                                    playerService.updateWidget();
                                }
                            } else {
                                playerService.updateWidget();
                            }
                        } else {
                            playerService.resumeIfNeeded();
                        }
                        break;

                    case 7: {
                        // A transient focus loss pauses playback only in an active state, and sets
                        // adPending so that the focus-gain message (case 8) can resume it.
                        if (playerService.playbackState == PlaybackState.PLAYING || playerService.playbackState == PlaybackState.INTIALIZED || playerService.playbackState == PlaybackState.PREPARED) {

                            AppLogger.logVerbose("PlayerService", "AUDIOFOCUS LOSS TRANSIENT - pausing");
                            playerService.pausePlayback();
                            playerService.adPending = true;
                            playerService.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));

                        }

                        break;
                    }

                    case 8: {
                        // On focus gain, playback restarts only if a loss paused it, nothing is
                        // buffering and playback has not already started.
                        if (playerService.adPending && !playerService.buffering) {

                            playerService.adPending = false;
                            // Start playing
                            AppLogger.logVerbose("PlayerService", "AUDIOFOCUS GAIN - resuming play.");
                            if (!playerService.isPlaybackStarted()) {
                                playerService.playTrack();
                            }
                        }
                        break;
                    }

                    case 9: {
                        playerService.initialized = false;
                        if (playerService.playbackState == PlaybackState.PLAYING || playerService.playbackState == PlaybackState.INTIALIZED || playerService.playbackState == PlaybackState.PREPARED) {

                            AppLogger.logVerbose("PlayerService", "AUDIOFOCUS LOSS - stop playing.");
                            playerService.pausePlayback();
                            playerService.adPending = true;
                            playerService.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                        }
                        break;
                    }

                    case 10:
                        playerService.initialized = false;
                        PlayerError currentError = PlayerError.getErrorById(msg.getData()
                                .getInt("message_error_value"));
                        // Local tracks always report DATA_ERROR, whatever error the loader sent.
                        if (playerService.currentTrack.isLocal()) {
                            currentError = PlayerError.DATA_ERROR;
                        }
                        AppLogger.logDebug("PlayerService", "Player Error: " + currentError.toString());

                        playerService.hasError = true;
                        playerService.playerController.stop();
                        playerService.playbackState = PlaybackState.STOPPED;

                        // When offline in MUSIC mode, the notification is refreshed only for
                        // tracks that are not fully cached.
                        if (!AppUtils2.isOnline() && playerService.playMode == PlayerMode.MUSIC) {
                            if (AudioCacheManager2.getTrackCacheState(playerService.context, "" + playerService.currentTrack.getId()) != AudioCacheHolder.CacheState.CACHED) {
                                playerService.updateNotificationForTrack(playerService.currentTrack);
                            }
                        }


                        AppLogger.logInfo("PlayerService", "An Error occured while playing: 0");
                        PlayerBarFragment.isLoading = false;
                        // Notify the listeners that there has been an error
                        // with this track.
                        for (PlayerListener listener : playerService.listeners) {
                            try {
                                listener.onPlayerError(currentError);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        playerService.notifyPlayerState(1);
                        playerService.playerController.updatePlaybackState(1);
                        break;

                    case 11:
                        playerService.initialized = false;
                        playerService.playbackState = PlaybackState.COMPLETED;
                        AppLogger.logNotice(" :::::::::::::::: MESSAGE_SKIP_CURRENT_TRACK");
                        track = (Track) msg.getData().getSerializable("message_value");

                        // notifiy all listeners that the current track was
                        // skipped.
                        for (PlayerListener listener : playerService.listeners) {
                            try {
                                listener.onTrackFinished(track);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }

                        playerService.stopPlayback();
                        playerService.playCurrent();
                        // After a skip, listeners also get TRACK_SKIPPED when the queue has no
                        // next track.
                        if (!playerService.playQueue.hasNextTrack()) {
                            // Notify the listeners that there has been an error
                            // with this track.
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onPlayerError(PlayerError.TRACK_SKIPPED);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        }
                        break;
                    case 12:
                        playerService.initialized = false;
                        playerService.playbackState = PlaybackState.COMPLETED;
                        AppLogger.logNotice(" :::::::::::::::: MESSAGE_SKIP_TO_PREVIOUS_TRACK");
                        track = (Track) msg.getData()
                                .getSerializable("message_value");
                        // notifiy all listeners that the current track was
                        // skipped.
                        for (PlayerListener listener : playerService.listeners) {
                            try {
                                listener.onTrackFinished(track);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        playerService.stopPlayback();

                        playerService.startPlayback();

                        // After skipping back, listeners also get TRACK_SKIPPED when the queue has
                        // no previous track.
                        if (!playerService.playQueue.hasPreviousTrack()) {
                            // Notify the listeners that there has been an error
                            // with this track.
                            for (PlayerListener listener : playerService.listeners) {
                                try {
                                    listener.onPlayerError(PlayerError.TRACK_SKIPPED);
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        }
                        break;
                }
            } catch (Exception e) {
                AppLogger.logDebug("" + LoadingHandler.class.getName(),
                        e.toString());
            }
        }
    }

    public class LocalBinder extends Binder {
        PlayerService service;

        public PlayerService getService() {

            return service;
        }
    }

    /**
     * A listener to track events occurring from the Player Service such as
     * track loaded, track started, progress tracking, etc.
     */
    public static interface PlayerListener {

        public void onPlayerError(PlayerError error);

        public void onTrackFinished(Track track);

        public void onPausedByTimer(Track track);

        public void onServiceStopped();

        void onAdEvent(ActiveSession activeSession);

        void onAdCancelled();

        public void onQueueFinished();

        public void onTrackProgress(Track track, int seconds);

        public void onTrackLoaded(Track track);

        public void onTrackStarted(Track track);
    }

    // //////////////////////////////////////////////////////////////
    // Errors
    //
    public enum PlayerError implements Serializable {
        NO_CONNECTIVITY(1), SERVER_ERROR(2), DATA_ERROR(3), TRACK_SKIPPED(4);

        private final int id;

        PlayerError(int id) {
            this.id = id;
        }

        /**
         * Any id that is not 1, 2 or 4 maps to DATA_ERROR, including unknown ids.
         */
        public static final PlayerError getErrorById(int id) {
            if (id == NO_CONNECTIVITY.getId()) {
                return NO_CONNECTIVITY;
            } else if (id == SERVER_ERROR.getId()) {
                return SERVER_ERROR;
            } else if (id == TRACK_SKIPPED.getId()) {
                return TRACK_SKIPPED;
            } else {
                return DATA_ERROR;
            }
        }

        public int getId() {
            return id;
        }
    }

    /**
     * An available repeat modes
     */
    public enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

    /**
     * An available Playback states.
     */
    public enum PlaybackState {
        IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
    }
}
