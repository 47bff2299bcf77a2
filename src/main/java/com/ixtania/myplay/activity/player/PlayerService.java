package com.ixtania.myplay.activity.player;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppTab;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.MediaFileFormat;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.cast.ChromecastPlayback;
import com.ixtania.myplay.xender_encryption.FileDecryptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PlayerService extends MusicService implements ItemAcceptor, ObjectCallback, BufferingCallbacks,
        CastCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {

    public class StreamInfo {
        public String title;
        public long duration;

        /**
         * The title is the track's media handle, not its display name.
         */
        public StreamInfo(Track track) {
            this.title = track.getMediaHandle();
            this.duration = track.getDuration();
        }
    }

    private class SeekBackwardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            PlayerService.this.seekBackward();
        }
    }

    private class RefreshStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            PlayerService.this.refreshPlayerState();
        }
    }

    private class FavoriteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            PlayerService.this.toggleFavorite();
        }
    }

    private class StopServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PlayerService.this.stopPlayerService();
            // The service is stopped first, then the foreground, player and notification flags are
            // cleared.
            PlayerService.this.playerSettings.setAppInForeground(false);
            PlayerService.this.playerSettings.setPlayerVisible(false);
            PlayerService.this.playerSettings.setNotificationVisible(false);
        }
    }

    private class NoisyAudioReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the noisy-audio action pauses playback, and only when the service is active.
            // Cast playback keeps going because the remote device is not affected.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                PlayerService service = MusicService.playerService;
                if (service != null && service.isActive()) {
                    if (!MusicService.playerService.isCastPlaying()) {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        PlayerService.this.pausePlayback();
                        PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY",
                                "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }
                }
            }
        }
    }

    public interface LiveStationListener {
        void onLiveStationLoaded(LiveStationDetails liveDetails);
    }

    /**
     * Holds the service only weakly, so a registered receiver does not keep a destroyed service
     * alive. A cleared reference makes the broadcast do nothing.
     */
    private static final class CountDownReceiver extends BroadcastReceiver {
        private final WeakReference<PlayerService> serviceRef;

        CountDownReceiver(PlayerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the countdown ends, active playback is paused. A track that is only initialized
            // or prepared is marked cancelled so it does not start.
            if (intent.getAction().equalsIgnoreCase("com.ixtania.myplay.activity.intent.action.count_down_finished")) {
                PlayerService service = serviceRef.get();
                if (service != null) {
                    if (service.isActive()) {
                        service.pausePlayback();
                        service.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else if (service.isInitializedOrPrepared()) {
                        service.cancelled = true;
                    }
                }
            }
        }
    }

    private class PrefetchTask implements Runnable {
        boolean cancelled = false;
        boolean stopped = false;

        public void stop() {
            cancel();
            stopped = true;
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // Both flags are checked again before the previous track, since stop or cancel may be
            // called while the next track is being fetched. Low data mode skips prefetching, and
            // so do local files.
            if (!cancelled && !stopped) {
                if (PlayerService.this.playQueue.hasNext() && !PlayerService.this.playerSettings.isLowDataMode()) {
                    Track track = PlayerService.this.playQueue.getNextTrack();
                    if (track != null && !track.isLocalFile()) {
                        try {
                            PlayerService.this.prefetchTrack(track);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                            // A failed prefetch of the next track also skips the previous one.
                            return;
                        }
                    }
                }
                if (!cancelled && !stopped && PlayerService.this.playQueue.hasPrevious()
                        && !PlayerService.this.playerSettings.isLowDataMode()) {
                    Track track = PlayerService.this.playQueue.getPreviousTrack();
                    if (track != null && !track.isLocalFile()) {
                        try {
                            PlayerService.this.prefetchTrack(track);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }
            }
        }
    }

    private class LiveRadioTask extends LoadTask {
        boolean stopped = false;

        public LiveRadioTask(Handler handler, Track track) {
            super(handler, track);
        }

        public void stop() {
            stopped = true;
        }

        @Override
        public void run() {
            // The loader registers itself first so the service can reach the running task.
            PlayerService.this.liveRadioLoader = this;
            sendCheckedMessage(1);
            // Interruption and stop are checked before each step. If either is set, message 5 is
            // sent instead of starting the stream. An empty media handle reports DATA_ERROR.
            if (!Thread.currentThread().isInterrupted() && !stopped) {
                sendCheckedMessage(2);
                if (!Thread.currentThread().isInterrupted() && !stopped) {
                    if (!TextUtils.isEmpty(track.getMediaHandle())) {
                        AppLogger.logVerbose("PlayerService", "Playing Live Radio URL: " + track.getMediaHandle());
                        if (!Thread.currentThread().isInterrupted() && !stopped) {
                            PlayerService.this.playLiveStream(this, track.getMediaHandle());
                            return;
                        }
                        sendCheckedMessage(5);
                        return;
                    }
                    AppLogger.logVerbose("PlayerService", "No loading uri for media item: " + track.getId());
                    onLoadError(PlayerService.PlayerError.DATA_ERROR);
                    return;
                }
                sendCheckedMessage(5);
                return;
            }
            sendCheckedMessage(5);
        }
    }

    public enum PlaybackState {
        IDLE,
        INTIALIZED,
        PREPARED,
        PLAYING,
        PAUSED,
        STOPPED,
        COMPLETED,
        COMPLETED_QUEUE
    }

    private static int playCount;
    private static boolean adPlaying;
    public static boolean noInternetReported;
    public static Intent castIntent;
    public static final Object lock = new Object();
    /**
     * Static, so cached stream info is shared by every instance in the process.
     */
    private static HashMap<String, StreamInfo> streamInfoCache = new HashMap<>();
    static Bundle adBundle = null;
    PrefetchTask prefetchTask;
    CastMediaTask currentLoader;
    MusicTrackLoaderTask currentLoader2;
    public Discover discover;
    public Discover lastDiscover;
    private Context context;
    private LiveRadioTask liveRadioLoader;
    private DataManager dataManager;
    private volatile PlaybackState playbackState;
    private volatile Track currentTrack;
    private LoadTask loadTask;
    private LoadingHandler messageHandler;
    private String sourceName;
    boolean restartPending;
    private CountDownReceiver countDownReceiver;
    private LiveRadioUpdater liveRadioUpdater;
    public Track autoPlayTrack;
    private long contentSize;
    private StopServiceReceiver stopServiceReceiver;
    private FavoriteReceiver favoriteReceiver;
    private int trackPosition;
    private RefreshStateReceiver refreshStateReceiver;
    private long startTime;
    private SeekBackwardReceiver seekBackwardReceiver;
    private long endTime;
    private MediaTrackDetails trackDetails;
    private com.tritondigital.ads.d_2 adRequest;
    private ChromecastPlayback castController;
    private com.tritondigital.ads.b_2 adManager;
    private Object remoteMediaClient;
    UserPreferences playerSettings;
    private Object castState;
    private PendingTask pendingTask;
    private Object castSession;
    private LiveStationListener liveStationListener;
    private NoisyAudioReceiver audioBecomingNoisyReceiver;
    private boolean loadFailed;
    public PlayerStateListener stateListener;
    private boolean isPrepared = false;
    private boolean adPrefetch = true;
    public boolean closingPanel = false;
    private PlayerHandler playerHandler = null;
    private Set<PlayerListener> listeners = new HashSet<>();
    private String adSlotId = null;
    private String adContext = null;
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    private volatile RepeatMode repeatMode = RepeatMode.OFF;
    private volatile boolean cancelled = false;
    private boolean isLocalPlayback = false;
    private PlayQueue playQueue = null;
    private PlayQueue nextQueue = null;
    private long lastPosition = -1L;
    private boolean loadFlag = false;
    private volatile boolean loadCancelled = false;
    private boolean firstProgress = true;
    private boolean completionPending = true;
    private PlayerBarFragment playerBar = null;
    private boolean adPlaying2 = false;
    private int retryCount3 = 0;
    private ActiveSession activeSession = null;
    private boolean adDismissed = false;
    private boolean adPending = false;
    public boolean closeApp = false;
    private Intent pendingIntent = null;
    private boolean gaEventPending = false;
    boolean adSkipped = false;
    private Track adTrack = null;
    private boolean castLoadPending = false;
    private boolean castLoadStarted = false;
    public Handler uiHandler = new Handler();
    Runnable castStartRunnable = new Runnable() {
        @Override
        public void run() {
            PlayerService.this.startCastPlayback();
        }
    };
    Runnable castLoadRunnable = new Runnable() {
        @Override
        public void run() {
            CastMediaTask task = PlayerService.this.currentLoader;
            if (task != null) {
                try {
                    // Tracks are matched by id. The loader's track decides whether the current
                    // track or the other track is stopped on the cast device.
                    if (task.track.getId() == PlayerService.this.currentTrack.getId()) {
                        PlayerService service = PlayerService.this;
                        service.stopCastTrack(service.currentTrack);
                    } else {
                        PlayerService service = PlayerService.this;
                        service.stopCastTrack(service.getCurrentTrack2());
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }
    };
    private boolean castLoading = false;
    private ContentPingIxtania contentPing = null;
    private int lastPlayedSecond = -1;
    private int currentSecond = -1;
    private int retryCount = 0;
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                PlayerService.this.reportPlayback();
                // The next update is scheduled only after reporting succeeds. An exception in
                // reportPlayback ends the repeating chain.
                PlayerService.this.schedulePositionUpdate();
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    };
    private Set<PlayerLoadListener> loadListeners = new HashSet<>();
    private FileInputStream cacheStream = null;
    private File cacheFile = null;
    private boolean pausedForCall = false;
    private boolean castReady = false;
    private BroadcastReceiver phoneStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // When the call ends, playback resumes only if this receiver paused it. The pause
                // mark is cleared either way.
                if (telephony.getCallState() == TelephonyManager.CALL_STATE_IDLE) {
                    PlayerService.this.castReady = false;
                    if (PlayerService.this.pausedForCall) {
                        PlayerService.this.playTrack();
                    }
                    PlayerService.this.pausedForCall = false;
                } else {
                    try {
                        // For Pausing
                        if (PlayerService.this.playerController.isPlaying() || PlayerService.this.isCastPlaying2()) {
                            PlayerService.this.pausePlayback();
                            PlayerService.this.pausedForCall = true;
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                    PlayerService.this.castReady = true;
                }
            } catch (Exception e) {
                // Any failure reading the call state clears both flags, so no later resume is
                // triggered.
                PlayerService.this.castReady = false;
                PlayerService.this.pausedForCall = false;
            }
        }
    };
    private Handler mainHandler = new Handler();
    private Runnable liveRadioRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Creates the updater when none exists. Otherwise the check is posted again one
                // second later.
                if (PlayerService.this.liveRadioUpdater == null) {
                    PlayerService.this.createLiveRadioUpdater();
                } else {
                    PlayerService.this.mainHandler.postDelayed(PlayerService.this.liveRadioRunnable, 1000L);
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    };
    private boolean skipCastResume = false;
    public int castPosition = -1;
    public long seekPos = -1L;
    boolean switchingToCast = false;
    SessionManagerListener castSessionListener = new SessionManagerListener<CastSession>() {
        private void onCastConnected(CastSession session) {
            // The connect work runs 500 ms after the session callback, on the main handler.
            PlayerService.this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Track track = PlayerService.this.getCurrentTrack();
                    // Local files cannot be cast, so stop them and look further in the queue
                    if (track != null && track.isLocalFile()) {
                        PlayerService.this.pausePlayback();
                        PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                        PlayerService service = PlayerService.this;
                        service.switchingToCast = true;
                        service.stopPlayback();
                        PlayerService service1 = PlayerService.this;
                        service1.switchingToCast = false;
                        for (int index = service1.getPlaybackMode() + 1; index < PlayerService.this.getQueueSize(); index++) {
                            if (!track.isLocalFile()) {
                                PlayerService.this.seekToQueueIndex(index);
                                return;
                            }
                        }
                        return;
                    }
                    PlaybackState state = PlayerService.this.playbackState;
                    PlaybackState playing = PlaybackState.PLAYING;
                    // Playing or paused progress is reported with switchingToCast set, and the
                    // flag is cleared right after.
                    if (state == playing || PlayerService.this.playbackState == PlaybackState.PAUSED) {
                        PlayerService service = PlayerService.this;
                        service.switchingToCast = true;
                        service.reportPlayback(false);
                        PlayerService.this.switchingToCast = false;
                    }
                    // Cast playback is resumed or started only on the music tab and when
                    // skipCastResume is false.
                    if (!PlayerService.this.skipCastResume && HomeActivity.getCurrentTab() == AppTab.MUSIC) {
                        if (PlayerService.this.castLoadPending) {
                            PlayerService service = PlayerService.this;
                            service.scheduleLogging(true, service.currentTrack);
                        } else if ((track != null && PlayerService.this.playbackState == PlaybackState.STOPPED
                                || PlayerService.this.playbackState == playing
                                || PlayerService.this.playbackState == PlaybackState.PAUSED)
                                && PlayerService.this.getQueueSize() > 0) {
                            PlayerService.this.startCastPlayback();
                        }
                        return;
                    }
                    AppLogger.logInfo("PlayerService", "Casting Connect Call :: SKIP From Music");
                }
            }, 500L);
        }

        private void onCastDisconnected() {
            AppLogger.logDebug("PlayerService", "onDisconnected");
            PlayerService.this.stopCasting(true);
            // On disconnect, local playback is stopped and a broadcast sent only if it was not
            // already stopped. The stored client and session are always cleared.
            if (PlayerService.this.playbackState != PlaybackState.STOPPED) {
                PlayerService.this.stopPlayback();
                PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                PlayerService.this.updateWidget();
            }
            PlayerService.this.remoteMediaClient = null;
            PlayerService.this.castSession = null;
        }

        @Override
        public void onSessionEnded(CastSession session, int error) {
            onCastDisconnected();
        }

        @Override
        public void onSessionEnding(CastSession session) {}

        @Override
        public void onSessionResumeFailed(CastSession session, int error) {
            onCastDisconnected();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {
            try {
                PlayerService.this.registerCastListener();
                // Registration and storing the client are guarded, so a failure there still runs
                // the connect flow.
                PlayerService.this.remoteMediaClient = session.p();
                MusicService.playerService.castSession = session;
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
            onCastConnected(session);
        }

        @Override
        public void onSessionResuming(CastSession session, String sessionId) {}

        @Override
        public void onSessionStartFailed(CastSession session, int error) {
            onCastDisconnected();
        }

        @Override
        public void onSessionStarted(CastSession session, String sessionId) {
            PlayerService.this.remoteMediaClient = session.p();
            MusicService.playerService.castSession = session;
            onCastConnected(session);
        }

        @Override
        public void onSessionStarting(CastSession session) {}

        @Override
        public void onSessionSuspended(CastSession session, int reason) {}
    };
    int castDuration = 0;
    int cachedPosition = 0;
    boolean cachePlaying = false;
    private Track pendingTrack = null;
    private PlayerMode pendingPlayMode = null;
    private List<Track> pendingQueue = null;
    private String pendingSource = null;
    private String pendingSection = null;
    private BackgroundThread backgroundThread = null;
    private HashMap<String, LoadState> stateCache = new HashMap<>();
    private int retryCount2 = 0;

    public static void startVideoActivity(final Context context, final Intent intent) {
        // A null intent only resets the video state and opens nothing.
        if (intent == null) {
            resetVideoState();
            return;
        }
        PlayerService service = MusicService.playerService;
        int noDelay = 0;
        // The intent is kept in castIntent and a toast is shown, so the video can start later
        // without being opened now.
        if (service != null && service.isPlaybackStarted()) {
            // An ad is playing: keep the request until it ends
            MusicService.playerService.resetQueueFields();
            castIntent = intent;
            AppUtils2.makeToast(context, context.getString(com.ixtania.myplay.activity.R.string.txt_playing_advertisement),
                    Toast.LENGTH_SHORT).show();
        } else {
            if (context instanceof HomeActivity) {
                HomeActivity activity = (HomeActivity) context;
                // When the video player is already open and the intent carries a media item, that
                // item plays in place and the method returns. If that throws, the code falls
                // through to open the panel.
                if (activity.isVideoPlayerOpen()) {
                    Bundle bundle = intent.getExtras();
                    if (bundle != null && bundle.containsKey("extra_media_item_video")) {
                        try {
                            if (intent.getExtras().getBoolean("play_from_position", false)) {
                                ((HomeActivity) context).playVideoFromPosition((MediaItem) bundle.get("extra_media_item_video"));
                            } else {
                                ((HomeActivity) context).playVideo((MediaItem) bundle.get("extra_media_item_video"));
                            }
                            return;
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }
                boolean isValidating;
                try {
                    isValidating = ((HomeActivity) context).getVideoPanel().getDraggableView().G();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                    isValidating = false;
                }
                AppLogger.logInfo("startVideoActivity", "startVideoActivity  :: isValidating:" + isValidating);
                // While the draggable view reports this state, the whole call is retried every 200
                // ms with the same context and intent until it clears.
                if (isValidating) {
                    AppLogger.logInfo("startVideoActivity", "startVideoActivity ::: return");
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppLogger.logInfo("startVideoActivity", "startVideoActivity ::: call again");
                            PlayerService.startVideoActivity(context, intent);
                        }
                    }, 200L);
                    return;
                }
                // A minimized panel gets 500 ms to open before the video view is built. An already
                // maximized panel gets no delay.
                int timingCondition = !activity.getVideoPanel().isDraggablePanelMaximize() ? 500 : noDelay;
                activity.getVideoPanel().openDraggableView();
                activity.getVideoPanel().removeDFPAdsPortLand();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Playing from a position keeps the video list and updates it. A fresh
                            // start clears the previous list.
                            if (!intent.getExtras().getBoolean("play_from_position", false)) {
                                ((HomeActivity) context).getVideoPanel().clearPreviousVideoList();
                            } else {
                                ((HomeActivity) context).getVideoPanel().updateVideoList();
                            }
                            // The start position is forced to 0 before the view is created from
                            // the extras.
                            intent.putExtra("extra_media_pos_video", 0);
                            ((HomeActivity) context).getVideoPanel().createVideoView(intent.getExtras());
                            MusicService.playerService.stopLiveRadioUpdater();
                            context.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.video_player_start"));
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                }, timingCondition);
                return;
            }
            // A context that is not HomeActivity cannot host the panel. A media item is handed off
            // through a deep link with its content id instead, and the video state is reset in
            // both cases.
            Bundle bundle = intent.getExtras();
            if (bundle != null && bundle.containsKey("extra_media_item_video")) {
                AppUtils2.openDeepLink(context, "ua://callback/?code=8&content_id="
                        + ((MediaItem) bundle.getSerializable("extra_media_item_video")).getContentId());
            }
            resetVideoState();
        }
    }

    /**
     * Returns false for a track that is not a local file, or when any exception or error is
     * thrown. Returns true when a cast session exists (nothing is played locally then), when an ad
     * was started, or when the local file was handed to the player.
     */
    private boolean playLocalOrAdTrack(final MusicTrackLoaderTask loader, Track track) throws IOException {
        try {
            if (!track.isLocalFile()) {
                return false;
            }
            String url = track.getMediaHandle();
            // While casting, local files are not played on the phone. The caller still sees the
            // track as handled.
            if (hasCastSession()) {
                return true;
            }
            if (canPlayAd()) {
                ActiveSession session = activeSession;
                // An ad URL from the active session takes priority. The SDK interstitial below is
                // only tried when that URL is null or empty.
                if (session != null && session.getAdUrl() != null && activeSession.getAdUrl().length() > 0) {
                    try {
                        adPlaying2 = true;
                        loader.sendCheckedMessage(1);
                        adPlaying = false;
                        playCount++;
                        // With ad prefetch on, the loader plays the URL itself. Otherwise the
                        // player is reset and given the URL directly, and only then is message 3
                        // sent.
                        if (this.adPrefetch) {
                            loader.playUrl(activeSession.getAdUrl());
                        } else {
                            loader.sendCheckedMessage(2);
                            playerController.onStopped();
                            playerController.setDataSource(activeSession.getAdUrl());
                            playerController.onAudioFocusChanged(3);
                            ExoPlayerEngine engine = playerController;
                            if (engine != null && !engine.isPlaying()) {
                                try {
                                    playerController.resumeAfterError();
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                            loader.sendCheckedMessage(3);
                        }
                        attachCastListeners();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                } else {
                    // SDK Ad
                    PlayerBarFragment bar = this.playerBar;
                    // An interstitial is shown only when the player bar exists, has one loaded and
                    // allows showing it. Otherwise adPlaying2 stays false and the local track
                    // plays below.
                    if (bar != null && bar.isInterstitialLoaded() && this.playerBar.canShowAd()) {
                        try {
                            adPlaying2 = true;
                            loader.sendCheckedMessage(1);
                            adPlaying = false;
                            playCount++;
                            playerController.onStopped();
                            // Placeholder track with id 0 and the advertisement label, so
                            // listeners have something to show while the SDK ad runs.
                            adTrack = new Track(0L, getString(com.ixtania.myplay.activity.R.string.txtAdvertisement),
                                    getString(com.ixtania.myplay.activity.R.string.txtAdvertisement),
                                    getString(com.ixtania.myplay.activity.R.string.txtAdvertisement), null, null, null,
                                    -1L, "");
                            adTrack.setImageUrl(null);
                            for (PlayerListener listener : listeners) {
                                try {
                                    listener.onAdStarted();
                                } catch (Exception e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        } catch (Exception e) {
                            // If starting the SDK ad fails, the flag is cleared so the local file
                            // still plays below.
                            adPlaying2 = false;
                            AppLogger.reportException(e);
                        }
                    }
                }
            }
            // The local file only starts when no ad was started above. A started ad keeps the
            // track from being set as the data source in this call.
            if (!adPlaying2) {
                loader.sendCheckedMessage(1);
                // The counter goes up when an ad played earlier or when position 0 is not an
                // audio-ad position.
                if (adPlaying || !isAudioAdPosition(0)) {
                    retryCount3++;
                }
                File newFile;
                // Files with the HGM suffix are decrypted in full to a sibling ".temp" file first,
                // and the player reads that copy. Decryption must finish before setDataSource
                // runs.
                if (url.endsWith(MediaFileFormat.Type.HGM.getFilesuffix())) {
                    // Encrypted download: decrypt to a temporary file before playing
                    String newEncryptedFilePath = url + ".temp";
                    FileOutputStream oStream = new FileOutputStream(newEncryptedFilePath);
                    new FileDecryptor(getApplicationContext()).decrypt(url, oStream);
                    newFile = new File(newEncryptedFilePath);
                    // The stream to the temporary copy is kept in cacheStream. It is closed once
                    // the player reports ready.
                    cacheStream = new FileInputStream(newEncryptedFilePath);
                } else {
                    newFile = new File(url);
                }
                AppLogger.logInfo("newFile", "Local Music File path:" + newFile);
                loader.sendCheckedMessage(2);
                // Pending state is cleared and the player stopped before the new source is set, so
                // the new source starts from a reset engine.
                clearPendingState();
                playerController.onStopped();
                playerController.setDataSource(newFile.getAbsolutePath());
                playerController.onAudioFocusChanged(3);
                // Message 3 is sent only after the engine reports it is ready, not right after
                // setDataSource. If the engine is not playing by then, playback is restarted.
                playerController.setReadyListener(new ActionCallback() {
                    @Override
                    public void onAction(Object result) {
                        loader.sendCheckedMessage(3);
                        ExoPlayerEngine engine = PlayerService.this.playerController;
                        if (engine != null && !engine.isPlaying()) {
                            try {
                                PlayerService.this.playerController.resumeAfterError();
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                        try {
                            if (PlayerService.this.cacheStream != null) {
                                PlayerService.this.cacheStream.close();
                            }
                        } catch (IOException e) {
                            AppLogger.reportException(e);
                        }
                    }
                });
                clearAndRefreshMetadata();
                attachCastListeners();
            }
            return true;
        } catch (Exception e) {
            AppLogger.reportException(e);
        } catch (Error e) {
            AppLogger.reportError(e);
        }
        return false;
    }

    private void sendQueueToCast(List<Track> list) {
        // The queue is sent only while a cast controller exists and cast playback is active.
        // Otherwise the call does nothing.
        if (castController != null && isCastPlaying2()) {
            castController.loadQueue(list);
        }
    }

    /**
     * Static, so it can be called without a running service. Every failure is logged and
     * swallowed, both when the session is looked up and when the client call runs.
     */
    public static void stopRemotePlayback() {
        try {
            CastSession session = CastContext.getSharedInstance(IxtaniaMusicApp.getContext())
                    .e().d();
            if (session != null) {
                RemoteMediaClient client = session.p();
                if (client != null) {
                    try {
                        client.V();
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    // Comma-separated ids of the last 20 queue tracks, newest first
    private String getRecentTrackIds() {
        // The queue is copied before the walk, so later changes to the queue do not affect this
        // pass.
        ArrayList list = new ArrayList<>(getQueueTracks());
        String ids = "";
        int count = 0;
        for (int i = 0; i < list.size(); i++) {
            // Walks the copied queue from its end, so the newest track comes first. For example, a
            // queue with ids 5, 8, 9 gives "9,8,5". At most 20 ids are added, and an empty queue
            // gives an empty string.
            long trackId = ((Track) list.get(list.size() - i - 1)).getId();
            if (TextUtils.isEmpty(ids)) {
                ids = "" + trackId;
            } else {
                ids = ids + "," + trackId;
            }
            if (++count >= 20) {
                break;
            }
        }
        return ids;
    }
}
