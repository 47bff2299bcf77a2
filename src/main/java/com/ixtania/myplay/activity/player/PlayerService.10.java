package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Binder;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.CallbackHolder;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.PlayerAlarmReceiver;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Android service class responsible for playing the audio files.
 */
public class PlayerService extends MusicService  implements ItemAcceptor, ObjectCallback, BufferingCallbacks,CallbackHolder.CastCallback,ResponseListener,com.tritondigital.ads.b_2.a_2
{
    public static Intent castIntent = null;

    private Context context;

    private boolean castEnabled;

    private boolean hasError = false;
    private PauseReceiver stateReceiver;
    private StopReceiver forwardReceiver;
    private ServiceReceiver noisyReceiver;
    private ResetReceiver closeAppReceiver;
    private AudioNoisyReceiver audioNoisyReceiver;

    public class StreamInfo {
        public String title;
        public long duration;

        public StreamInfo(Track track) {
            title = track.getStreamTitle();
            duration = track.getStreamDuration();
        }
    }

    private DataManager dataManager;

    /**
     * Enumeration of the possible playback states for this sever.
     */
    public static enum PlaybackState {
        /**
         * Idle: Not playing.
         */
        IDLE,
        /**
         * Initialized: Playback file was mentioned.
         */
        INTIALIZED,
        /**
         * Preparing: The service is getting ready to play.
         */
        PREPARED,
        /**
         * Playing: Actively playing.
         */
        PLAYING,
        /**
         * Paused: Actively playing but currently paused.
         */
        PAUSED,
        /**
         * Stopped: Playback task is terminated.
         */
        STOPPED,
        /**
         * Completed: One track playing was completed.
         */
        COMPLETED,
        /**
         * Completed: Playing queue was completed.
         */
        COMPLETED_QUEUE
    }

    public static enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

    public interface LiveStationListener {

        public void onLiveStationLoaded(LiveStationDetails liveStationDetails);
    }

    private volatile PlaybackState playbackState;
    private PlaybackTimer castListener;

    public Discover discover;
    private Object castCallback;

    private volatile PlayerMode playMode = PlayerMode.MUSIC;

    private Object castSession;
    private  volatile Track currentTrack;

    public Discover currentDiscover;

    public Track nextTrack;

    private volatile RepeatMode repeatMode = RepeatMode.OFF;

    private PlayQueue playQueue = null;
    private PlayQueue nextQueue = null;

    private boolean adPending = false;
    private volatile boolean cancelled = false;
    private PlayerBarFragment playerBar = null;
    private int retryCount3 = 0;
    private boolean loadFlag = false;
    private boolean gaEventPending = false;
    private LoadingHandler messageHandler;


    boolean castListenerAdded;

    private CountDownReceiver countDownReceiver;

    public boolean initialized = false;

    public boolean closingPanel = false;

    private Intent pendingIntent = null;
    private boolean loadFailed = false;
    private boolean isLocalPlayback = false;
    private boolean isPrepared = false;

    Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            startCastPlayback();
        }
    };
    private int lastPlayedSecond = -1;
    Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                updatePlayProgress();

                schedulePositionUpdate();

            } catch (Exception ex) {
                AppLogger.reportException(ex);
            }


        }
    };

    private boolean castReady = false;

    private Handler mainHandler = new Handler();

    private PendingLoad liveRadioUpdater;
    private LiveStationListener liveStationListener;

    private Runnable liveRadioPoller = new Runnable() {
        @Override
        public void run() {
            try {

                // The poller runs once a second until liveRadioUpdater exists, then creates it via
                // createLiveRadioUpdater and stops re-posting itself.
                if (liveRadioUpdater == null)
                    createLiveRadioUpdater();
                else
                    mainHandler.postDelayed(liveRadioPoller, 1000);

            } catch (Exception ex) {
                AppLogger.reportException(ex);
            }
        }
    };

    UserPreferences playerSettings;

    private boolean buffering = false;
    public long lastContentId = -1;
    boolean castActive = false;
    int castDuration = 0;

    private Track autoPlayTrack = null;
    private PlayerMode pendingPlayMode = null;
    private List<Track> pendingQueue = null;
    private String adSlotId = null;
    private String adContext = null;
    private HashMap<String, CacheEntry> lyricsCache = new HashMap<>();


    @Override
    public void onDestroy() {
        // Lyrics cache is dropped while the shared static stream-info cache is replaced, not
        // nulled, since fetchStreamInfo may still be called on it.
        lyricsCache = null;
        trackCache = new HashMap<String, StreamInfo>();
        if (playMode == PlayerMode.LIVE_STATION_RADIO) {
            stopLiveRadioUpdater();
        }
        // The receiver may never have been registered, so a failed unregister is swallowed.
        try {
            this.unregisterReceiver(playerReceiver);
            playerReceiver = null;
        } catch (Exception ex) {

        }
        AnalyticsTracker.stopSession(PlayerService.this);
        AppLogger.logVerbose("PlayerService", "Destroying the service.");
        stopPlayback();
        PlayerAlarmReceiver.cancelAlarm(this);
        // Unlike the receivers below, this one is unregistered without a null check, so it has to
        // have been registered earlier.
        unregisterReceiver(countDownReceiver);
        countDownReceiver = null;
        if (closeAppReceiver != null)
            unregisterReceiver(closeAppReceiver);
        if (noisyReceiver != null)
            unregisterReceiver(noisyReceiver);
        if (forwardReceiver != null)
            unregisterReceiver(forwardReceiver);
        if (stateReceiver != null)
            unregisterReceiver(stateReceiver);
        countDownReceiver = null;
        // Pending handler messages are removed before the handler reference is cleared, so none is
        // delivered to a destroyed service.
        messageHandler.removeCallbacksAndMessages(null);
        messageHandler = null;
        resetPlayer();
        // The static service reference is cleared so other components stop reaching this instance.
        playerService = null;
        try {
            unregisterReceiver(audioNoisyReceiver);
        } catch (Exception e) {
        }
        AppLogger.logNotice(" ::::::::::::::onDestroy Playerservice:::::::::::::::::: ");
        if (pendingIntent != null) {
            PlayerService.this.stopService(pendingIntent);
        }
        try {
            resetCastPlayer();
        } catch (Exception ex) {

        }
        registerCastListener2();
        releaseWidget(true);
        super.onDestroy();
        try {
            playerController = null;
            dataManager = null;
            playerBar = null;
            liveStationListener = null;
            discover = null;
            castSession = null;


            context = null;
        } catch (Exception e) {

        }

    }
    @Override
    public void onFailure(int actionId, ApiClient.ErrorType error, String message) {
        AppLogger.logDebug("onFailure", "onFailure");

        switch (actionId) {

            // A failed similar-tracks request clears any auto-play track, so no stale suggestion
            // is played.
            case 200051:
                autoPlayTrack = null;
                break;
        }
    }
    @Override
    public void onStart(int actionId) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppLogger.logNotice(" ::::::::::::: onStartCommand :::::::::::: " + playbackState);
        restorePlayMode();
        // START_STICKY_COMPATIBILITY asks the system to restart the service after it is killed,
        // without promising to redeliver the intent.
        return START_STICKY_COMPATIBILITY;
    }
    @Override
    public void onSuccess(int actionId, Map<String, Object> responseItems) {


        switch (actionId) {
            case 200051:
                // Auto-play suggestions are dropped when the queue has a previous track.
                if (hasPrevious()) {
                    return;
                }
                if (playerSettings.isAutoPlayEnabled()) {
                    // Only online music mode, with auto-play enabled and not blocked, takes the
                    // first similar item as the next auto-play track.
                    if (!playerSettings.isAutoPlayBlocked() && getPlayMode() == PlayerMode.MUSIC && currentTrack != null && !currentTrack.isLocal()) {
                        List<MediaItem> similarItems = (List<MediaItem>) responseItems.get("result_key_object_media_items");
                        if (!AppUtils2.isEmpty(similarItems) && similarItems.size() > 0) {
                            final MediaItem result = similarItems.get(0);
                            autoPlayTrack = new Track(result.getId(), result.getTitle(), result.getAlbumId(), result.getAlbumName(), result.getArtistName(), result.getImageUrl(), result.getBigImageUrl(), result.getImages(), PageSource.auto.toString());
                            // For content type "110" the item's subtitle and album name are
                            // carried over as well.
                            if (result.getContentType() != null && result.getContentType().equalsIgnoreCase("110")) {
                                autoPlayTrack.setContentType(result.getContentType());
                                autoPlayTrack.setSubtitle(result.getSubtitle());
                                autoPlayTrack.setAlbumName(result.getAlbumName());
                            }
                            autoPlayTrack.setSource("auto_play");

                            loadSimilarTracks();
                        } else {
                            AppLogger.logInfo("AddSimilarSong", "Similar songs not found.");
                        }
                    }
                }
                break;

            case 200423:

                try {
                    boolean isSuccess = (Boolean) responseItems.get("success");
                    long cid = (Long) responseItems.get("content_id");
                    if (isSuccess) {
                        int fav = (Integer) responseItems.get("user_fav");
                        boolean isFav = false;
                        // user_fav counts as a favorite only when it equals 1; any other value,
                        // including 0, clears the flag.
                        if (fav != 0 && fav == 1)
                            isFav = true;
                        else
                            isFav = false;
                        // The reply is applied only if it is still about the current track, since
                        // the track may have changed while the request was pending.
                        if (getCurrentTrack().getContentId() == (cid)) {
                            getCurrentTrack().setFavorite(isFav);
                            updateFavoriteInQueue(isFav, getCurrentTrack().getContentId());
                        }
                        if (HomeActivity.instance != null && HomeActivity.instance.getPlayerBarFragment() != null)
                            HomeActivity.instance.getPlayerBarFragment().handleServiceResponse(actionId, responseItems);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                break;

            case 200202:
            case 200201:
                if (HomeActivity.instance != null && HomeActivity.instance.getPlayerBarFragment() != null)
                    HomeActivity.instance.getPlayerBarFragment().handleServiceResponse(actionId, responseItems);
                break;

            case 200015:
                AppLogger.logVerbose("PlayerService", "Success loading media details From Service");
                try {
                    MediaTrackDetails mediaDetails = (MediaTrackDetails) responseItems.get("response_key_media_details");
                    boolean isFavorite = mediaDetails.isFavorite();
                    getCurrentTrack().setFavorite(isFavorite);

                    // Details are attached only once per track and only when the ids match; the
                    // ping is updated with the first details received.
                    if (getCurrentTrack().details == null && getCurrentTrack() != null && getCurrentTrack().getContentId() == (mediaDetails.getId())) {
                        getCurrentTrack().details = mediaDetails;
                        updateContentPing();
                    }

                    if (mediaDetails != null) {
                        if (getCurrentTrack() !=null && TextUtils.isEmpty(getCurrentTrack().getAlbumName())) {
                            getCurrentTrack().setAlbumName(mediaDetails.getAlbumName());
                            getCurrentTrack().setAlbumId(mediaDetails.getAlbumId());
                        }

                        // Images are copied from the details only when the track has none that
                        // resolve and the details do.
                        if (TextUtils.isEmpty(AdUnitResolver.resolve(getCurrentTrack().getImages())) && !TextUtils.isEmpty(AdUnitResolver.resolve(mediaDetails.getImages()))) {
                            getCurrentTrack().setImages(mediaDetails.getImageList());
                        }

                        refreshTrackDetails();
                    }
                } catch (Exception e) {
                    AppLogger.logDebug("PlayerBarFragment:2955", e.toString());
                } catch (Error e) {
                    AppLogger.logDebug("PlayerBarFragment:2955", e.toString());
                }
                break;
        }

    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppLogger.logNotice(" ::::::::::::::onTaskRemoved:::::::::::::::::: Player");
        // Once the task is swiped away, castEnabled is set before the notification is dropped if
        // the player is idle.
        castEnabled = true;
        stopNotificationIfIdle();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * Returns the current player seek position. If current state is preparing
     * not position is yet available.
     */
    public int getCurrentPosition() {
        // Cast position takes priority over the local player whenever a session has media loaded;
        // only when neither cast branch applies is the local controller consulted.
        if (isCastPlaying2()) {
            try {
                // A cast session's position is clamped to zero when negative, and any positive
                // value is cached in castDuration so it can still be reported once cast media has
                // gone.
                int temp = (int) getRemoteMediaClient().p() > 0 ? (int) getRemoteMediaClient().p() : 0;
                if (temp > 0 && hasCastSession()) {
                    castDuration = (temp);
                }
                return (temp);
            } catch (Exception ex) {
                return 0;
            }
        } else if (hasCastSession() && !castActive) {

            // With a cast session but no active cast media, the last cached cast position is
            // returned instead of the local player's, so the seek bar does not jump back to the
            // local position.
            return castDuration > 0 ? (castDuration) : 0;
        } else if (playerController == null) {
            return 0;
        } else if (hasError)
            return 0;
        int res = 0;
        try {
            // -1 means the position is not known yet
            res = (playerController.getCurrentPosition() != -1 ? playerController.getCurrentPosition() : 0);
        } catch (Exception ex) {
        } catch (Error err) {
        }
        return res;

    }

    public boolean isCastPlaying2() {
        return hasCastSession() && hasCastMedia();
    }

    public void setPlayQueue(PlayQueue queue) {

        playQueue = queue;
        // Setting a new queue always discards the queue held back for after a call.
        nextQueue = null;

        // An empty queue forgets the last played track, goes IDLE and removes the notification, so
        // nothing points at a track that no longer exists.
        if (queue.size() == 0) {
            playerSettings.setLastPlayedTrack("");
            playbackState = PlaybackState.IDLE;
            dismissNotification();
            cancelNotification();
        }

    }

    public LiveStationDetails getLiveStationDetails() {
        try {
            // Any failure, such as no updater yet, is reported and yields null.
            return MusicService.playerService.liveRadioUpdater.stationDetails;
        } catch (Exception ex) {
            AppLogger.reportException(ex);
            return null;
        }
    }

    void playCurrent() {
        if (isPlayerBarPlaying())
            return;
        initialized = true;
        stopPlayback();
        loadFailed = false;

        // If the queue has no current track, or every remaining track is local while casting,
        // message 6 goes to the handler instead of starting playback.
        if (playQueue.hasCurrent()) {
            currentTrack = playQueue.getCurrent();
            // Local files are not cast, so while a cast session exists the current track is
            // replaced by the next non-local track from the queue onward.
            if (currentTrack.isLocal() && hasCastSession()) {
                currentTrack = findNextNonLocalTrack();
                setCurrentTrack(currentTrack);
            }
            if (currentTrack != null) {
                playTrack();
            } else {
                messageHandler.sendEmptyMessage(6);
            }
        } else {
            messageHandler.sendEmptyMessage(6);
        }
    }


    public void setLiveStationListener(LiveStationListener liveStationListener) {
        this.liveStationListener = liveStationListener;
    }


    public RepeatMode getRepeatMode() {
        return repeatMode;
    }

    public void handleAudioFocusChange(int focusChange) {
        try {
            // The foreground activity is notified only while its draggable panel is open; the
            // service's own handling below runs regardless.
            if (HomeActivity.instance != null && HomeActivity.instance != null) {
                if (HomeActivity.instance.getDraggablePanel() != null && HomeActivity.instance.getDraggablePanel().isDraggableOpened())
                    HomeActivity.instance.onAudioFocusChanged(focusChange);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        try {
            AppLogger.logNotice(" ::::::::::::: onAudioFocusChange ::::::::::::::::::: " + focusChange);

            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) // Lost focus for short time
            {
                // Messages 7, 8 and 9 to messageHandler stand for transient loss, gain and
                // permanent loss of focus; the handler decides how playback reacts.
                Message.obtain(messageHandler, 7).sendToTarget();
            } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) // Gain focus
            {
                Message.obtain(messageHandler, 8).sendToTarget();
                playerController.setVolume(1.0f);
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) // Lost focus for an unbounded amount of time
            {
                Message.obtain(messageHandler, 9).sendToTarget();
            } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                // When another app may duck us, volume drops to 20% instead of pausing; a later
                // gain restores it to full.
                playerController.setVolume(0.2f);
            } else if (focusChange == 3)
            {
                playerController.setVolume(1.0f);
            }
        } catch (Exception e) {
            AppLogger.logDebug(getClass().getName() + ":605", e.toString());
        }
    }


    public void schedulePositionUpdate() {
        mainHandler.removeCallbacks(positionUpdater);
        // Each run re-arms itself through positionUpdater, so progress refreshes every 2000 ms
        // until the callbacks are removed; removing first keeps a repeated call from adding a
        // second loop.
        mainHandler.postDelayed(positionUpdater, 2000);

    }

    private static HashMap<String, StreamInfo> trackCache = new HashMap<String, StreamInfo>();

    public StreamInfo fetchStreamInfo(Track track) {
        // The shared cache is recreated if null; lookups key on the content id as a string and
        // return null for unknown tracks.
        if(trackCache==null)
            trackCache=new HashMap<String, StreamInfo>();
        StreamInfo info = trackCache.get("" + track.getContentId());
        return info;
    }

    /**
     * Sends an open audio effect session broadcast.
     */
    public void openAudioEffectSession() {
        AppLogger.logNotice("AudioFx ::::::::::::: openAudioFx 0");
        try {
            Intent audioEffectsIntent = new Intent(
                    AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            audioEffectsIntent.putExtra(
                    AudioEffect.EXTRA_PACKAGE_NAME,
                    getPackageName());
            audioEffectsIntent.putExtra(
                    AudioEffect.EXTRA_AUDIO_SESSION,
                    getAudioSessionId());
            sendBroadcast(audioEffectsIntent);
        } catch (Exception ex) {
            AppLogger.reportException(ex);
            AppLogger.logNotice("AudioFx ::::::::::::: openAudioFx 1");
        }
    }

    /**
     * Pauses the playback for later resuming.
     */
    public void pausePlayback() {
        try {
            // Can be paused only if currently playing.
            if (playbackState == PlaybackState.PLAYING) {

                playbackState = PlaybackState.PAUSED;
                AppUtils.onPlaybackPaused();

                // With cast media playing, the local controller is not paused, as it is not the
                // one producing sound.
                if (!isCastPlaying2())
                    playerController.pause();


                handlePauseRequest();

                dismissNotification();
                // 2: paused state
                setMediaSessionState(2);
                playerController.setPlaybackState(2);
                sendBroadcast(new Intent(
                        "com.ixtania.myplay.activity.intent.action.play_state_changed"));
                closeAudioEffects();
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    public void startLiveRadioUpdater(Track currentTrack) {
        AppLogger.logNotice("----startLiveRadioUpdater --- ");
        if (isLocalPlayback)
            isLocalPlayback = false;
        // Any running updater is stopped first so two stations are never polled at once; stale
        // station details are cleared before polling starts.
        stopLiveRadioUpdater();
        nextTrack = currentTrack;
        if (liveRadioUpdater != null && !liveRadioUpdater.isCancelled()) {
            liveRadioUpdater.stationDetails = null;
        }
        mainHandler.postDelayed(liveRadioPoller, 1000);
    }

    public Track findNextNonLocalTrack() {
        List<Track> tracks = getQueueTracks();
        if (currentTrack != null && tracks != null && tracks.size() > 0) {
            // The search starts at the current track itself, so a non-local current track is
            // returned unchanged; if currentTrack is not in the list, indexOf gives -1 and get(-1)
            // would throw.
            int index = tracks.indexOf(currentTrack);
            for (int i = index; i < tracks.size(); i++) {
                Track track = tracks.get(i);
                if (!track.isLocal()) {
                    AppLogger.logInfo("", "Skip Local Songs for Casting: IsLocal" + track.isLocal() + " :: Title:" + track.getTitle());
                    return track;
                } else {
                    AppLogger.logInfo("", "Skip Local Songs for Casting: IsLocal" + track.isLocal() + " :: Title:" + track.getTitle());
                }
            }

        }
        // Returns null when there is no current track, the queue is empty, or every track from the
        // current one to the end is local.
        return null;
    }


    /**
     * Starts (or resumes) the playback.
     */
    public void playTrack() {
        try {
            if (isPlayerBarPlaying()) {
                return;
            }

            cancelled = false;
            // When castReady is set, playback waits until the cast side reports ready; a not-ready
            // cast device makes this call a no-op.
            if (castReady) {

                if (!isCastReady())
                    return;
            }
            if (HomeActivity.instance != null) {

                HomeActivity.instance.pauseVideoPlayer();
                HomeActivity.instance.resetVideoPlayer();

                if (isVideoPlaying() || isLinearTvPlaying()) {
                    stopCastMedia();
                    HomeActivity.instance.setVideoCasting(false);
                }

                if (HomeActivity.instance.getDraggablePanel() != null) {
                    if (!HomeActivity.instance.getDraggablePanel().isDraggableClosed()) {
                        // closingPanel stays true only while the video panel is closing, so
                        // callbacks fired during the close can tell it was triggered by audio
                        // starting.
                        closingPanel = true;
                        HomeActivity.instance.getDraggablePanel().closeDraggablePanal();
                        closingPanel = false;
                    }
                }
                HomeActivity.instance.pendingVideoItem = null;
            }
            // While buffering, playback requests are ignored; isPlayBlocked reports the same flag.
            if (buffering)
                return;
            HomeActivity.setPlayLanguage(LanguageConfig.musicLanguage);
            clearCastIntent();
            hasError = false;
            AppLogger.logInfo("MediaTilesAdapter",
                    "Play button click: PlayNow 16");
            AppLogger.logNotice(" ::::::::::::::Play:::::::::::::::::::: ");

            updateWidget();


            AppLogger.logInfo("MediaTilesAdapter",
                    "Play button click: PlayNow 17");
            if (playQueue.size() > 0) {

                // Resume only happens from PAUSED when no fresh load was requested; otherwise the
                // else branch clears loadFlag and loads the current track from scratch.
                if (playbackState == PlaybackState.PAUSED && !loadFlag) {
                    // A paused live radio stream is restarted through playRadio rather than
                    // resumed, since the local player is not resumed for this mode.
                    if (playMode == PlayerMode.LIVE_STATION_RADIO) {
                        playRadio(getQueueTracks(), playMode);
                    } else {

                        playbackState = PlaybackState.PLAYING;
                        AppUtils.onPlaybackStarted();

                        // While cast media is playing the local controller stays paused so audio
                        // does not come from both devices.
                        if (playerController != null && !isCastPlaying2())
                            playerController.play();
                        openAudioEffectSession();

                        castCurrentTrack();
                        // 3: playing state
                        setMediaSessionStateActive(3, true);
                        playerController.setPlaybackState(3);
                        sendBroadcast(new Intent(
                                "com.ixtania.myplay.activity.intent.action.play_state_changed"));
                        if (playMode == PlayerMode.MUSIC)
                            syncCastState(false);
                    }
                } else {
                    loadFlag = false;

                    if (playMode == PlayerMode.LIVE_STATION_RADIO) {
                        handleRadioStart(getQueueTracks(), playMode);
                    }

                    currentTrack = playQueue.getCurrentTrack();

                    try {
                        AppLogger.logNotice("PlayNow ::::::::::::: 0");
                        // A track still sounding locally is paused before the new one starts
                        // loading, unless playback is on a cast device.
                        if (playerController != null && playerController.isPlaying() && !isCastPlaying2()) {
                            AppLogger.logNotice("PlayNow ::::::::::::: 1");
                            playerController.pause();
                        }
                        AppLogger.logNotice("PlayNow ::::::::::::: 2");
                        startTrackLoading();
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);
                    }

                }
                reportSongStart(currentTrack);
                // Marks that an analytics event for this start is still to be sent.
                gaEventPending = true;

            }


            AppLogger.logInfo("MediaTilesAdapter",
                    "Play button click: PlayNow 18");
        } catch (Exception e) {
        }
    }


    public Track getCurrentTrack2() {
        if (playQueue != null) {
            return playQueue.peekCurrentTrack();
        } else
            return null;
    }


    public List<Track> getPlayQueueTracks() {
        // During a call, the queue held for afterwards is reported; if there is none, an empty
        // list is returned instead of the active queue.
        if (isInCall()) {
            if (nextQueue != null) {
                return nextQueue.getTracks();
            }
        } else if (playQueue != null) {
            return playQueue.getTracks();
        }

        return new ArrayList<Track>();
    }

    public boolean handleCompletion() {
        // Only when a queue and mode were held back, and the home activity's player exists, is
        // that queue started 300 ms later, routed by mode; then the pending fields are reset.
        if (HomeActivity.instance != null && HomeActivity.instance.musicPlayer != null && pendingQueue != null && pendingPlayMode != null) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (pendingPlayMode == PlayerMode.LIVE_STATION_RADIO || pendingPlayMode == PlayerMode.TOP_ARTISTS_RADIO) {
                            HomeActivity.instance.musicPlayer.playRadioTracks(pendingQueue, pendingPlayMode);
                        } else if (pendingPlayMode == PlayerMode.DISCOVERY_MUSIC) {
                            HomeActivity.instance.musicPlayer.playDiscoveryTracks(pendingQueue, pendingPlayMode);
                        } else if (pendingPlayMode == PlayerMode.MUSIC) {
                            HomeActivity.instance.musicPlayer.playMusicTracks(pendingQueue, adSlotId, adContext);
                        }
                        resetQueueFields();
                    } catch (Exception ex) {
                        AppLogger.reportException(ex);

                    }
                }
            }, 300);

        } else if (castIntent != null) {

            startFromIntent(getApplicationContext(), castIntent);

        } else {
            AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: IsStarted:" + false);
            return false;
        }
        AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: IsStarted:" + true);
        return true;
    }

    public boolean isPlayBlocked() {
        return buffering;
    }

    public PlayerMode getPlayMode() {
        return playMode;
    }

    public void playDiscoverySongs(List<Track> _tracks, PlayerMode mode) {
        if (!AppUtils2.isEmpty(_tracks)) {
            if (mode == PlayerMode.DISCOVERY_MUSIC) {
                removeCastQueueItems();
                // Switching into discovery stops current playback and forgets the previous
                // discovery before building a fresh queue starting at index 0.
                if (isActive() || isInitializedOrPrepared()) {
                    stopPlayback();
                    currentDiscover = null;
                }

                // A music session interrupted by a call has its queue switched out before the mode
                // changes.
                if (playMode == PlayerMode.MUSIC && isInCall()) {
                    switchQueue();
                }

                AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode playDiscoverySongs = " + mode);


                playMode = mode;
                clearPendingState();
                playQueue = new PlayQueue(_tracks, 0, this);
                playTrack();
            }
        }


    }

    public void registerCastListener3() {
        // castListenerAdded makes this run only once; any earlier timer still running is cancelled
        // before a new one is started in the background.
        if (castListenerAdded)
            return;
        castListenerAdded = true;
        if (castListener != null && !castListener.isCancelled())
            castListener.cancel(true);
        BackgroundExecutor.execute(castListener = new PlaybackTimer(this));
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    public class LocalBinder extends Binder {
        PlayerService service;

        public PlayerService getService() {
            return service;
        }
    }

    private class AudioNoisyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                // pause the playback here
                if (playerService != null && playerService.isActive()) {
                    // A headphone unplug pauses local playback only; cast playback continues
                    // because the sound is not from this device.
                    if(!playerService.isCastPlaying())
                    {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        PlayerService.this.pausePlayback();
                        PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    }else{
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }
                }
            }
        }
    }

    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            toggleFavorite();
        }
    }

    private class StopReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            refreshPlayerState();
        }
    }

    private class PauseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            seekBackward();
        }
    }

    private class ResetReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Closing the app stops the service and marks the player as inactive and hidden in
            // saved preferences.
            stopPlayerService();
            playerSettings.setPlayerActive(false);
            playerSettings.setPlayerVisible(false);
            playerSettings.setMiniPlayerShown(false);
        }
    }
}
