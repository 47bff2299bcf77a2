package com.ixtania.myplay.activity.player;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.gson.Gson;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.audiocaching.StreamDecryptor;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.network.request.ExtendedMediaHandleRequest;
import com.ixtania.myplay.activity.network.request.MediaHandleRequest;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LinearTvActivity;
import com.ixtania.myplay.activity.ui.MainActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppTab;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppUtils;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.Logger2;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.MediaEventCategory;
import com.ixtania.myplay.activity.util.MediaFileFormat;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.PlaySource;
import com.ixtania.myplay.activity.util.LanguageConfig.PlaybackType;
import com.ixtania.myplay.activity.util.SleepTimerManager;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.cast.ChromecastPlayback;
import com.ixtania.myplay.xender_encryption.FileDecryptor;
import com.tritondigital.ads.Ad;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Service running the player.
 * The Android service class responsible for playing the audio files.
 */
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
        /**
         * The weak reference keeps a registered receiver from holding a stopped service in memory;
         * a cleared reference makes the broadcast do nothing.
         */
        private final WeakReference<PlayerService> serviceRef;

        CountDownReceiver(PlayerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // When the countdown ends, active playback is paused. A track that is only initialized
            // or prepared is marked so it is paused as soon as it starts.
            if (intent.getAction().equalsIgnoreCase("com.ixtania.myplay.activity.intent.action.count_down_finished")) {
                PlayerService service = serviceRef.get();
                if (service != null) {
                    if (service.isActive()) {
                        service.pausePlayback();
                        service.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else if (service.isInitializedOrPrepared()) {
                        service.countDownFinished = true;
                    }
                }
            }
        }
    }

    /**
     * Prefetches the next and the previous tracks of the play queue, unless stopped or cancelled.
     */
    private class PrefetchTask implements Runnable {
        boolean stopRequested = false;
        boolean cancelled = false;

        /**
         * cancel implies stop; both flags are only read between prefetches, so a prefetch already
         * running finishes.
         */
        public void cancel() {
            stop();
            cancelled = true;
        }

        public void stop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            // The flags are checked before each prefetch so a stop or cancel between the two
            // requests skips the remaining one.
            if (stopRequested || cancelled)
                return;
            if (playQueue.hasNext() && !playerSettings.isOfflineMode()) {
                final Track nextTrack = playQueue.getNextTrack();
                if (nextTrack != null && !nextTrack.isLocal()) {
                    try {
                        prefetchTrack(nextTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return;
                    }
                }
            }
            if (stopRequested || cancelled)
                return;
            if (playQueue.hasPrevious() && !playerSettings.isOfflineMode()) {
                final Track prevoiusTrack = playQueue.getPreviousTrack();
                if (prevoiusTrack != null && !prevoiusTrack.isLocal()) {
                    try {
                        prefetchTrack(prevoiusTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return;
                    }
                }
            }
        }
        boolean stopped = false;
    }

	private class LiveRadioTask extends LoadTask {
		boolean cancelled = false;

		public LiveRadioTask(Handler messageHandler, Track item) {
			super(messageHandler, item);
		}

		public void cancel() {
			this.cancelled = true;
		}

		@Override
		public void run() {

			PlayerService.this.liveRadioLoader = this;
			sendCheckedMessage(1);
			// Cancellation or interruption is checked between each step, and message 5 reports the
			// abort instead of continuing.
			if (Thread.currentThread().isInterrupted() || cancelled) {
				sendCheckedMessage(5);
				return;
			}

			sendCheckedMessage(2);
			if (Thread.currentThread().isInterrupted() || cancelled) {
				sendCheckedMessage(5);
				return;
			}
			// A track with no URL ends the load with DATA_ERROR instead of starting a stream.
			if (!TextUtils.isEmpty(track.getUrl())) {
				AppLogger.logDebug("PlayerService", "Playing Live Radio URL: "
						+ track.getUrl());
				if (Thread.currentThread().isInterrupted() || cancelled) {
					sendCheckedMessage(5);
					return;
				} else {
					PlayerService.this.playLiveStream(this, track.getUrl());
				}
			} else {
				AppLogger.logDebug("PlayerService", "No loading uri for media item: "
						+ track.getId());
				sendErrorMessage(PlayerError.DATA_ERROR);
			}
		}

        boolean stopped = false;

        public void stop() {
            stopped = true;
        }
	}

    /**
     * Represents the internal playback's state.
     */
    public enum PlaybackState {
        IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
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

	/**
	 * Current state.
	 */
	private volatile PlaybackState playbackState;

	/** current loading or loaded track */
	private volatile Track currentTrack;

	/** Holds an instance of the load task runnable. */
	private LoadTask loadTask;
    private LoadingHandler messageHandler;
    private String sourceName;
    boolean restartPending;
    private CountDownReceiver countDownReceiver;
    private PendingLoad liveRadioUpdater;

	private Track autoPlayTrack = null;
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
    Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            startCastPlayback();
        }
    };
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

	/* the play queue. if null no music will be played */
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

	/**
	 * Whether a SongPlayed event is still to be sent
	 */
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
                        List<Track> queueTracks = PlayerService.this.getQueueTracks();
                        for (int index = service1.getPlaybackMode() + 1; index < PlayerService.this.getQueueSize(); index++) {
                            if (queueTracks != null && !queueTracks.get(index).isLocalFile()) {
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
                    if (!PlayerService.this.skipCastResume && HomeActivity.getCurrentTab() == LanguageConfig.startTabIndex) {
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
                PlayerService.this.remoteMediaClient = session.getRemoteMediaClient();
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
            PlayerService.this.remoteMediaClient = session.getRemoteMediaClient();
            MusicService.playerService.castSession = session;
            onCastConnected(session);
        }

        @Override
        public void onSessionStarting(CastSession session) {}

        @Override
        public void onSessionSuspended(CastSession session, int reason) {}
    };

	/**
	 * Cast Playback
	 */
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
        if (service != null && service.isAdPlaying()) {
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
                    isValidating = ((HomeActivity) context).getVideoPanel().isPanelSettling();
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
                    if (bar != null && bar.isInterstitialLoaded() && this.playerBar.canShowAdvertising()) {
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
                    try {
                        new FileDecryptor(getApplicationContext()).decrypt(url, oStream);
                    } finally {
                        oStream.close();
                    }
                    newFile = new File(newEncryptedFilePath);
                    // The copy is deleted again when playback stops, like the decrypted cache copy.
                    cacheFile = newFile;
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
                    .getSessionManager().getCurrentCastSession();
            if (session != null) {
                RemoteMediaClient client = session.getRemoteMediaClient();
                if (client != null) {
                    try {
                        client.stop();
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
	public Discover currentDiscover;

	private PauseReceiver stateReceiver;

	private Object castCallback;

	private boolean hasError = false;

	public boolean initialized = false;

	/** Holds an instance of the load handler. */
	private ForwardingHandler loadHandler = null;

    /**
     * The current ID of the player service.
     */
    private String currentId = null;

	/** Set when the sleep timer finishes while the player is not playing. */
	private volatile boolean countDownFinished = false;

	public Handler handler2 = new Handler();

	public long lastTimestamp = -1L;

	boolean castActive = false;

	private int delayedCount = 0;

	public class LoadState {
		public String label;

		public boolean isDefault = false;
	}

	private class ServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logInfo("onReceive", "onReceive");
			PlayerService.this.toggleFavorite();
		}
	}

	private class ResetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			PlayerService.this.stopPlayerService();
			PlayerService.this.playerSettings.setPlayerOpen(false);
			PlayerService.this.playerSettings.setMusicPlaying(false);
			PlayerService.this.playerSettings.setRadioPlaying(false);
		}
	}

	private class AudioNoisyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent
					.getAction())) {
				PlayerService service = MusicService.playerService;
				// Playback pauses on headphone unplug only for local playback; cast playback keeps
				// going.
				if (service != null && service.isActive()) {
					if (!MusicService.playerService.isCastPlaying()) {
						AppLogger
								.logInfo("ACTION_AUDIO_BECOMING_NOISY",
										"ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
						PlayerService.this.pausePlayback();
						PlayerService.this.sendBroadcast(new Intent(
								"com.ixtania.myplay.activity.intent.action.play_state_changed"));
					} else {
						AppLogger
								.logInfo("ACTION_AUDIO_BECOMING_NOISY",
										"ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
					}
				}
			}
		}
	}

	public class LocalBinder extends Binder {
		PlayerService service;

		/**
		 * Returns the service field, which stays null unless it is assigned elsewhere.
		 */
		public PlayerService getService() {
			return service;
		}
	}

    /**
     * An available repeat modes
     */
    public enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

	/**
	 * Appends the pending auto-play track to the queue while plain music
	 * without repeat is playing.
	 */
	private void loadSimilarTracks() {
		// Nothing is appended to an empty queue, or when playback is neither playing nor paused.
		if (playQueue == null || playQueue.getQueueSize() == 0 || !this.isPlayingOrPaused()) {
			AppLogger.logInfo("loadSimilarTrack",
					"loadSimilarTrack ::::::::::: Not added");
			return;
		}

		Track track;
		// autoPlayTrack is consumed only inside onLoaded; on failure it is kept for a later
		// attempt.
		if ((track = autoPlayTrack) == null || hasPrevious()) {
			return;
		}

		// Only plain music without repeat takes an auto-play track, since a repeat mode would
		// already keep playback going.
		if (playMode == PlayerMode.MUSIC && repeatMode == RepeatMode.OFF) {

			final ArrayList<Track> tracks = new ArrayList<Track>();
			tracks.add(track);

			this.playQueueAt(tracks, 0, new LoadCallback() {
				@Override
				public void onLoaded() {

					// The same one-element list is enqueued after loading, then the player bar and
					// widget are refreshed.
					enqueueTracks(tracks);
					if (HomeActivity.mainActivity != null
							&& HomeActivity.mainActivity.playerBarFragment != null) {
						HomeActivity.mainActivity.playerBarFragment.refreshQueueDisplay();
					}

					updateWidget();
					enableAutoPlay();
					autoPlayTrack = null;
					AppLogger
							.logInfo("loadSimilarTrack",
									"loadSimilarTrack ::::::::::: Added");

				}

				public void onFailed() {

				}
			});
		}
	}

	/**
	 * Cancels the running load task and drops its pending messages.
	 */
	private void releaseLoader() {
		// The task is cancelled through its flag before handler messages are removed, so a task
		// that is still running stops at its next check and queued callbacks are dropped.
		if (loadTask != null) {
			if (loadTask instanceof MusicTrackLoaderTask) {
				((MusicTrackLoaderTask) loadTask).cancel();
			} else if (loadTask instanceof LiveRadioTask) {
				((LiveRadioTask) loadTask).cancel();
			}
			loadHandler.removeCallbacksAndMessages(null);
			loadTask = null;
		}
	}

	/**
	 * Reports the playback of the current track to the ping, cast and
	 * analytics services.
	 */
	private void reportPlayback(boolean isFinished) {
		// clearCurrentTrack() runs before the null checks below, so any state it resets is reset
		// even when nothing is reported.
		AppLogger.logNotice("Cast Cusrrent POs::::::::::"
				+ (currentTrack != null) + " :: " + (currentId != null) + " ::: " + gaEventPending + " ::: " + hasError);
		clearContentPing();
		// Nothing is reported without a current track and id, without a pending event, or after an
		// error; the per-track cast values are still zeroed so they cannot carry into the next
		// track.
		if (currentTrack == null || currentId == null || !gaEventPending
				|| hasError) {
			currentId = null;
			castDuration = 0;
			cachedPosition = 0;
			return;
		}
		PlaybackType playbock_type;

		// Offline streams are counted through CommonAnalytics only and return early, so currentId,
		// castDuration and cachedPosition keep their values on this path.
		if (currentTrack.isOfflineStream()) {
			CommonAnalytics.trackOfflineStream();
			return;
		}
		int currentPosition = getPlaybackPosition();
		int duration = getTrackDuration();
		// With a cast session that is not marked active, a missing local position falls back to
		// castDuration for both position and duration; if that is also zero there is nothing to
		// report.
		if (hasCastSession() && !castActive) {
			if (currentPosition <= 0) { // no local position, use the cast values
				currentPosition = castDuration;
				if (currentPosition <= 0) {
					return;
				}
				duration = castDuration;
				playbock_type = PlaybackType.CAST;
			} else {
				playbock_type = PlaybackType.CAST;
			}

		} else if (cachedPosition > 0 && castDuration > 0) {
			currentPosition = cachedPosition;
			duration = castDuration;
			playbock_type = PlaybackType.CAST;
		} else {
			if (playerSettings.isCachingEnabled()) {
				// With caching enabled, a track not yet fully cached counts as a stream and needs
				// a positive local position; a fully cached track counts as cached even at
				// position zero.
				if (AudioCacheManager2.getCacheState(context,
						"" + currentTrack.getId()) != AudioCacheHolder.CacheState.CACHED) {
					if (currentPosition <= 0) {
						return;
					} else {
						try {
							playbock_type = PlaybackType.STREAM;
						} catch (Exception e) {
							return;
						}
					}

				} else {
					playbock_type = PlaybackType.CACHED;
				}
			} else {
				if (currentTrack.isCached()) {
					playbock_type = PlaybackType.CACHED;
				} else {
					playbock_type = PlaybackType.STREAM;
				}
			}
		}
		// Positions are in milliseconds, so 95500 becomes 95 whole seconds.
		int playDuration = currentPosition / 1000;

		// The static adPlaying flag is only ever set here once the played seconds reach the ad
		// threshold; this method never clears it.
		if (!adPlaying) {
			if (playDuration >= playerSettings.getAdThreshold()) {
				adPlaying = true;
			}
		}
		AppLogger.logInfo("PlayerService", "playCurrentPostion Duration:"
				+ playDuration);
		// A finished track reports its full duration instead of the last position. duration stays
		// in milliseconds, so 240000 becomes 240.
		if (isFinished && playerController != null) {
			playDuration = duration / 1000;
		}
		AppLogger.logInfo("PlayerService", "playDuration:" + playDuration);

		// While the app is not visible, currentSecond is taken from playDuration, and the gap
		// since lastPlayedSecond is added to the background play time. Both markers are reset to
		// -1 afterwards, so the next track starts a new measurement.
		if (lastPlayedSecond != -1) {
			if (!IxtaniaMusicApp.isActivityVisible()) {
				currentSecond = playDuration;
			}
			retryCount += currentSecond - lastPlayedSecond;
		}
		AppLogger.logNotice("Background Playback Timing :: "
				+ lastPlayedSecond + " :: " + currentSecond + " :: "
				+ retryCount + " :: " + duration);

		lastPlayedSecond = -1;
		currentSecond = -1;
		AppLogger.logInfo("PlayerService", "delivery id:"
				+ currentTrack.getDeliveryId() + " id:" + currentTrack.getId() + " " + playbock_type);

		ContentPingIxtania con = null;
		// The ping is built only while a controller exists and the played seconds are between 1
		// and the duration value. That duration value is in milliseconds, so the upper bound is
		// loose.
		if (playerController != null && playDuration <= duration && playDuration > 0) {
			con = new ContentPingIxtania();
			con.setTrack(currentTrack);
			if (playMode == PlayerMode.DISCOVERY_MUSIC) {
				con.setSource("discovery");
			} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
				String source = "on_demand_radio";
				String displayText = currentTrack.getSource();
				if (!TextUtils.isEmpty(displayText)) {
					source = displayText;
				}
				con.setSource(source);
			}
			con.setContentId(currentTrack.getId() + "");
			con.setTitle(currentTrack.getTitle());
			if (currentTrack.getAlbumId() != 0) {
				con.setAlbumId(currentTrack.getAlbumId() + "");
			}
			con.setAlbumName(currentTrack.getAlbumName());
			con.setPlayedDuration(playDuration);
			con.setBackgroundPlayTime(retryCount);
			con.setTotalDuration(duration);
			con.setContentType("music");
			if (playbock_type == PlaybackType.CACHED) {
				con.setStreamType("offline_stream");
			} else {
				con.setStreamType("stream");
			}
			if (currentTrack.details != null) {
				con.setSingers(currentTrack.details.getSingers());
				con.setLabel(currentTrack.details.getLabel());
				con.setLyricist(currentTrack.details.getLyricist());
				con.setReleaseYear(currentTrack.details.getReleaseYear());
				con.setCategory(currentTrack.details.getCategory());
			}
			// adDismissed applies to one ping only and is cleared once it has been copied.
			con.setAdDismissed(adDismissed ? 1 : 0);
			adDismissed = false;

			try {
				// The source item may be a ContentTag, a PlaylistCM or a MediaItem. Any other type
				// makes the cast throw, and the catch below then skips only the playlist and album
				// details.
				if (playMode == PlayerMode.MUSIC) {
					if (currentTrack.getSourceItem() instanceof ContentTag) {
						con.setPlaylistId(((ContentTag) currentTrack.getSourceItem()).getId()
								+ "");
						con.setPlaylistName("" + ((ContentTag) currentTrack.getSourceItem()).getName());
					} else if (currentTrack.getSourceItem() instanceof PlaylistCM) {
						con.setPlaylistId(((PlaylistCM) currentTrack.getSourceItem()).getId() + "");
						con.setPlaylistName("" + ((PlaylistCM) currentTrack.getSourceItem()).getName());
					} else {
						// This is to handle the playing for playlist items
						MediaItem tempMediaItem = (MediaItem) currentTrack
								.getSourceItem();
						if (tempMediaItem != null
								&& tempMediaItem.getMediaType() == MediaType.PLAYLIST) {
							con.setPlaylistId(tempMediaItem.getId() + "");
							con.setPlaylistName("" + tempMediaItem.getTitle());
						} else if (tempMediaItem != null
								&& tempMediaItem.getMediaType() == MediaType.ALBUM
								&& tempMediaItem.getId() != 0) {
							con.setAlbumId(tempMediaItem.getId() + "");
							con.setAlbumName(tempMediaItem.getTitle());
						}
					}
					con.setContentType("music");
				} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
					// On-demand radio and discovery call reportSongStart only after at least 120
					// seconds, e.g. playDuration 120 gives 120000.
					if ((playDuration * 1000) >= 120000) {
						reportSongStart();

					}
					con.setContentType("demand_radio");
				} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
					if ((playDuration * 1000) >= 120000) {
						reportSongStart();
					}
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}

			// A failure while reporting the cast playback skips the ping as well.
			try {

				// Only cast playback sends its own playback event; params gathers common
				// parameters plus the source details for the current mode.
				if (playbock_type == PlaybackType.CAST) {
					HashMap<String, String> params = new HashMap<String, String>();
					ContentEventTracker
							.populateUserParams(getApplicationContext(), params);

					if (currentTrack.getAlbumId() != 0) {
						params.put("album_id", String.valueOf(currentTrack
								.getAlbumId()));
					}

					try {
						if (playMode == PlayerMode.MUSIC) {
							if (currentTrack.getSourceItem() instanceof ContentTag) {

								params.put(
										"user_playlist_name",
										((ContentTag) currentTrack.getSourceItem())
												.getName());

							} else if (currentTrack.getSourceItem() instanceof PlaylistCM) {
								params.put("user_playlist_name",
										((PlaylistCM) currentTrack.getSourceItem())
												.getName());

							} else {
								// This is to handle the playing for playlist
								// items
								MediaItem tempMediaItem = (MediaItem) currentTrack
										.getSourceItem();
								if (tempMediaItem != null
										&& tempMediaItem.getMediaType() == MediaType.PLAYLIST) {

									params.put("playlist_id",
											String.valueOf(tempMediaItem
													.getId()));
									params.put("playlist_name",
											tempMediaItem.getTitle());

								} else if (tempMediaItem != null
										&& tempMediaItem.getMediaType() == MediaType.ALBUM
										&& tempMediaItem.getId() != 0) {
									params.put("album_id", String.valueOf(tempMediaItem.getId()));
								}
							}

						} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {

							MediaItem mediaItem = (MediaItem) currentTrack.getSourceItem();
							if (mediaItem != null) {
								AppLogger.logNotice("Media type :::::::::::::::::: " + mediaItem.getMediaType());
								if (mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
									params.put("artist_id", String.valueOf(mediaItem.getId()));
								} else {
									params.put("on_demand_radio_id", String.valueOf(mediaItem.getId()));
									if (!TextUtils.isEmpty(mediaItem.getTitle())) {
										params.put("on_demand_radio_name", mediaItem.getTitle());
									}
								}
							}
						} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
							// The discover name is read from the shared MusicService.playerService
							// instance, with currentDiscover preferred over discover.
							if (MusicService.playerService.currentDiscover != null) {
								params.put("type", "Discover_hashtag");
								params.put("name",
										MusicService.playerService.currentDiscover
												.getName());
							} else if (MusicService.playerService.discover != null) {
								params.put("type", "Discover_hashtag");
								params.put(
										"name",
										MusicService.playerService.discover
												.getName());
							} else {
								params.put("type", "Discover");
							}

						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

					// The parent source and source are joined with a comma, e.g. "home,album".
					// Discovery and on-demand radio then replace this value with their own source.
					String sourceStr = currentTrack.getParentSource();
					if (!TextUtils.isEmpty(sourceStr)) {
						sourceStr += "," + currentTrack.getSource();
					} else {
						sourceStr = currentTrack.getSource();
					}

					if (playMode == PlayerMode.DISCOVERY_MUSIC) {
						sourceStr = "discovery";
					} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
						sourceStr = "on_demand_radio";
						if (!TextUtils.isEmpty(currentTrack.getSource())) {
							sourceStr = currentTrack.getSource();
						}
					}

					if (!TextUtils.isEmpty(sourceStr)) {
						params.put("source", sourceStr);
					}
					params.put("cast_device", "chromecast");

					// The cast event keeps milliseconds, unlike the ping, which gets whole
					// seconds.
					long playedDuration = currentPosition;
					AppLogger.logInfo("PlayerService",
							"playCurrentPostion Duration:" + playedDuration);

					if (isFinished && playerController != null) {
						playedDuration = duration;
					}

					ContentEventTracker
							.trackContentEvent(
									currentTrack.getId(),
									ContentType.track,
									String.valueOf(currentTrack.getDeliveryId()),
									params,
									playedDuration, isFinished);
				}

				// This replaces any source set above for discovery or radio with the track's own
				// source, which may be empty.
				con.setSource(currentTrack.getSource());
				if (currentTrack.getAutoPlayFlag() == 1) {
					con.setAutoPlayFlag(1);
				}

				con.setTrackPlayTime(PlayerBarFragment.getTrackPlayTime());

				if (!TextUtils.isEmpty(this.currentTrack.getCategory())) {
					con.setCategory(currentTrack.getCategory());
				}

				dataManager.addPingEvent(context, con);

				AppLogger.logNotice("Track Source :::" + currentTrack.getSource());
				// The ping above is queued before stream progress and the analytics below are
				// sent.
				AudioCacheManager2.updateStreamProgress(this, playDuration, 0);
				// On-demand radio and cached playback are excluded from stream analytics;
				// discovery is also skipped by both inner conditions.
				if (playMode != PlayerMode.TOP_ARTISTS_RADIO
						&& playbock_type != PlaybackType.CACHED) {

					if (playMode != PlayerMode.DISCOVERY_MUSIC
							&& playDuration >= 1) {
						CommonAnalytics.trackTrackPlayback(
								context,
								CommonAnalytics.stream,
								currentTrack, playDuration, duration,
								CommonAnalytics.audio,
								CommonAnalytics.online,
								retryCount);

						// track event on IxtaniaPlayback API
						IxtaniaAnalytics
								.sendMediaStreamEventForPing(con);
					}

					// The stream count goes up only for plays longer than 10 seconds. first_stream
					// additionally needs 30 seconds and is sent once, guarded by the stored flag.
					if (playMode != PlayerMode.DISCOVERY_MUSIC
							&& playDuration > 10) {

						AppboyEvents.logTrackEvent(context,
								AppboyEvents.PLAYED_SONG_ONLINE, currentTrack);
						AppLogger.setTraceFlag(
								"Appboy Event posted." + con.getContentId(), false);

						AppsFlyerHelper.trackMediaPlay(
								getApplicationContext(),
								"audio",
								String.valueOf(currentTrack.getId()),
								"online",
								playDuration);

						playerSettings.incrementStreamCount();

						if (playDuration >= 30
								&& !playerSettings.isFirstStreamTracked()) {

							AppsFlyerHelper
									.trackContentEvent(
											getApplicationContext(),
											"first_stream",
											String.valueOf(currentTrack.getId()));

							playerSettings.setFirstStreamTracked(true);

						}

						// stream_20 is sent when the count equals exactly 20, so it fires once, on
						// the twentieth counted stream.
						if (playerSettings.getStreamCount() == 20) {

							AppsFlyerHelper.trackSimpleEvent(
									getApplicationContext(),
									"stream_20");
						}
					}
				}

			} catch (Exception e) {
				// reporting failures are ignored
			}

		}
		// Per-track values are cleared on both the ping and the no-ping path, so a later call
		// finds no currentId and reports nothing twice.
		currentId = null;
		castDuration = 0;
		cachedPosition = 0;
	}

	private void loadCurrentTrack() {
		currentTrack = playQueue.getCurrentTrack();
	}
    private ServiceReceiver noisyReceiver;
    private Object stateLock;
    private boolean castEnabled;
    private String sessionKey = null;
    boolean mediaPlayerSelected = false;
    public long lastContentId = -1;

    /**
     * Posts the stream start events to all analytics services for the current track.
     */
    private void logStreamStart() {
        this.sessionKey = DeviceInfo.getInstance(this.getApplicationContext()).getSessionId();
        LanguageConfig.PlaybackType playbackType;
        // A cast session counts as cast playback only while castActive is false; otherwise the
        // type is decided by the cached state.
        if (hasCastSession() && !this.castActive) {
            playbackType = LanguageConfig.PlaybackType.CAST;
        } else if (this.playerSettings.isOfflineMode()) {
            // In offline mode the cache manager is asked by track id, because the track's own
            // cached flag is only trusted when online.
            if (AudioCacheManager2.getTrackCacheState(context, "" + currentTrack.getId()) == AudioCacheHolder.CacheState.CACHED) {
                playbackType = LanguageConfig.PlaybackType.CACHED;
            } else {
                playbackType = LanguageConfig.PlaybackType.STREAM;
            }
        } else {
            if (currentTrack.isCached()) {
                playbackType = LanguageConfig.PlaybackType.CACHED;
            } else {
                playbackType = LanguageConfig.PlaybackType.STREAM;
            }
        }
        sendStreamAnalytics(false, playbackType == LanguageConfig.PlaybackType.CACHED, currentTrack.getSource(), !TextUtils.isEmpty(currentTrack.getSourceDetail()) ? currentTrack.getSourceDetail() : "", currentTrack.getOriginalTrack());
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted GA event");
        Bundle bundle = new Bundle();
        if (playbackType == LanguageConfig.PlaybackType.CACHED) {
            bundle.putString("stream_type", "offline");
        } else {
            bundle.putString("stream_type", "online");
        }
        bundle.putString("content_type", "song");
        bundle.putString("subscription_type", playerSettings.getSubscriptionType());
        bundle.putString("app_version", DataManager.getVersionName(context));
        bundle.putString("content_id", String.valueOf(currentTrack.getId()));
        String templateSource = currentTrack.getSource();
        String source = resolveSourceName(currentTrack, templateSource);
        // These radio and recommendation sources are added on top of the track's source list,
        // while notification, discover and auto play replace it with a single entry.
        if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
            // The key built here is "source1", the same key the next branch uses.
            bundle.putString("source" + 1, source);
            BundleHelper.putSources(bundle, currentTrack.getSourceList(), source);
        } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
            bundle.putString("source1", source);
        } else {
            BundleHelper.putSources(bundle, currentTrack.getSourceList(), "");
        }

        if (playerSettings.isLoggedIn()) {
            bundle.putString("login_type", "logged_in");
        } else {
            if (playerSettings.getLoginState().equalsIgnoreCase(AppboyEvents.LOGGED_OUT)) {
                bundle.putString("login_type", "logged_out");
            } else {
                bundle.putString("login_type", "silent");
            }
        }
        BundleHelper.logStreamEvent(context, bundle);
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted FA event");
        if (playMode == PlayerMode.MUSIC) {
            if (currentTrack.getContentTypeId() != null && currentTrack.getContentTypeId().equalsIgnoreCase("110")) {
                CommonAnalytics.trackStreamStart(context, "Podcast", String.valueOf(currentTrack.getId()));
            } else {
                CommonAnalytics.trackStreamStart(context, "Audio", String.valueOf(currentTrack.getId()));
            }
        } else {
            CommonAnalytics.trackStreamStart(context, "Radio", String.valueOf(currentTrack.getId()));
        }
        // Top artists radio posts "RPO" with "MPO" in place of the online or offline "SPO" value.
        if (playMode != PlayerMode.TOP_ARTISTS_RADIO) {
            if (playbackType == LanguageConfig.PlaybackType.CACHED) {
                ApsalarTracker.sendEventWithValue(this.getApplicationContext(), "SPO", "Offline");
                ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
                AppLogger.setTraceFlag("Apsalar Event posted. SPO Offline", true);
            } else {
                ApsalarTracker.sendEventWithValue(this.getApplicationContext(), "SPO", "Online");
                ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
                AppLogger.setTraceFlag("Apsalar Event posted. SPO", false);
            }
        } else {
            ApsalarTracker.sendEvent(this.getApplicationContext(), "RPO");
            ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
            AppLogger.setTraceFlag("Apsalar Event posted. RPO", currentTrack.isCached());
        }
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted Apsalar event");
        String currentPointer;
        final String streamingState = playbackType == LanguageConfig.PlaybackType.CACHED ? "0" : "1";
        String contentTypeAng = "21";
        String type;

        // A ContentTag or PlaylistCM tag is reported with its own id and type "55555"; other tags
        // are cast to MediaItem, so any other tag type would throw here.
        if (currentTrack.getTag() != null && currentTrack.getTag() instanceof ContentTag) {
            currentPointer = ((ContentTag) currentTrack.getTag()).getId() + "";
            type = "55555";
        } else if (currentTrack.getTag() != null && currentTrack.getTag() instanceof PlaylistCM) {
            currentPointer = ((PlaylistCM) currentTrack.getTag()).getId() + "";
            type = "55555";
        } else {
            MediaItem item = (MediaItem) currentTrack.getTag();
            if (item != null && item.getMediaType() == MediaType.PLAYLIST) {
                currentPointer = item.getId() + "";
                type = "55555";
            } else if (item != null && item.getMediaType() == MediaType.ALBUM && item.getId() != 0) {
                currentPointer = item.getId() + "";
                type = "1";
            } else if (currentTrack.getAlbumId() == 0) {
                currentPointer = "";
                type = "";
            } else {
                currentPointer = currentTrack.getAlbumId() + "";
                type = "1";
            }
        }
        String sourceStr = "";
        // The source list is copied so the additions and clearing below leave the track's own list
        // unchanged.
        if (currentTrack.getSourceList() != null && currentTrack.getSourceList().size() > 0) {
            ArrayList<String> sourceList = new ArrayList<>();
            sourceList.addAll(currentTrack.getSourceList());

            if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
                sourceList.add(source);
            } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
                sourceList.clear();
                sourceList.add(source);
            }
            sourceStr = CommonAnalytics.joinUniqueStrings(sourceList);
        } else if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
            sourceStr = currentTrack.getSourceLabel();
        } else if (!TextUtils.isEmpty(currentTrack.getSource())) {
            sourceStr = currentTrack.getSource();
        }
        // The play time is passed in whole seconds, e.g. 95400 ms gives 95.
        IxtaniaAnalytics.sendMediaStreamStartEvent(currentTrack.getId() + "", currentPointer, contentTypeAng, type, streamingState, (int) (PlayerBarFragment.getTrackPlayTime() / 1000), sourceStr);
    }

    /**
     * Stops the notification foreground state if the player is idle.
     */
    private void stopNotificationIfIdle() {
        AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + castEnabled + " :: " + isActive());
        if (castEnabled) {
            // With casting enabled the foreground state is dropped only when paused, when the
            // queue has completed, or when nothing is active, started or prepared; this keeps the
            // notification alive during remote playback.
            if (getPlaybackState() == PlaybackState.PAUSED || getPlaybackState() == PlaybackState.COMPLETED_QUEUE || (!isActive() && !isPlaybackStarted() && !isInitializedOrPrepared())) {
                AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 1");
                this.stopForeground(true);
            } else {
                AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 0");
            }
        } else if (!isActive()) {
            AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 2");
            this.stopForeground(true);
        }
    }

    /**
     * Pauses the cast playback when the remote player is playing.
     */
    private void handlePauseRequest() {
        if (AppUtils2.isCastSupported(context)) {
            try {
                if (isCastReady()) {
                    // The remote player state is checked as well so pause is only sent while the
                    // receiver is actually playing.
                    if (isCastPlaying() && hasCastMedia() && getRemoteMediaClient().getMediaStatus().getPlayerState() == MediaStatus.PLAYER_STATE_PLAYING) {
                        AppLogger.logVerbose("PlayerService", "handlePauseRequest: mState=" + castController.getPlaybackState());
                        castController.pause();
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Resolves the analytics source name of the given track, falling back to the given source.
     */
    public static String resolveSourceName(Track currentTrack, String source) {
        String name = null;
        // The label takes precedence; section or category fall back to the label helper, and only
        // if all of these yield nothing is the raw source mapped.
        if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
            name = currentTrack.getSourceLabel();
        } else if (!TextUtils.isEmpty(currentTrack.getSourceSection())) {
            name = AppboyEvents.getConsumptionSource(currentTrack);
        } else if (!TextUtils.isEmpty(currentTrack.getSourceCategory())) {
            name = AppboyEvents.getConsumptionSource(currentTrack);
        }

        if (TextUtils.isEmpty(name)) {
            // The raw source is dereferenced here, so the track must have a non-null source
            // whenever no label can be resolved.
            if (currentTrack.getSource().equals("recommended_album") || currentTrack.getSource().equals("recommended_playlist")
                    || currentTrack.getSource().equals("recommended_song")) {
                name = currentTrack.getSource();
            } else if (currentTrack.getSource().equals("recommended_artist_radio")) {
                name = "recommended_artists";
            } else if (currentTrack.getSource().equals("mood_radio")) {
                name = "radio_mood";
            } else if (currentTrack.getSource().equals("radio")) {
                // A radio source whose tag is neither an era nor an old artist item leaves the
                // name empty, and the given source is kept.
                MediaItem item = (MediaItem) currentTrack.getTag();
                if (item != null && item.isEra()) {
                    name = "radio_era";
                } else if (item != null && item.getMediaType() == MediaType.ARTIST_OLD) {
                    name = "radio_artist";
                }
            } else {
                name = AppboyEvents.getScreenName(currentTrack.getSource());
            }
        }
        if (!TextUtils.isEmpty(name)) {
            source = name;
        }

        // Display names are mapped to analytics keys case-insensitively; unmatched values are
        // returned as they are, and a null source would throw here.
        if (source.equalsIgnoreCase("Notification")) {
            source = "notification";
        } else if (source.equalsIgnoreCase("Discover")) {
            source = "discover";
        } else if (source.equalsIgnoreCase("Offline")) {
            source = "local_songs";
        } else if (source.equalsIgnoreCase("Search Songs") || source.equalsIgnoreCase("Search")) {
            source = "search_songs";
        } else if (source.equalsIgnoreCase("Search Albums")) {
            source = "search_albums";
        } else if (source.equalsIgnoreCase("Offline Song")) {
            source = "download_songs";
        } else if (source.equalsIgnoreCase("Auto")) {
            source = "auto_play";
        } else if (source.equalsIgnoreCase("Recently Played")) {
            source = "recently_played";
        } else if (source.equalsIgnoreCase("Music Tab")) {
            source = "music_home";
        } else if (source.equalsIgnoreCase("Music Player Album")) {
            source = "player_album";
        } else if (source.equalsIgnoreCase("My Playlist")) {
            source = "my_playlist";
        } else if (source.equalsIgnoreCase("Search Playlists")) {
            source = "search_playlists";
        } else if (source.equalsIgnoreCase("Artist Playlist")) {
            source = "artist_playlists";
        } else if (source.equalsIgnoreCase("Offline Music")) {
            source = "download_songs";
        } else if (source.equalsIgnoreCase("Playlist Detail")) {
            source = "playlist_detail";
        } else if (source.equalsIgnoreCase("Similar Album")) {
            source = "similar_album";
        } else if (source.equalsIgnoreCase("Complete Playlist")) {
            source = "complete_playlist";
        } else if (source.equalsIgnoreCase("Album Detail")) {
            source = "album_detail";
        } else if (source.equalsIgnoreCase("Artist Album")) {
            source = "artist_albums";
        } else if (source.equalsIgnoreCase("Spotlight")) {
            source = "spotlight";
        } else if (source.equalsIgnoreCase("Similar Playlist")) {
            source = "similar_playlist";
        } else if (source.equalsIgnoreCase("User Profile") || source.equalsIgnoreCase("userprofile")) {
            source = "user_profile";
        } else if (source.equalsIgnoreCase("Complete Album")) {
            source = "complete_album";
        } else if (source.equalsIgnoreCase("Favorite Songs")) {
            source = "my_favorites";
        } else if (source.equalsIgnoreCase("Similar")) {
            source = "similar_player";
        } else if (source.equalsIgnoreCase("Full Player")) {
            source = "full_player";
        }
        return source;
    }

    /**
     * The flag is always set before the check, so the posted branch is the one that runs and the
     * state is reset on the main thread.
     */
    private void clearPendingState() {
        if (!mediaPlayerSelected) {
            mediaPlayerSelected = true;
        }
        if (mediaPlayerSelected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppLogger.logInfo("MediaPlayer", "Selected MediaPlayer:ExoMusicPlayer");
                        attachCastListeners();
                        playerController.onStopped();
                        playbackState = PlaybackState.IDLE;
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        } else {
            AppLogger.logInfo("MediaPlayer", "Selected MediaPlayer:ExoMusicPlayer");
            attachCastListeners();
            if (playerController != null)
                playerController.onStopped();
            playbackState = PlaybackState.IDLE;
        }
    }

    /**
     * Reports a stream error of the current track to the analytics services.
     * A repeated "no internet connection" error is reported only once while the device stays offline.
     */
    private void reportLoadError(int errorType, int errorCode, int currentErrorCount) {
        // Every field below is read from the current track, so nothing is reported until a track
        // is set.
        if (currentTrack == null)
            return;

        String itemId = "";

        String type = "";
        // A non-null tag that is not a MediaItem, or a MediaItem that is neither a playlist nor an
        // album, leaves the item id and type empty; the album id is used only when there is no tag
        // at all.
        if (currentTrack.getTag() != null) {
            if (currentTrack.getTag() instanceof MediaItem) {
                MediaItem item = (MediaItem) currentTrack.getTag();
                if (item.getMediaType() == MediaType.PLAYLIST) {
                    itemId = item.getId() + "";
                    type = "55555";
                } else if (item.getMediaType() == MediaType.ALBUM) {
                    itemId = item.getId() + "";
                    type = "1";
                }
            }
        } else {
            if (currentTrack.getAlbumId() != 0) {
                itemId = currentTrack.getAlbumId() + "";
                type = "1";
            }
        }
        final String streamingState;
        String status;
        // Cached tracks count as offline with streaming state "0"; local and online tracks both
        // count as streaming state "1".
        if (currentTrack.isCached()) {
            status = "Offline";
            streamingState = "0";
        } else {
            if (currentTrack.isLocal()) {
                status = "Local";
            } else {
                status = "Online";
            }
            streamingState = "1";
        }
        String broadCastType = "Audio";
        if (currentTrack.getContentTypeId() != null && currentTrack.getContentTypeId().equalsIgnoreCase("110")) {
            broadCastType = "Podcast";
        }
        // Any mode other than MUSIC reports as "Radio", overriding the podcast check above.
        if (getPlayMode() != PlayerMode.MUSIC) {
            broadCastType = "Radio";
        }
        String contentTypeAng = "21";
        String errorTypeDescription;
        String first = String.valueOf(errorType);
        String second = String.valueOf(errorCode);
        String third = "NA";

        // Error mapping: -1/-1 means no connection (second "NA", third "0"); type 0 with codes 0,
        // 1, 2 maps to "Error-40", "Error-41", "Error-42"; codes -2 and -3 mean no url and move
        // the type into the third field.
        if (errorType == -1 && errorCode == -1) {
            errorTypeDescription = "no internet connection";
            third = "0";
            second = "NA";
        } else if (errorType == 0 && errorCode > -1) {
            if (errorCode == 0) {
                second = "Error-40";
            } else if (errorCode == 1) {
                second = "Error-41";
            } else if (errorCode == 2) {
                second = "Error-42";
            }
            errorTypeDescription = "non playable url";
        } else if (errorCode == -2 || errorCode == -3) {
            errorTypeDescription = "no url";
            second = "NA";
            third = first;
        } else {
            third = first;
            errorTypeDescription = "non playable url";
        }
        // A repeated "no internet connection" error is dropped while the network is still down;
        // the assignment clears the flag once the network is back, so the next such error is
        // reported again.
        if (noInternetReported && errorTypeDescription.equals("no internet connection")) {
            if ((noInternetReported = !AppUtils2.isNetworkAvailable())) {
                AppLogger.logDebug("MediaStreamError", "Blocked :: " + errorTypeDescription);
                return;
            }
        }
        // Any other error type resets the flag, so a later "no internet connection" error is
        // reported once more even if the device never came back online.
        noInternetReported = errorTypeDescription.equals("no internet connection");
        AppLogger.logDebug("MediaStreamError", "Reported :: " + errorTypeDescription);
        // The stream error event is skipped for local tracks, while the failure is still tracked
        // for all tracks below.
        if (!currentTrack.isLocal()) {
            String sourceStr = "";
            if (currentTrack.getSourceList() != null && currentTrack.getSourceList().size() > 0) {
                ArrayList<String> sourceList = new ArrayList<>();
                sourceList.addAll(currentTrack.getSourceList());
                String templateSource = currentTrack.getSource();
                String source = resolveSourceName(currentTrack, templateSource);
                if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
                    sourceList.add(source);
                } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
                    sourceList.clear();
                    sourceList.add(source);
                }
                sourceStr = CommonAnalytics.joinUniqueStrings(sourceList);
            } else if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
                sourceStr = currentTrack.getSourceLabel();
            } else if (!TextUtils.isEmpty(currentTrack.getSource())) {
                sourceStr = currentTrack.getSource();
            }
            IxtaniaAnalytics.sendMediaStreamErrorEvent(currentTrack.getId() + "", contentTypeAng, itemId, type, third, second, sourceStr, streamingState, currentErrorCount);
        }
        CommonAnalytics.trackStreamFailed(status, broadCastType, currentTrack.getId(), errorTypeDescription, sessionKey, errorType, errorCode, currentErrorCount);
    }

    /**
     * The task is always cancelled, whatever the argument; the field is read once so it is not
     * looked up twice.
     */
    private void cancelPrefetch(boolean cancel) {
        PrefetchTask task = prefetchTask;
        if (task != null) {
            task.cancel();
        }
    }

    private ServiceReceiver serviceReceiver;

    private LoadingHandler loadingHandler;

    public Track nextTrack;

    /**
     * Enum to describe which error occurred.
     */
    public enum PlayerError implements Serializable {
        NO_CONNECTIVITY(1), SERVER_ERROR(2), DATA_ERROR(3), TRACK_SKIPPED(4);

        private PlayerError(int id) {
            this.id = id;
        }

        private final int id;

        public int getId() {
            return id;
        }

        /**
         * Any id that is not 1, 2 or 4, including 3 and unknown values, maps to DATA_ERROR.
         */
        public static final PlayerError getErrorById(int errorId) {
            if (errorId == NO_CONNECTIVITY.getId()) {
                return NO_CONNECTIVITY;
            } else if (errorId == SERVER_ERROR.getId()) {
                return SERVER_ERROR;
            } else if (errorId == TRACK_SKIPPED.getId()) {
                return TRACK_SKIPPED;
            } else {
                return DATA_ERROR;
            }
        }

    }


    private int adSkipCount = 0;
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

    boolean castListenerAdded;


    private void playCurrentTrack() {
        scheduleLogging(false, getCurrentTrack());
    }



    private void startCastPlayback() {
        HomeActivity baseActivity = HomeActivity.instance;
        if (baseActivity != null) {
            baseActivity.onCastStarting();
        }

        if (castController == null) {
            castController = new ChromecastPlayback();
        }
        castController.registerListener();



        if (hasCastSession()) {
            setupCastPlayback(castController, true, true);
            cachePlaying = false;
            return;
        } else {

            // The state is set to INTIALIZED just before it is tested, so the branch below depends
            // only on the current track, the play mode, and whether the mode is live radio.
            playbackState = PlaybackState.INTIALIZED;
            Logger.logVerbose("PlayerService", " Cast::::::::::::::::::::::::::: PlayCasting1:" + getCurrentTrack() + " ::: " + playMode + " ::: " + playbackState);
            Logger.logDebug("PlayCasting", " :::::::::::::::::::::::::::::::::::::::::::::::::::::::: PlayCasting");
            // Without a session, a track in any mode but live radio is cast with cachePlaying
            // true, live radio is cast with cachePlaying false, and with no current track outside
            // live radio nothing is cast.
            if (getCurrentTrack() != null && (playMode != PlayerMode.LIVE_STATION_RADIO) && (playbackState == PlaybackState.INTIALIZED
                    || playbackState == PlaybackState.PLAYING)) {
                setupCastPlayback(castController, true, true);
                cachePlaying = true;
                Logger.logVerbose("PlayerService", " Cast::::::::::::::::::::::::::: PlayCasting2:");
            } else if (playMode == PlayerMode.LIVE_STATION_RADIO) {
                //cast for live radio

                setupCastPlayback(castController, true, false);
                cachePlaying = false;
                Logger.logVerbose("PlayerService", " Cast::::::::::::::::::::::::::: PlayCasting3:");
            }
        }
    }

    private void playCastSong() {
        if (hasCastSession()) {

            if (castController != null && !isVideoPlaying() && !isLinearTvPlaying()) {
                if (playerController != null && playerController.isPlaying()) {
                    playerController.pausePlayer();
                }
                castController.play(adPlaying2 ? adTrack : getCurrentTrack(), false);
            } else {
                startCastPlayback();
            }

        } else {
            Logger.logVerbose("PlayerService", " Cast::::::::::::::::::::::::::: PlayCastSong0:");
            if (playMode == PlayerMode.MUSIC || playMode == PlayerMode.TOP_ARTISTS_RADIO || playMode == PlayerMode.DISCOVERY_MUSIC) {
                if (castController == null) {
                    startCastPlayback();
                } else {

                    Logger.logDebug("PlayerService", "Player Service Casting 1 :" + !isVideoPlaying() + " ::: mPlayback:" + (castController != null));
                    // The 500 ms delay lets the cast controller settle before the state is checked
                    // again inside the runnable; if video or linear TV is playing by then, it goes
                    // back through startCastPlayback.
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Logger.logDebug("PlayerService", "Player Service Casting 1 :" + !isVideoPlaying() + " ::: mPlayback:" + (castController != null));
                            if (castController != null && !isVideoPlaying() && !isLinearTvPlaying()) {
                                cachePlaying = true;
                                Logger.logVerbose("PlayerService", " Cast::::::::::::::::::::::::::: PlayCastSong:" + getPlaybackMode());
                                Track track = getCurrentTrack();
                                if (playerController != null && playerController.isPlaying()) {
                                    playerController.pausePlayer();
                                }

                                // Both paths call play with the same arguments; when the
                                // controller already holds this track, one failed call is retried
                                // once.
                                if (castController.isPlayingTrack(track, true)) {
                                    try {
                                        castController.play(track, (playMode == PlayerMode.LIVE_STATION_RADIO));
                                    } catch (Exception e) {
                                        castController.play(track, (playMode == PlayerMode.LIVE_STATION_RADIO));
                                    }
                                } else {
                                    castController.play(track, (playMode == PlayerMode.LIVE_STATION_RADIO));
                                }
                            } else {
                                startCastPlayback();
                            }
                        }
                    }, 500);
                }
            } else if (playMode == PlayerMode.LIVE_STATION_RADIO) {
                Logger.logDebug("PlayerService", "Player Service Casting: Video Playing:");
                if (castController == null) {
                    startCastPlayback();
                } else {
                    mainHandler.postDelayed( new Runnable() {
                                              @Override
                                              public void run() {
                                                  Logger.logDebug("PlayerService", "Player Service Casting:" + !isVideoPlaying() + " ::: mPlayback:" + (castController != null));
                                                  if (castController != null && !isVideoPlaying() && !isLinearTvPlaying()) {
                                                      castController.setCallback(PlayerService.this);
                                                      if (playerController != null && playerController.isPlaying()) {
                                                          playerController.stopPlayer();
                                                      }

                                                      castController.registerListener();
                                                      // For live radio, nextTrack is cast rather than the
                                                      // current track; the local player is stopped, not
                                                      // paused, before casting starts.
                                                      castController.play(nextTrack, playMode == PlayerMode.LIVE_STATION_RADIO);

                                                  } else {
                                                      startCastPlayback();
                                                  }
                                              }
                                          }
                            , 500);
                }
            }
        }
    }

    private void stopCastTrack(Track track) {
        // Cast state is changed under the shared static lock, so this stays in step with
        // queueCastTrack.
        synchronized (lock) {
            cachePlaying = false;
            syncCastStatus();
            // The track is queued only when it has a media URL.
            if (castController != null && track != null) {
                if (track.getMediaUrl() != null)
                    castController.queueTrack(track);
            }
        }
    }

    private void queueCastTrack(Track queuedTrack) {
        synchronized (lock) {
            syncCastStatus();
            if (castController != null && queuedTrack != null) {
                if (queuedTrack.getMediaUrl() != null) {
                    // The track is queued on the cast controller after 2 seconds; queueing
                    // failures there are reported rather than thrown back to the caller.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Track track = queuedTrack;
                            try {
                                castController.queueTrack(track);
                            } catch (Exception e) {
                                Logger.reportException(e);
                            }
                        }
                    }, 2000);
                }
            }
        }
    }


    private void resetCastPlayer() {
        playerController.stopPlayer();
        playerController.releaseIfInitialized();
    }

    private void castCurrentTrack() {
        if (isCastReady()) {
            castController.play(getCurrentTrack(), playMode == PlayerMode.LIVE_STATION_RADIO);
        }
    }

    private void attachCastListeners() {
        detachCastListeners();
        if (playerController != null) {
            playerController.setBufferingListener(PlayerService.this);
            playerController.setEndListener(PlayerService.this);
            playerController.setErrorListener(PlayerService.this);
        }
    }

    private void detachCastListeners() {
        if (playerController != null) {
            playerController.setBufferingListener(null);
            playerController.setEndListener(null);
            playerController.setErrorListener(null);
        }
    }




    public static boolean isTopArtistsRadio() {
        if (playerService != null) {
            return playerService.getPlayMode() != null &&
                    playerService.getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO;
        }
        return false;
    }

    public static boolean isMoodRadio() {
        if (playerService != null) {
            return playerService.getPlayMode() != null &&
                    playerService.getPlayMode() == PlayerMode.DISCOVERY_MUSIC;
        }
        return false;
    }

    public static boolean isLiveRadio() {
        if (playerService != null) {
            return playerService.getPlayMode() != null &&
                    playerService.getPlayMode() == PlayerMode.LIVE_STATION_RADIO;
        }
        return false;
    }

    private String resolveRadioName(String source, Track track) {
        if (source != null) {
            String text = track != null ? track.getSourceSection() : "";
            try {
                // Any source starting with "Radio" is narrowed to live, mood, era or artist radio,
                // in that order of checks; with a null track it stays unchanged.
                if (source.startsWith("Radio") || source.equals(PlaySource.radio.toString())) {
                    if (isLiveRadio()) {
                        source = PlaySource.live_radio.toString();
                    } else {
                        if (isMoodRadio()) {
                            source = PlaySource.mood_radio.toString();
                        } else {
                            if (track != null) {
                                if (track.isEraRadio()) {
                                    source = PlaySource.era_radio.toString();
                                } else {
                                    source = PlaySource.artist_radio.toString();
                                }
                            }
                        }
                    }
                } else if (source.equals(PlaySource.playlist_page.toString())) {
                    // A null track or playlist name throws here, and the catch leaves the source
                    // as it was.
                    source = "Playlist-" + track.getPlaylistName().toLowerCase();
                } else if (text.startsWith("artist")) {
                    source = text;
                }
            } catch (Exception ignored) {
            }

        }
        return source;
    }

    private String resolvePlaylistName(String source, Track track) {
        // Unlike resolveRadioName, this has no null guard, so a null source or null playlist name
        // throws.
        if (source.equals(PlaySource.playlist_page.toString())) {
            source = "Playlist-" + track.getPlaylistName().toLowerCase();
        }
        return source;
    }

    private void resetQueueState() {
        clearCastIntent();
        resetQueueFields();
    }

    private static void clearCastIntent() {
        castIntent = null;
    }

    private void resetQueueFields() {
        pendingPlayMode = null;
        pendingQueue = null;
        adSlotId = null;
        adContext = null;
    }

    private void syncCastStatus() {
        if (AppUtils2.isCastEnabled(context)) {
            try {
                if (getRemoteMediaClient() != null) {
                    MediaStatus status = null;
                    List<MediaQueueItem> items = null;

                    status = getRemoteMediaClient().getMediaStatus();
                    if (status != null) {
                        items = status.getQueueItems();
                    }
                    // Upcoming audio items are removed from the cast queue only when there is no
                    // previous item.
                    if (!hasPrevious()) {
                        removeNextAudioItems(status, items);
                    }
                }
            } catch (Exception e) {
                Logger.reportException(e);
            }
        }
    }

    private boolean isCastReady() {
        boolean isCastPlaying = false;
        try {
            // Any exception while asking for remote playback state is swallowed and reported as
            // not ready.
            isCastPlaying = castController != null && isRemotePlaying();
        } catch (Exception e) {

        }
        return isCastPlaying;
    }

    private void clearContentPing() {
        contentPing = null;
        stopPositionUpdates();
        // Storing an empty string marks that there is no pending content ping; position updates
        // stop with it.
        playerSettings.setContentPingJson("");
    }

    private void syncCastQueue(MediaStatus status, List<MediaQueueItem> items) {
        if (!AppUtils2.isCastEnabled(context)) {
            return;
        }
        if (isRemotePlaying() && playMode != PlayerMode.LIVE_STATION_RADIO) {
            try {
                Track track = getCurrentTrack();
                removeNextAudioItems(status, items);
                scheduleLogging(false, track);
            } catch (Exception e) {
            }
        }
    }

    private void setupCastPlayback(ChromecastPlayback playback, boolean shouldPlay, boolean isBuffering) {
        // This checks the castController field, not the playback argument, so a non-null argument
        // does not help when the field is null.
        if (castController == null) {
            throw new IllegalArgumentException("Playback cannot be null");
        }

        // The media id is "-1" while a cast session already exists; otherwise live radio takes
        // nextTrack and other modes take the current track, and that track must not be null here.
        String id = hasCastSession() ? "-1" : (playMode == PlayerMode.LIVE_STATION_RADIO ? ("" + this.nextTrack.getId()) : ("" + getCurrentTrack().getId()));


        Logger.logVerbose("PlayerService", " Cast:::::::::::::::::::::::::::Current position from " + castController + " is " + 0 + " :: mCurrentState:" + playbackState);
        castController.setCallback(PlayerService.this);
        castController.setCurrentPosition(0);
        castController.setCurrentMediaId(id);
        // Casting only starts when playback is active, still in INTIALIZED, or a session already
        // exists; otherwise the id and position are set and nothing plays.
        if (isActive() || playbackState == PlaybackState.INTIALIZED || hasCastSession()) {
            playCastSong();
        }
    }

    private boolean isAudioAdPosition(int plus) {
        // The plus argument lets a caller ask about a position ahead of the current counter
        // without changing adSkipCount; for example adSkipCount 3 with plus 1 is tested as 4.
        int adCounter = adSkipCount;
        if (plus != 0) {
            adCounter += plus;
        }
        boolean eligible = false;
        try {
            Logger.logDebug("isAudioAdPosition", ":::::::::::::::::::::::::::::::::::::: adSkipCount:" + adCounter);
            if (Utils.isAudioAdEnabled()) {
                if (!TextUtils.isEmpty(playerSettings.getAudioAdPositions())) {
                    String[] data = playerSettings.getAudioAdPositions().split(",");
                    if (playCount == 0) {
                        // While playCount is 0, only the first value of the comma-separated list
                        // counts; a missing or non-numeric entry throws and falls back to the
                        // threshold of 4 below.
                        eligible = (adCounter >= Integer.parseInt(data[0].trim()));
                    } else {
                        // With the "first,second" setting, this checks the counter against the
                        // second value for every play after the first; the minus-one test always
                        // holds when the first does, so only adCounter >= second decides. Example:
                        // "3,5" gives an ad at the third skip on the first play, then at the
                        // fifth.
                        eligible = ((adCounter >= Integer.parseInt(data[1].trim())) && (adCounter >= (Integer.parseInt(data[1].trim()) - 1)));
                    }
                } else {
                    // With ads enabled but no positions configured, an ad is due once at least 4
                    // counts have built up.
                    eligible = (adCounter >= 4);
                }
            }
        } catch (Exception e) {
            Logger.reportException(e);
            // Any parse or index failure falls back to the same threshold of 4, so a bad setting
            // never turns audio ads off.
            eligible = (adCounter >= 4);
        }
        return eligible;
    }

    private void reportTrackPing() {
        try {
            Logger.logNotice("Cast Cusrrent POs::::::::::" + (currentTrack != null) + " ::::: " + gaEventPending + " ::: " + hasError);
            if (playMode != PlayerMode.LIVE_STATION_RADIO) {
                if (currentTrack != null && gaEventPending && hasError == false) {

                    int currentPosition = getCurrentPosition();

                    PlaybackType playbackType = null;
                    // Cast playback reports castDuration as the played position; a value of 0 or
                    // less skips the ping completely.
                    if (hasCastSession() && !castActive) {
                        playbackType = PlaybackType.CAST;
                        currentPosition = castDuration;
                        if (currentPosition <= 0) {
                            return;
                        }
                    } else if (cachedPosition > 0 && castDuration > 0) {
                        playbackType = PlaybackType.CAST;
                        currentPosition = castDuration;
                    } else if (!playerSettings.isOfflineCachingEnabled()) {
                        playbackType = currentTrack.isCached() ? PlaybackType.CACHED : PlaybackType.STREAM;
                    } else {

                        if (CacheManager.getTrackCacheState(context, "" + currentTrack.getId()) == AudioCacheHolder.CacheState.CACHED) {
                            playbackType = PlaybackType.CACHED;
                        } else {
                            playbackType = PlaybackType.STREAM;
                        }
                    }
                    Logger.logDebug("PlayerService", "delivery id:" + currentTrack.getDeliveryId() + " id:" + currentTrack.getId() + " " + playbackType);
                    // A ping is built only when a position above zero is known and a player
                    // controller exists.
                    if (playerController != null && currentPosition > 0) {
                        ContentPingIxtania contentPing = new ContentPingIxtania();
                        contentPing.setTrack(currentTrack);
                        if (playMode == PlayerMode.DISCOVERY_MUSIC) {
                            contentPing.setSource("discovery");
                        } else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
                            contentPing.setSource(TextUtils.isEmpty(currentTrack.getSource()) ? "on_demand_radio" : currentTrack.getSource());
                        }
                        contentPing.setContentId("" + currentTrack.getId());
                        contentPing.setTitle(currentTrack.getTitle());
                        if (currentTrack.getAlbumId() != 0) {
                            contentPing.setAlbumId("" + currentTrack.getAlbumId());
                        }
                        contentPing.setAlbumName(currentTrack.getAlbumName());
                        contentPing.setContentType("music");
                        if (playbackType == PlaybackType.CACHED) {
                            contentPing.setStreamType("offline_stream");
                        } else {
                            contentPing.setStreamType("stream");
                        }
                        if (currentTrack.details != null) {
                            contentPing.setGenre(currentTrack.details.getGenre());
                            contentPing.setLanguage(currentTrack.details.getLanguage());
                            contentPing.setLabel(currentTrack.details.getLabel());
                            contentPing.setReleaseYear(currentTrack.details.getReleaseYear());
                            contentPing.setDetailBucket(currentTrack.details.getDetailBucket());
                        }

                        contentPing.setAdDismissed(adDismissed ? 1 : 0);
                        // The dismissed flag is cleared once it is copied into a ping, so one
                        // dismissal is reported only once.
                        adDismissed = false;
                        try {
                            if (playMode == PlayerMode.MUSIC) {


                                if (currentTrack.getTag() instanceof ContentTag) {
                                    final ContentTag tag = (ContentTag) currentTrack.getTag();
                                    contentPing.setPlaylistId("" + tag.getId());
                                    contentPing.setPlaylistName("" + tag.getName());

                                } else if (currentTrack.getTag() instanceof PlaylistCM) {
                                    final PlaylistCM playlistCM = (PlaylistCM) currentTrack.getTag();

                                    contentPing.setPlaylistId("" + playlistCM.getId());
                                    contentPing.setPlaylistName("" + playlistCM.getName());
                                } else {
                                    // A tag that is neither ContentTag nor PlaylistCM is cast to
                                    // MediaItem; any other type throws, and the catch below keeps
                                    // the ping without playlist fields.
                                    final MediaItem media = (MediaItem) currentTrack.getTag();

                                    if (media != null && media.getMediaType() == MediaType.PLAYLIST) {
                                        contentPing.setPlaylistId("" + media.getId());
                                        contentPing.setPlaylistName("" + media.getTitle());
                                    } else if (media != null && (media.getMediaType() == MediaType.ALBUM) && media.getId() != 0) {
                                        contentPing.setAlbumId("" + media.getId());
                                        contentPing.setAlbumName(media.getTitle());
                                    }

                                }
                                contentPing.setContentType("music");
                            } else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
                                contentPing.setContentType("demand_radio");
                            }
                        } catch (Exception e) {
                            Logger.reportException(e);
                        }

                        try {
                            // The track's source replaces the discovery or radio source set
                            // earlier, even when it is empty.
                            contentPing.setSource(currentTrack.getSource());

                            if (currentTrack.getPlayType() == 1) {
                                contentPing.setPlayType(1);
                            }
                            contentPing.setPlayTime(PlayerBarFragment.getTrackPlayTime());

                            if (!TextUtils.isEmpty(currentTrack.getDetailBucket())) {
                                contentPing.setDetailBucket(currentTrack.getDetailBucket());
                            }
                            Logger.logNotice("Track Source :::" + currentTrack.getSource());
                            this.contentPing = contentPing;

                            // A lastPlayedSecond of -1 in the background and 0 in the foreground
                            // gives later position reports different starting points;
                            // currentSecond and retries reset for each new ping.
                            if (IxtaniaMusicApp.isAppInBackground()) {
                                this.lastPlayedSecond = -1;
                            } else {
                                this.lastPlayedSecond = 0;
                            }
                            this.currentSecond = -1;
                            retryCount = 0;

                            String json = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing);

                            playerSettings.setContentPingJson(json);
                            // Repeated position updates run for radio modes only; for plain music
                            // the ping is stored and the updater is stopped.
                            if (playMode != PlayerMode.MUSIC) {
                                schedulePositionUpdate();
                            } else {
                                stopPositionUpdates();
                            }

                            if (playMode != PlayerMode.TOP_ARTISTS_RADIO) {
                                if (playbackType == PlaybackType.CACHED) {

                                } else if (playMode == PlayerMode.DISCOVERY_MUSIC) {

                                } else {

                                }

                            }
                        } catch (Exception e) {
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.reportException(e);
        }
    }
    private PlayerActionReceiver playerActionReceiver;
    private PlaybackEventReceiver playbackEventReceiver;
    private Object castContext;
    private FileInputStream adInputStream = null;
    private boolean resumePending = false;
    private boolean pausedFromVideo = false;
    boolean castStarted = false;

    private void playLiveStream(final LiveRadioTask task, final String url) {

        handler2.post(new Runnable() {

            @Override
            public void run() {
                try {
                    // The work is posted to handler2, so it runs on that handler's thread and not
                    // on the loader thread that called this method.
                    if (hasCastSession() && !hasCastMedia()) {
                        // A cast session with no media loaded yet starts remote playback. Once
                        // media is present, the song is handed to the existing cast session
                        // instead. Local playback is used only when no session exists.
                        startCastPlayback();
                    } else if (hasCastSession()) {
                        playCastSong();
                    } else {
                        if (playerController == null) {
                            clearPendingState();
                        }
                        playerController.onStopped();
                        playerController.setDataSource(url);
                        // The data source and audio stream are set before the cancel check below,
                        // so a cancelled load still leaves the controller stopped and pointed at
                        // the new URL.
                        playerController.onAudioFocusChanged(AudioManager.STREAM_MUSIC);

                        /** Break the preparing if Thread is interrupted **/
                        if (Thread.currentThread().isInterrupted() || task.cancelled) {
                            task.sendCheckedMessage(5);
                            return;
                        }

                        try {
                            // The ready callback fires later, after preparation. By then the user
                            // may have paused for a video, so playback resumes only if the engine
                            // is not already playing and pausedFromVideo is false.
                            playerController.setReadyListener(new ActionCallback() {
                                @Override
                                public void onAction(Object item) {
                                    task.sendCheckedMessage(3);
                                    AppLogger.logNotice("RadioTrackLoaderTask :::::::::::::: isPausedFromVideo :: "
                                            + pausedFromVideo);

                                    ExoPlayerEngine currentPlayer = playerController;
                                    if (currentPlayer != null && !(currentPlayer.isPlaying()) && !pausedFromVideo) {
                                        try {
                                            AppLogger.logNotice("RadioTrackLoaderTask :::::::::::::: currentPlayer.start");
                                            playerController.resumeAfterError();
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }
                                }
                            });
                            clearAndRefreshMetadata();
                        } catch (Exception e) {
                            // a failure while hooking up the player counts as a cancelled load
                            task.sendCheckedMessage(5);
                            return;
                        }
                    }
                    // On the normal path nothing more is sent, because the ready listener reports
                    // progress. The message 5 is sent only when the thread was interrupted or the
                    // task was cancelled meanwhile.
                    if (!Thread.currentThread().isInterrupted() && !task.cancelled)
                        return;
                    task.sendCheckedMessage(5);
                } catch (final IllegalArgumentException e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.SERVER_ERROR);
                } catch (final SecurityException e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.SERVER_ERROR);
                } catch (final IllegalStateException e) {
                    AppLogger.reportException(e);
                    task.sendCheckedMessage(4);
                } catch (final Exception e) {
                    AppLogger.reportException(e);
                    task.sendErrorMessage(PlayerError.NO_CONNECTIVITY);
                }
            }
        });

    }

    private void notifyPrepared(final MusicTrackLoaderTask musicTrackLoaderTask, final int message) {
        AppLogger.logInfo("onPrepared", " :::::::::::::::::::::::::::::::: onPrepared: SendMessage");
        musicTrackLoaderTask.sendCheckedMessage(message);
    }

    /**
     * INTIALIZED counts here too, so a track that is set up but not yet started is treated as
     * loaded.
     */
    private boolean isPlayingOrPaused() {
        return playbackState == PlaybackState.PLAYING || playbackState == PlaybackState.PAUSED
                || playbackState == PlaybackState.INTIALIZED;
    }

    private void createLiveRadioUpdater() {

        AppLogger.logNotice("-----createNewLiveRadioUpdater-----");
        // The updater only runs in live station radio mode. In any other mode, this method does
        // nothing.
        if (getPlayMode() != PlayerMode.LIVE_STATION_RADIO) {
            return;
        }

        liveRadioUpdater = new PendingLoad(this, nextTrack);
        BackgroundExecutor.execute(liveRadioUpdater);
        AppLogger.logInfo("PlayerService", "EXECUTED - Build VERSION LESS THAN HONEYCOMB");
    }


    /**
     * Listeners are cleared before release, so callbacks from the released engine no longer reach
     * this service. The state always ends as IDLE, even when there is no controller.
     */
    private void resetPlayer() {
        final ExoPlayerEngine currentPlayer = playerController;
        if (currentPlayer != null) {
            currentPlayer.setBufferingListener(null);
            currentPlayer.setEndListener(null);
            currentPlayer.setErrorListener(null);
            currentPlayer.setPlayerReadyListener(null);
            currentPlayer.releaseIfInitialized();
        }
        playbackState = PlaybackState.IDLE;
    }

    private void updateNotificationForTrack(final Track track) {
        AppLogger.logNotice(" ::::::::::::::updateNotificationForTrack:::::::::::::::::::: ");
        refreshNotification();
    }

    private void dismissNotification() {
        AppLogger.logNotice(" ::::::::::::::dismissNotification:::::::::::::::::::: ");
        refreshNotification();
    }

    /**
     * @return true if player queue is empty, false otherwise
     */
    private boolean resetPlayerQueue() {
        stopPlayback();
        if (playMode != null && (playMode != PlayerMode.MUSIC || !isActive())) {
            playQueue = dataManager.getStoredPlayingQueue(playerSettings);
            loadCurrentTrack();
        } else {
            playQueue = new PlayQueue(null, 0, this);
        }
        playMode = PlayerMode.MUSIC;
        AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode resetPlayerQueue = " + playMode);
        clearPendingState();
        return playQueue.size() == 0;
    }

    /**
     * Like resetPlayerQueue, but keeps the current play mode. For MUSIC it restores the saved
     * track index only when that index is within the queue size.
     */
    private boolean loadPlayerQueue() {
        stopPlayback();
        if (playMode != null && (playMode != PlayerMode.MUSIC || !isActive())) {
            playQueue = dataManager.getStoredPlayingQueue(playerSettings);

            if (playQueue != null && playMode == PlayerMode.MUSIC) {
                int trackIndex = playerSettings.getCurrentTrackIndex();
                if (trackIndex < playQueue.size()) {
                    playQueue.setCurrentIndex(trackIndex);
                }
            }
            loadCurrentTrack();
            clearPendingState();
            return playQueue.size() == 0;

        } else {
            playQueue = new PlayQueue(null, 0, this);
            clearPendingState();
            return playQueue.size() == 0;
        }
    }

    private void seekToPosition(final int playerPosition) {
        fetchTrackDetailsAndSeek(playerPosition, false);
    }

    private boolean isPlayerBarPlaying() {
        try {
            MainActivity activity = HomeActivity.instance;
            if (activity != null) {
                PlayerBarFragment playerBar = activity.playerBar;
                if (playerBar != null) {
                    return playerBar.isPlaying();
                }
            }
        } catch (final Exception e) {
            AppLogger.reportException(e);
        }
        return false;
    }

    @SuppressLint("InlinedApi")
    private void fetchTrackDetailsAndSeek(final int playerPosition, final boolean forceSeek) {
        try {
            // Details are fetched only on API level 14 and above.
            if (Build.VERSION.SDK_INT >= 14) {
                if (trackDetails == null || trackDetails.getId() != currentTrack.getId()) {
                    fetchTrackDetails(currentTrack, playerPosition);
                }
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        } catch (Error err) {
            AppLogger.reportError(err);
        }
    }

    /**
     * Downloads the advertisement audio of the track into the cache folder.
     *
     * @param track   the advertisement track
     * @param session receives the path of the downloaded file
     * @return true if download + caching succeeded, false otherwise.
     */
    private boolean downloadAdvertisement(final Track track, final ActiveSession session) {
        if (!AppUtils2.isDeviceOnline()) {
            return false;
        }

        String audioUrl = track.getStreamUrl();
        if (audioUrl == null) {
            return false;
        }

        HttpURLConnection connection = null;
        InputStream contentStream = null;
        FileOutputStream pendingOutputStream = null;
        File outputFile = null;
        try {
            connection = AppUtils2.openConnection(audioUrl, PlayerService.this);

            final int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP STATUS ERROR - " + statusCode);
            }
            contentStream = connection.getInputStream();
            final int contentLength = connection.getContentLength();
            // A missing or zero Content-Length is rejected, because the completeness check below
            // compares against it.
            if (contentLength <= 0) {
                throw new IOException("Content length <= 0");
            }

            /** Start Downloading the file **/
            final String trackFolderPath = AudioCacheManager.getCacheFolderPath();
            final String advertisementFileName = "advertisement.ad";
            final String advertisementPendingFileName = advertisementFileName + ".part";
            File dir = new File(trackFolderPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            File file = new File(trackFolderPath, advertisementFileName);
            // Any previous ad file is removed first, so a failed download cannot leave an older ad
            // to be picked up as the new one.
            if (file.exists()) {
                file.delete();
            }

            outputFile = new File(trackFolderPath, advertisementPendingFileName);
            if (!outputFile.exists()) {
                outputFile.createNewFile();
            }
            pendingOutputStream = new FileOutputStream(outputFile);


            AppLogger.logNotice("outputFile ::: " + outputFile.getAbsolutePath());
            int totalBytes = 0;
            byte[] buffer = new byte[1024 * 100];

            int bytesRead = 0;

            while ((bytesRead = contentStream.read(buffer)) != -1) {
                pendingOutputStream.write(buffer, 0, bytesRead);
                totalBytes += bytesRead;
            }

            AppLogger.logInfo("PlayerService", "END DOWNLOAD " + track.getTitle());
            pendingOutputStream.close();
            contentStream.close();

            // A short read is an error. For example, with Content-Length 250000 and only 200000
            // bytes read, the part file is deleted in the catch block.
            if (totalBytes < contentLength) {
                throw new IOException("Track " + track.getTitle() + " " + track.getId()
                        + " is not completely downloaded");
            }
            file = new File(trackFolderPath, advertisementFileName);
            // The rename needs the target to be absent. If the old file cannot be deleted, the
            // part file is dropped and false is returned.
            if (file.exists() && !file.delete()) {
                AppLogger.logInfo("PlayerService", "Failed deleting before rename operation: "
                        + track.getTitle() + " ID: " + track.getId());
                outputFile.delete();
                return false;
            }
            /** If everything is ok rename the file and setCache on Track to true **/
            if (outputFile.renameTo(file)) {
                track.setCached(true, false);
                session.setDownloadedAdPath(file.getAbsolutePath());
                playerSettings.setDownloadedAdUrl(track.getStreamUrl());
                AppLogger.logInfo("PlayerService", "setCached(true) on Track: " + track.getTitle() + " ID: "
                        + track.getId());
                return true;
            }
        } catch (final Exception ex) {
            AppLogger.logInfo("PlayerService", "IOException: " + ex.getMessage());
            AppLogger.reportException(ex);
            if (connection != null) {
                connection.disconnect();
            }
            if (outputFile != null) {
                outputFile.delete();
            }
            try {
                if (pendingOutputStream != null) {
                    pendingOutputStream.close();
                }
                if (contentStream != null) {
                    contentStream.close();
                }
            } catch (final IOException e) {
                AppLogger.logInfo("PlayerService", "IOException: " + e.getMessage());
            }
        }
        return false;
    }

    private void fetchTrackDetails(final Track track, final int playerPosition) {
        // Details are requested only for a known consumer and when not offline. With consumer id 0
        // or offline mode, nothing is fetched and no seek happens.
        if (playerSettings.getConsumerId() != 0 && !playerSettings.isOfflineMode()) {
            BackgroundExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ApiClient client = new ApiClient();
                    try {
                        MediaItem item = new MediaItem(track.getId(), null, null, null, null, null,
                                MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSource());
                        AppInfo configurations = AppInfo.getInstance(PlayerService.this);
                        TrackDetailsRequest2 request = new TrackDetailsRequest2(configurations.getServerUrl(),
                                configurations.getAuthKey(),
                                UserPreferences.getInstance(PlayerService.this).getPartnerUserId(), item, null,
                                null);
                        ApiClient.ApiResponse response = client.execute(request, PlayerService.this);
                        Gson gson = JsonUtils.getInstance().createGson(JsonUtils.DEFAULT_CONFIG);
                        trackDetails = gson.fromJson(new JSONObject(response.body).getJSONObject("response")
                                .toString(), MediaTrackDetails.class);
                        // Position 0 needs no seek, so the callback into seekToPosition is
                        // skipped.
                        if (playerPosition != 0) {
                            seekToPosition(playerPosition);
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        }
    }

    /**
     * Removes every queued cast item after the current one whose isVideo field is "0", so video
     * items stay in the remote queue. If the current item is not found, the index is -1 and the
     * scan starts at the first item. A missing key or any other error stops the scan silently.
     */
    private void removeNextAudioItems(MediaStatus mediaStatus, List<MediaQueueItem> mediaQueueItems) {

        if (!AppUtils2.isCastEnabled(context))
            return;

        if (!isCastPlaying2() || playMode == PlayerMode.LIVE_STATION_RADIO)
            return;

        try {
            int nextIndex = mediaQueueItems.indexOf(getRemoteMediaClient().getCurrentItem());

            for (int i = nextIndex + 1; i < mediaQueueItems.size(); i++) {
                MediaQueueItem queueItem = mediaQueueItems.get(i);
                MediaInfo mediaInfo = queueItem.getMedia();
                if (mediaInfo != null) {
                    JSONObject jsonObject = mediaInfo.getCustomData();

                    // throws when the item carries no id
                    jsonObject.get("itemId").toString();
                    String isVideo = jsonObject.get("isVideo").toString();

                    if (!TextUtils.isEmpty(isVideo) && isVideo.equals("0")) {
                        getRemoteMediaClient().queueRemoveItem(queueItem.getItemId(), queueItem.getCustomData());
                        AppLogger.logInfo("removeNextSongs", "removeNextSongs: Removed Track:::");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Compares the id of the remote item right after the current one with getCurrentTrack2. When
     * they differ, the audio items ahead are cleared and the local track is scheduled. A missing
     * next item or key ends silently in the catch.
     */
    private void appendNextTrackIfChanged(MediaStatus mediaStatus, List<MediaQueueItem> mediaQueueItems) {

        if (!AppUtils2.isCastEnabled(context))
            return;

        if (!isCastPlaying2() || playMode == PlayerMode.LIVE_STATION_RADIO)
            return;

        try {
            int nextIndex = mediaQueueItems.indexOf(getRemoteMediaClient().getCurrentItem());

            MediaQueueItem queueItem = mediaQueueItems.get(nextIndex + 1);
            MediaInfo mediaInfo = queueItem.getMedia();
            if (mediaInfo != null) {
                JSONObject jsonObject = mediaInfo.getCustomData();

                String trackId = jsonObject.get("itemId").toString();

                Track nextTrack = getCurrentTrack2();
                // The id is compared as a string, so the numeric track id is turned into text
                // first.
                if (nextTrack != null && !trackId.equals("" + nextTrack.getId())) {
                    removeNextAudioItems(mediaStatus, mediaQueueItems);
                    scheduleLogging(false, nextTrack);
                    AppLogger.logInfo("compareNextSongAndAppend", "compareNextSongAndAppend: Update Next Track");
                } else {
                    AppLogger.logInfo("compareNextSongAndAppend", "compareNextSongAndAppend: Next Track Same");
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The stop path sends the "stop_service" command to the widget service. Otherwise the widget
     * service is started and its intent is kept in pendingIntent. All errors are swallowed.
     */
    private void updateWidget(final boolean isStopPlayer) {
        try {
            AppLogger.logNotice(" ::::::::::::::updatewidgetNew:::::::::::::::::: " + isStopPlayer + " :: " + playbackState);
            if (isStopPlayer) {
                Intent updateIntent = new Intent(getBaseContext(), PlayerUpdateWidgetService.class);
                updateIntent.putExtra("command", "stop_service");
                startService(updateIntent);

                stopNotificationIfIdle();

            } else {
                try {
                    pendingIntent = new Intent(getBaseContext(), PlayerUpdateWidgetService.class);
                    startService(pendingIntent);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                // A null playback state is handled like the stop path for the notification.
                if (playbackState == null) {
                    stopNotificationIfIdle();
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A pending start on the running service counts as video playing. Otherwise the result falls
     * back to whether the draggable video panel is open. A missing service instance lands in the
     * catch and is treated as not playing.
     */
    public static boolean isVideoPlaying2() {
        boolean isVideoPlaying2 = false;
        try {
            if (MusicService.playerService.isPendingStart()) {
                isVideoPlaying2 = true;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        AppLogger.logInfo("IsVideo", "Is VideoPlaying: :: " + isVideoPlaying2);
        if (!isVideoPlaying2) {
            HomeActivity activity = HomeActivity.instance;
            if (activity != null && activity.getDraggablePanel() != null) {
                isVideoPlaying2 = HomeActivity.instance.getDraggablePanel().isDraggableOpened();
            }
        }
        return isVideoPlaying2;
    }

    private CastContext getCastSession() {
        return (CastContext) castContext;
    }
    private ServiceHandler serviceHandler;
    private String currentSource;
    private GlobalBroadcastReceiver globalReceiver;
    private PlayerBroadcastReceiver playerReceiver;
    public int savedPosition;
    private Object callbackItem;
    private Object pendingItem;
    private boolean pendingPlay;
    public boolean isRunning = false;
    private volatile boolean isLoading = false;
    public long lastEventTime = -1L;
    boolean waitingForAd = false;
    int adRetryCount = 0;
    boolean adShown = false;
    private String adUrl = null;


	/**
	 * What the service tells the screens about playback. The player bar names several of these
	 * callbacks its own way (onFinishedPlayingTrack for onTrackFinished, onErrorHappened for
	 * onPlayerError ...); each service callback hands on to that name, so a listener implements
	 * whichever it knows.
	 */
	public interface PlayerListener {

		/**
		 * Report that the given track is being prepared
		 */
		default void onTrackPrepared(Track track) {
		}

		/**
		 * Report that playback started
		 */
		default void onPlayStarted() {
		}

		/**
		 * Report the playback progress of the given track
		 */
		default void onTrackProgress(Track track, int progress) {
		}

		/**
		 * Report a new current track
		 */
		default void onCurrentTrackChanged(Track track) {
		}

		/** The track is prepared and plays. */
		default void onTrackStarted(Track track) {
			onTrackPrepared(track);
		}

		default void onTrackRemoved(Track track) {
		}

		/** An interstitial took the place of the next track. */
		default void onAdStarted() {
			onAdStarted(null);
		}

		/** An ad plays; the session holds it (null for an interstitial). */
		default void onAdStarted(ActiveSession session) {
		}

		default void onAdFinished() {
			onAdCompletion();
		}

		default void onAdCompletion() {
		}

		default void onPlaybackError(PlayerError errorCode) {
			onPlayerError(errorCode);
		}

		/** The audio ad of the session is prepared and plays. */
		default void onAdEvent(ActiveSession currentSession) {
			onAdStarted(currentSession);
		}

		default void onTrackStopped(Track track) {
			onPlayStateChanged(track);
		}

		default void onTrackCompleted(Track track) {
			onTrackFinished(track);
		}

		default void onPlayerError(PlayerError error) {
			onErrorHappened(error);
		}

		default void onErrorHappened(PlayerError error) {
		}

		default void onTrackFinished(Track track) {
			onFinishedPlayingTrack(track);
		}

		default void onFinishedPlayingTrack(Track track) {
		}

		/** The sleep timer paused the track. */
		default void onPausedByTimer(Track track) {
			onPlayStateChanged(track);
		}

		/** Playing, paused or stopped changed for the track. */
		default void onPlayStateChanged(Track track) {
		}

		default void onServiceStopped() {
		}

		/** The ad could not load; the track loads instead. */
		default void onAdCancelled() {
			onAdCompletion();
		}

		default void onQueueFinished() {
			onFinishedPlayingQueue();
		}

		default void onFinishedPlayingQueue() {
		}

		/** The track is loading. */
		default void onTrackLoaded(Track track) {
			onCurrentTrackChanged(track);
		}

		/** Playback may be tried again (after the network came back, for instance). */
		default void onRetryPlay(int code) {
		}

	}

    public interface LyricsCallback {
        void onLoaded(String lrcFileLocation, LoadState state, long duration);

        void onFailed(String str);
    }

    /** The lyrics answer under the names the newer lyrics page reads: a LoadState's label and isDefault. */
    public static class LyricsDetail {
        public final String lyricsResponse;
        /** Lyrics without timing, shown as plain text. */
        public final boolean isStatic;

        LyricsDetail(LoadState state) {
            this.lyricsResponse = state.label;
            this.isStatic = state.isDefault;
        }
    }

    public interface LyricsLoadListener {
        void onLyricsLoaded(String lyricsUrl, LyricsDetail lyricsDetail, long mediaId);

        void onLyricsLoadedFail(String message);
    }

    /** The lyrics load (resolveStreamUrl) as the newer lyrics page asks for it. */
    public void loadLyrcs(final LyricsLoadListener listener, long mediaId) {
        resolveStreamUrl(new LyricsCallback() {
            @Override
            public void onLoaded(String url, LoadState state, long id) {
                listener.onLyricsLoaded(url, new LyricsDetail(state), id);
            }

            @Override
            public void onFailed(String message) {
                listener.onLyricsLoadedFail(message);
            }
        }, mediaId);
    }

    private class StopReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            refreshPlayerState();
        }

    }

    /**
     * Hands a track's URL to the player controller and reports progress to the task. Messages sent
     * to the task: 3 means prepared, 5 means cancelled. Data-source failures are only logged,
     * except on an interrupted thread when the load is not complete, which ends with message 5.
     */
    private void dispatchTrackLoad(int state, final boolean complete,
                                   final MusicTrackLoaderTask task, final Track track) {

        if (playerController != null && playerController.isPlaying()) {
            playerController.stop();
            playerController.release();
        }

        // A null track or an empty URL leaves nothing to load; the player was already stopped
        // above if it was playing.
        if (track == null) {
            return;
        }
        String url = track.getUrl();
        long id = track.getId();

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // validate playerController
        if (playerController == null) {
            // With no controller the pending state is cleared, but the calls below still run and
            // their exceptions are caught.
            clearPendingState();
        } else {
            playerController.onSeekStart(id);
        }
        try {
            try {
                playerController.setDataSource(url);
            } catch (IllegalArgumentException e) {
                AppLogger.reportException(e);
                if (!complete && Thread.currentThread().isInterrupted()) {
                    notifyPrepared(task, 5);
                    return;
                }
            } catch (SecurityException e) {
                AppLogger.reportException(e);
                if (!complete && Thread.currentThread().isInterrupted()) {
                    notifyPrepared(task, 5);
                    return;
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
                if (!complete && Thread.currentThread().isInterrupted()) {
                    notifyPrepared(task, 5);
                    return;
                }
            }

            if (playerController != null) {
                playerController.onAudioFocusChanged(3);
            }
        } catch (IllegalStateException e) {
            AppLogger.reportException(e);
            if (!complete && Thread.currentThread().isInterrupted()) {
                notifyPrepared(task, 5);
                return;
            }
        }

        try {

            clearAndRefreshMetadata();

            playerController.setReadyListener(new ActionCallback() {

                @Override
                public void onAction(Object action) {

                    try {
                        boolean isVideoPlaying = isVideoPlaying2();

                        AppLogger.logInfo("IsVideo", "Is VideoPlaying: :: " + isVideoPlaying);


                        AppLogger.logInfo("onPrepared", " :::::::::::::::::::::::::::::::: onPrepared: -1");
                        // Without a task, the current music loader is told about preparation
                        // instead, so the UI still leaves its loading state.
                        if (task != null) {
                            notifyPrepared(task, 3);
                        } else {
                            if (currentLoader2 != null) {
                                notifyPrepared(currentLoader2, 3);
                            }
                        }

                        // Video playback owns the output, so audio resumes only when no video is
                        // playing.
                        if (playerController != null && !isVideoPlaying) {
                            try {
                                playerController.resumeAfterError();
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });

        } catch (Exception e) {
            AppLogger.reportException(e);
            if (!complete && Thread.currentThread().isInterrupted()) {
                notifyPrepared(task, 5);
            }
        }
    }

    /**
     * Only one CastMediaTask runs at a time; the older one's preload is cancelled before the new
     * one is queued.
     */
    private void scheduleLogging(final boolean playback,
                                 final Track track) {

        if (currentLoader != null) {
            currentLoader.cancelPreload();
        }

        currentLoader = new CastMediaTask();
        currentLoader.setPlayback(playback, track);
        BackgroundExecutor.getInstance().execute(currentLoader);
    }

    /**
     * Supplies track details to onSuccess from the quickest source: cached metadata, the current
     * track's details when the id matches, the track's own details, or a network request after a
     * 500 ms delay. Local tracks are skipped. The background task starts only in music, discovery,
     * top artists radio, or for video.
     */
    private void loadTrackSource(final Track track) {

        try {


            if (track.isLocal()) {
                return;
            }

            MediaTrackDetails existingMediaDetails = null;

            if (currentTrack != null) {
                existingMediaDetails = currentTrack.details;
            }

            // get a cached data
            dataManager.reset();
            String data = AudioCacheManager2.getCachedMetadata(getApplicationContext(), track.getId() + "");

            boolean completded = false;
            // Cached metadata counts only when the audio itself is fully cached and the text is
            // not empty.
            if (AudioCacheManager2.getCacheState(getApplicationContext(), track.getId() + "") == CacheState.CACHED
                    && !TextUtils.isEmpty(data)) {

                final MediaItem mediaItem = new MediaItem(track.getId(), null, null, null, null, null,
                        MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSource());
                mediaItem.setImageUrl(track.getImageUrl());

                TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", mediaItem, null, null);
                ApiResponse response = new ApiResponse();
                // Wraps the cached JSON in a fake 200 response so the normal request parser can be
                // reused.
                response.body = data;
                response.statusCode = 200;
                onSuccess(request.getRequestId(), request.parseResponse(response));

                // start background task

                if (getPlayMode() == PlayerMode.MUSIC || getPlayMode() == PlayerMode.DISCOVERY_MUSIC
                        || getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || track.isVideo()) {
                    dataManager.startBackgroundTask(this, mediaItem.getId() + "", mediaItem.getMediaType()
                            .toString().toLowerCase(), this);
                }

                completded = true;
            }

            if (!completded) {
                final MediaItem mediaItem = new MediaItem(track.getId(), null, null, null, null, null,
                        MediaType.TRACK.toString(), 0, track.getAlbumId(), track.getSource());
                mediaItem.setImageUrl(track.getImageUrl());

                // Details are reused only when they belong to this same track id, so details from
                // the previous track are never shown.
                if (existingMediaDetails != null && existingMediaDetails.getTrackId() == track.getId()) {

                    TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", mediaItem, null, null);
                    Map<String, Object> response = new HashMap<>();
                    response.put("response_key_media_details",
                            existingMediaDetails);

                    onSuccess(request.getRequestId(), response);

                    if (getPlayMode() == PlayerMode.MUSIC || getPlayMode() == PlayerMode.DISCOVERY_MUSIC
                            || getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || track.isVideo()) {
                        dataManager.startBackgroundTask(this, mediaItem.getId() + "", mediaItem
                                .getMediaType().toString().toLowerCase(), this);
                    }

                } else if (track.details != null) {
                    TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", mediaItem, null, null);
                    Map<String, Object> response = new HashMap<>();
                    response.put("response_key_media_details",
                            track.details);

                    onSuccess(request.getRequestId(), response);

                    if (getPlayMode() == PlayerMode.MUSIC || getPlayMode() == PlayerMode.DISCOVERY_MUSIC
                            || getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || track.isVideo()) {
                        dataManager.startBackgroundTask(this, mediaItem.getId() + "", mediaItem
                                .getMediaType().toString().toLowerCase(), this);
                    }

                } else {
                    // request the track details after a short delay
                    mainHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            try {
                                dataManager.playMedia(mediaItem, null, PlayerService.this);

                                if (getPlayMode() == PlayerMode.MUSIC
                                        || getPlayMode() == PlayerMode.DISCOVERY_MUSIC
                                        || getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO
                                        || track.isVideo()) {
                                    dataManager.startBackgroundTask(PlayerService.this, mediaItem.getId()
                                            + "", mediaItem.getMediaType().toString().toLowerCase(),
                                            PlayerService.this);
                                }
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    }, 500L);
                }
            }

        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    private void resumeIfNeeded() {
        if (hasPrevious()) {
            playCurrent();
        }
    }

    /**
     * Cancels any running loader, then starts a MusicTrackLoaderTask for music modes or a
     * LiveRadioTask for the rest. A local track in music mode without storage read permission
     * opens the permission dialog and loads nothing.
     */
    private void startTrackLoading() {

        // cancel any existing loader.
        releaseLoader();

        // Sanity check the external storage permission
        if (playMode == PlayerMode.MUSIC && currentTrack != null && currentTrack.isLocal() && AppUtils2.isExternalStorageMounted() &&
                !AppUtils2.hasPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            if (playerBar != null) {
                playerBar.showStoragePermissionDialog();
            } else if (HomeActivity.currentMainActivity != null) {
                if (HomeActivity.currentMainActivity.playerBarFragment != null) {
                    HomeActivity.currentMainActivity.playerBarFragment.showStoragePermissionDialog();
                }
            }
            return;
        }
        // create a new loading handler
        loadHandler = new ForwardingHandler(this);
        hasError = false;

        if (playMode == PlayerMode.MUSIC || playMode == PlayerMode.TOP_ARTISTS_RADIO || playMode == PlayerMode.DISCOVERY_MUSIC) {
            try {
                if (loadTask != null) {
                    if (loadTask instanceof MusicTrackLoaderTask) {
                        MusicTrackLoaderTask tempTask = (MusicTrackLoaderTask) loadTask;
                        tempTask.cancel();
                    } else if (loadTask instanceof LiveRadioTask) {
                        LiveRadioTask tempTask = (LiveRadioTask) loadTask;
                        tempTask.cancel();
                    }
                }
            } catch (Exception e) {
                AppLogger.logInfo("startLoadingTrack ", "startLoadingTrack thread Intrupt:" + e.getMessage());
            }
            // Falls back to the queue's current item; currentTrack may still be null if the queue
            // is empty.
            if (currentTrack == null) {
                currentTrack = playQueue.getCurrentItem();
            }
            loadTask = new MusicTrackLoaderTask(loadHandler, currentTrack);
        } else {
            if (isVideoPlaying() || isLinearTvPlaying()) {
                AppUtils2.makeToast(getApplicationContext(), getString(R.string.please_wait), 0).show();
            }
            loadTask = new LiveRadioTask(loadHandler, currentTrack);
        }

        BackgroundExecutor.getInstance().execute(loadTask);

    }

    private void logTrackStart(boolean logEvent) {

        currentId = DeviceInfo.getInstance(context).getUserId();
        // currentTrack is read after this call, so it must not be null when logEvent is set
        // outside live radio.
        clearContentPing();

        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: " + logEvent);

        // Live station radio logs nothing here. Local and streamed tracks go to different
        // analytics paths.
        if (logEvent && playMode != PlayerMode.LIVE_STATION_RADIO) {

            if (currentTrack.isLocal()) {
                // log local music
                AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Local song played");

                AppboyEvents.logStringEvent(context, AppboyEvents.PLAYED_LOCAL_SONG, "");
                BundleHelper.incrementLocalPlayCount(context);

                AppsFlyerHelper.trackSimpleEvent(getApplicationContext(), "local_play");

                sendStreamAnalytics(true, false, currentTrack.getTitle(),
                        !TextUtils.isEmpty(currentTrack.getArtist()) ? currentTrack.getArtist() : "",
                        currentTrack.copy());
            } else {
                AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Song played");

                logStreamStart();
            }
        }
    }

    /**
     * Tries to play a track from the audio cache. Returns true when the cache handled it (played,
     * ad shown, or skipped because the track changed) and false when the caller should stream it
     * instead. Any exception or error is logged and yields false.
     */
    private boolean loadTrackUrl(final MusicTrackLoaderTask task, Track track) throws IOException {
        try {

            String filePath = AudioCacheManager2.getFilePathForTrack(context, track.getId() + "");


            // No cache path means the track is not cached; false tells the caller to load it
            // another way.
            if (TextUtils.isEmpty(filePath)) {
                return false;
            }

            File file = new File(filePath);

            // While casting, the local file is never played here; the result only tells the caller
            // whether a cached copy exists.
            if (hasCastSession()) {
                // validate file
                return file.exists();
            } else {
                if (file.exists()) {

                    // Before a cached track plays, an ad may take its place: a prefetched audio ad
                    // file first, otherwise a loaded interstitial from the player bar.
                    if (canPlayAd()) {

                        if (activeSession != null && activeSession.getFilePath() != null && activeSession.getFilePath().length() > 0) {

                            try {
                                adPlaying2 = true;
                                task.sendCheckedMessage(1);
                                adPlaying = false;
                                ++playCount;

                                // With adPrefetch the task plays the ad file itself; otherwise the
                                // controller is fed directly and the prepared message 3 is sent by
                                // hand.
                                if (adPrefetch == true) {
                                    task.playUrl(activeSession.getFilePath());
                                } else {
                                    task.sendCheckedMessage(2);
                                    playerController.release();
                                    playerController.setDataSource(activeSession.getFilePath());

                                    if (playerController != null) {
                                        if (!playerController.isPlaying()) {
                                            try {
                                                playerController.resumeAfterError();
                                            } catch (Exception e) {
                                                AppLogger.reportException(e);
                                            }
                                        }
                                    }


                                    task.sendCheckedMessage(3);
                                }

                                attachCastListeners();

                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        } else {
                            if (playerBar != null) {
                                if (playerBar.isInterstitialLoaded()) {
                                    if (playerBar.hasInterstitial()) {
                                        try {
                                            adPlaying2 = true;
                                            task.sendCheckedMessage(1);
                                            adPlaying = false;
                                            ++playCount;

                                            playerController.release();

                                            adTrack = new Track(0, getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), null, null, null, -1, "");
                                            adTrack.setPlayUrl(null);


                                            for (PlayerListener listener : listeners) {
                                                try {
                                                    listener.onAdStarted();
                                                } catch (Exception err) {
                                                    AppLogger.reportException(err);
                                                }
                                            }

                                        } catch (Exception e) {
                                            adPlaying2 = false;
                                            AppLogger.reportException(e);
                                        }
                                    }
                                }
                            }
                        }
                    }


                    // Reached only when no ad started above; if an ad took the player, the cached
                    // track is left for later and true is still returned.
                    if (adPlaying2 == false) {
                        task.sendCheckedMessage(1);


                        FileInputStream decryptedFileInputStream = new FileInputStream(file);

                        StringBuilder builder = new StringBuilder(filePath);
                        // The decrypted copy sits beside the cached file with "decrypt" inserted
                        // before the last dot, e.g. "/x/123.mp3" becomes "/x/123decrypt.mp3". A
                        // path with no dot makes lastIndexOf return -1 and insert throw, which the
                        // outer catch turns into a false return.
                        FileOutputStream decryptedFile = null;
                        try {
                            builder.insert(builder.lastIndexOf("."), "decrypt");

                            decryptedFile = new FileOutputStream(builder.toString());

                            StreamDecryptor decryptor = new StreamDecryptor("CACHE_DECRYPTION_KEY", true,
                                    true);

                            // Decrypts in 200 KB chunks (204800 bytes); only the bytes actually read
                            // are decrypted and written, so a short final chunk is handled.
                            final int buffSize = 200 * 1024;
                            int howmanyBytesRead;
                            byte[] buffer = new byte[buffSize];

                            AppLogger.logInfo("PlayerService", "Decrypt Started");

                            // decrypt the cached file into a sibling file that the player can read
                            while ((howmanyBytesRead = decryptedFileInputStream.read(buffer)) != -1) {
                                decryptor.decrypt(buffer, 0, howmanyBytesRead);
                                decryptedFile.write(buffer, 0, howmanyBytesRead);
                            }

                            AppLogger.logInfo("PlayerService", "Decrypt Ended");
                        } finally {
                            if (decryptedFile != null) {
                                decryptedFile.close();
                            }
                            decryptedFileInputStream.close();
                        }

                        // Counts plays that went out without an audio ad slot.
                        if (adPlaying || isAudioAdPosition(0) == false) {
                            retryCount2++;
                        }


                        try {
                            String jsonFromCache = AudioCacheManager2.getCachedMetadata(this, track.getId() + "");
                            JSONObject jsonObject = new JSONObject(jsonFromCache);
                            // The delivery id comes from the cached metadata JSON under
                            // response.delivery_id; if it is missing the track keeps its old value
                            // and is still treated as playable.
                            long delId = jsonObject.getJSONObject("response").getLong("delivery_id");

                            track.setDelivery_id(delId);
                            track.setDecrypted(true);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }

                        // Decryption can take a while; if the user moved to another track or the
                        // task was cancelled meanwhile, stop here without touching the player but
                        // still report the file as handled.
                        if (!(currentTrack.getId() == track.getId()) || task.cancelled) {
                            return true;
                        }

                        cacheFile = new File(builder.toString());
                        // Play from the decrypted sibling copy, never the encrypted cache file;
                        // the stream is held open until the ready listener closes it.
                        cacheStream = new FileInputStream(cacheFile);

                        task.sendCheckedMessage(2);
                        clearPendingState();

                        playerController.release();

                        playerController.setDataSource(cacheFile.getAbsolutePath());

                        playerController.onAudioFocusChanged(3);

                        playerController.setReadyListener(new ActionCallback() {

                            @Override
                            public void onAction(Object action) {
                                task.sendCheckedMessage(3);
                                if (playerController != null) {
                                    if (!playerController.isPlaying()) {
                                        try {
                                            playerController.resumeAfterError();
                                        } catch (Exception e) {
                                            AppLogger.reportException(e);
                                        }
                                    }
                                }

                                try {
                                    cacheStream.close();
                                } catch (IOException e) {
                                    AppLogger.reportException(e);
                                }
                            }
                        });

                        String cachedFilePath = cacheFile.getAbsolutePath();

                        String prefix = "";
                        if ((!cachedFilePath.contains("http")) && (!cachedFilePath.contains("file://"))) {
                            prefix = "file://";
                        }
                        cachedFilePath = prefix + cachedFilePath;
                        MusicService.playerService.getCurrentTrack().setPlayUrl(cachedFilePath);

                        clearAndRefreshMetadata();
                        attachCastListeners();

                        return true;
                    }

                    return true;
                }
            }
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        } catch (Error ex) {
            AppLogger.reportError(ex);
        }

        return false;
    }

    private void startPrefetching() {
        AppLogger.logNotice("::::::::::::::::::: startPrefetchingMediaHandles ::::::::::::::::::::::::::::");
        // Only one prefetch runs; the previous one is cancelled before a new one starts.
        cancelPrefetch(false);

        prefetchTask = new PrefetchTask();
        BackgroundExecutor.getInstance().execute(prefetchTask);
    }

    public List<Track> getQueueTracks() {
        try {
            // Synchronizing on a null playQueue throws, so the null check inside never helps; the
            // catch returns null instead.
            synchronized (playQueue) {
                if (playQueue != null) {
                    return playQueue.getTracks();
                }
            }
        } catch (Exception ex) {

        }
        return null;
    }

    public void seekToQueueIndex(final int index) {
        // An empty queue is ignored. The index is not range-checked here; playback stops before
        // the index moves so the old track is not reported against the new position.
        if (playQueue.size() > 0) {
            stopPlayback();
            playQueue.setIndex(index);
            playTrack();
        }
    }

    /**
     * Returns 0 when the queue is not yet created, as the null access throws and is caught.
     */
    public int getQueueSize() {
        try {
            return playQueue.size();
        } catch (Exception ex) {
            return 0;
        }
    }

	private static HashMap<String, StreamInfo> trackCache = new HashMap<String, StreamInfo>();

	DelayedTask delayedTask;
	private PauseReceiver pauseReceiver;
	private Object castData;
	/**
	 * While an updater exists the poller re-posts itself every 1000 ms. Once the updater is null
	 * it builds a new one and stops re-posting.
	 */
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

	public int pendingIndex = -1;
	public long pendingTime = -1L;

	// Last ad quartile that was reported (0, 25, 50 or 75)
	private int lastQuartile = 0;

	public void stopPlayback() {
		try{
			AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 0");
			if (playQueue != null && playQueue.size() > 0 ) {
				AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 1 "+playbackState.toString());
				this.releaseLoader();

				// Only states in which the player has reached PREPARED report playback and a
				// pending SongPlayed event; INTIALIZED just stops and resets.
				if (playbackState == PlaybackState.PREPARED
						|| playbackState == PlaybackState.PAUSED
						|| playbackState == PlaybackState.PLAYING
						|| playbackState == PlaybackState.COMPLETED
						|| playbackState == PlaybackState.COMPLETED_QUEUE) {
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 2");
					String eventType = MediaEventCategory.Music.toString();

					if (playMode == PlayerMode.MUSIC) {
						AppLogger.logInfo("Current Pos",  "stop Cast Cusrrent POs::::::::::"+getPlaybackPosition());
						// The playback position decides the report: a positive position counts as
						// complete only in COMPLETED or COMPLETED_QUEUE. Without a position, a
						// cast session with a known castDuration counts as complete, and a cached
						// position with a duration counts as partial.
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						eventType = MediaEventCategory.Music.toString();
					} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						
						eventType = MediaEventCategory.OnDemandRadio.toString();
					} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						eventType = MediaEventCategory.DiscoveryMusic.toString();
					}
					// If a GA track event is pending- fire now!
					try {
						// gaEventPending is cleared even when the event is skipped for an error,
						// so each track posts SongPlayed at most once.
						if (gaEventPending && !hasError) {
							Map<String, String> trackInfo = new HashMap<String, String>();
							trackInfo.put(SourcePage.Title.toString(),
									currentTrack.getTitle());
							AppLogger.logInfo("PlayerService", "playCurrentPostion Duration: 1 "+getPlaybackPosition());
							
							trackInfo.put(SourcePage.Duration.toString(),
									String.valueOf(playerController.getDuration()));
							trackInfo.put(SourcePage.Type.toString(), eventType);
							AnalyticsTracker.trackEvent(
									AnalyticsEvent.SongPlayed.toString(),
									trackInfo);
							AppLogger.logVerbose("GA Event posted.",currentTrack.getInfo());
						}
						gaEventPending = false;
					} catch (Exception e) {
						AppLogger.logDebug(getClass().getName() + ":945",
								e.toString());
					}

					// Update state
					this.playbackState = PlaybackState.STOPPED;
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 3");
					playerController.stop();
					this.playerController.reset();

					notifyPlayerState(1);
					
					
				}else if(playbackState == PlaybackState.INTIALIZED){
					this.playbackState = PlaybackState.STOPPED;
					playerController.stop();
					this.playerController.reset();

					notifyPlayerState(1);
				}

				// lastPosition is cleared only when the queue is non-empty; an empty queue leaves
				// it untouched.
				this.lastPosition = -1;
			}else{
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 4");
			}
		}catch(Exception e){
			AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 5");
			AppLogger.reportException(e);
		}
		// The cache file, widget, cast duration and cached position are cleared even when stopping
		// failed or the queue was empty.
		if (cacheFile != null) {
			cacheFile.delete();
			cacheFile = null;
		}

		AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: ");
		this.updateWidget(false);
		castDuration = 0;
		cachedPosition = 0;
		// Live station radio keeps currentId across a stop; every other mode clears it.
		if(playMode != PlayerMode.LIVE_STATION_RADIO)
			currentId = null;
	}

	public RemoteMediaClient getRemoteMediaClient() {
		return (RemoteMediaClient) remoteMediaClient;
	}

	@Override
	public void disableAutoPlay() {
		// If there's a current track
		if (currentTrack != null) {
			super.disableAutoPlay();
		}
	}

	public void detachCastListener() {

		if (castController != null) {
			castController.setCallback(null);
		}
	}

	public void registerCastListener() {

		if (!AppUtils2.isCastSupported(context)) {
			return;
		}

		try {
			castContext = CastContext.getSharedInstance(this);
			this.getCastSession().getSessionManager().addSessionManagerListener(this.castSessionListener,
					CastSession.class);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Check if player is prepared
	 * 
	 * @return
	 */
	public boolean isPlaybackStarted() {
		return isPrepared;
	}

	/**
	 * Get the current state of player
	 * 
	 * @return
	 */
	public PlaybackState getPlaybackState() {
		return playbackState;
	}

	/** Whether a track is playing now. */
	public boolean isPlaying() {
		return playbackState == PlaybackState.PLAYING;
	}

	/**
	 * The callback is cleared and the updater cancelled before the reference is dropped, so a load
	 * still in flight does not report back.
	 */
	public void stopLiveRadioUpdater(){
		AppLogger.logNotice("-----stopLiveRadioUpdater-----"+(liveRadioUpdater==null));
		try {
			mainHandler.removeCallbacks(liveRadioPoller);

			if (liveRadioUpdater != null) {
				liveRadioUpdater.callback = null;
				liveRadioUpdater.cancel(true);
			}

			liveRadioUpdater = null;
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	/**
	 * The tracks are inserted and the position set, but no playback is started here; only the
	 * current track and listeners of the broadcast are updated.
	 */
	public void playTracksAt(List<Track> tracks, int startIndex) {
		playQueue.insertTracks(tracks);
		playQueue.setCurrentPosition(startIndex);
		currentTrack = playQueue.getCurrentTrack();

		clearCastIntent();
		sendBroadcast(new Intent("action_add_to_queue_song"));
		this.updateWidget();
	}

	/**
	 * Start playing tracks from the given index
	 * 
	 * @param tracks
	 *            An array of tracks
	 * @param startIndex
	 *            Start playing from the given index
	 */
	public void playNow(List<Track> tracks, int startIndex) {

		// Clean queue
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		AppLogger.logInfo(
				"",
				":::::::::::::::::::::::::::::::::::::: PlayNow:  IsLoading:"
						+ isInitializedOrPrepared() + "  :: IsPlaying:"
						+ isActive() + " :: adSkipCount:" + retryCount3);
		// If music is not playing / mode is music
		if ((retryCount3 < 1) && !isActive()) {
			if (playMode == PlayerMode.MUSIC) {
				retryCount3 = 0;
			}
		}

		playQueue.addTracks(tracks);
		sendQueueToCast(tracks);
		playQueue.setStartIndex(startIndex);
		playTrack();

		// After playTrack, isInCall triggers reloadEngine.
		if (isInCall()) {
			reloadEngine();
		}

		sendBroadcast(new Intent("action_add_to_queue_song"));

	}

	/**
	 * Add tracks to the queue, or play them when the queue is empty
	 * 
	 * @param tracks
	 *            An array of tracks
	 */
	public void addTracksToQueue(List<Track> tracks) {

		// Any mode other than music resets the queue first, so radio tracks are never mixed with
		// the tracks being added.
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		// With a non-empty queue the tracks are inserted without playing. With an empty queue they
		// are played from index 0 once addToQueueNext reports them loaded; a load error plays
		// nothing.
		if (playQueue.size() > 0) {
			addToQueueNext(tracks, null);

			playQueue.insertTracks(tracks);
			sendQueueToCast(tracks);
			sendBroadcast(new Intent("action_add_to_queue_song"));

			updateWidget();

		} else {
			addToQueueNext(tracks, new LoadCallback() {
				@Override
				public void onLoaded() {
					playNow(tracks, 0);
				}

				public void onError() {

				}

			});
		}
	}

	/**
	 * Append to play queue
	 * 
	 * @param tracks
	 */
	public void appendToQueue(final List<Track> tracks) {
		playQueue.addTracks(tracks);
		sendQueueToCast(tracks);
		sendBroadcast(new Intent("action_add_to_queue_song"));

		updateWidget();
	}

	/**
	 * Append to play queue
	 * 
	 * @param tracks
	 */
	public void enqueueTracks(final List<Track> tracks) {

		// Clean the queue ready to be attached
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		// With a non-empty queue the tracks are only appended. With an empty queue the first track
		// becomes current and listeners are told, but playback is not started.
		if (playQueue.size() > 0) {
			playQueue.addTracks(tracks);
			sendQueueToCast(tracks);

			updateWidget();

		}else{
			AppLogger.logInfo(
					"",
					":::::::::::::::::::::::::::::::::::::: PlayNow:  IsLoading:"
							+ isInitializedOrPrepared() + "  :: IsPlaying:"
							+ isActive() + " :: adSkipCount:" + retryCount3);
			// If music is not playing and not loading / in music mode
			if (!isInitializedOrPrepared() && !isActive()) {
				if (playMode == PlayerMode.MUSIC) {
					retryCount3 = 0;
				}
			}
			
			playQueue.addTracks(tracks);
			sendQueueToCast(tracks);
			currentTrack = playQueue.getCurrentTrack();
	        for (PlayerListener listener : listeners) {
	            listener.onCurrentTrackChanged(currentTrack);
	        }

		}
		
		sendBroadcast(new Intent("action_add_to_queue_song"));

	}

	public void stopPositionUpdates() {
		mainHandler.removeCallbacks(positionUpdater);
	}

	// Sends the ad quartile events as the ad progress passes 25, 50 and 75
	public void trackAdProgress(int progress) {
		if (progress >= 25 && lastQuartile == 0) {
			lastQuartile = 25;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 25");
			com.tritondigital.ads.a_2.d(adBundle, "firstQuartile");
		} else if (progress >= 50 && lastQuartile == 25) {
			lastQuartile = 50;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 50");
			com.tritondigital.ads.a_2.d(adBundle, "midpoint");
		} else if (progress >= 75 && lastQuartile == 50) {
			lastQuartile = 75;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 75");
			com.tritondigital.ads.a_2.d(adBundle, "thirdQuartile");
		}
		AppLogger.logInfo("PlayerService", "progress: " + progress + " : Duration:" + getPlaybackPosition());
	}

	/**
	 * Checks if the queue has a next track
	 * 
	 * @return
	 */
	public boolean hasNext() {

		// A null queue is treated as having no next or previous track instead of failing.
		if(playQueue == null){
			return false;
		}else
		return playQueue.hasNext();
	}

	/**
	 * Checks if the queue has a previous track
	 * 
	 * @return
	 */
	public boolean hasPrevious() {

		if(playQueue == null){
			return false;
		}else
		return playQueue.hasPrevious();
	}

	public void playRadio(final List<Track> tracks, PlayerMode currentPlayingMode) {
		if (AppUtils2.isNullOrEmpty(tracks)) {
			return;
		}

		// Only live station and top artists radio modes are handled; any other mode is ignored.
		if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO || currentPlayingMode == PlayerMode.TOP_ARTISTS_RADIO) {

			HomeActivity homeActivity = HomeActivity.instance;
			if (homeActivity != null) {
				homeActivity.prepareForRadio();
			}

			this.removeCastQueueItems();

			// Current playback is stopped and reported before playMode changes, so the stop is
			// counted under the old mode.
			if (this.isActive() || this.isInitializedOrPrepared()) {
				this.stopPlayback();
			}

			// In music mode with isInCall true, the queue is switched before the mode becomes
			// radio.
			if (playMode == PlayerMode.MUSIC && isInCall()) {
				this.switchQueue();
			}
			AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode playRadio = " + currentPlayingMode);

			playMode = currentPlayingMode;
			this.clearPendingState();

			if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO && tracks != null && tracks.size() > 0) {
				startLiveRadioUpdater(tracks.get(0));
			} else {
				stopLiveRadioUpdater();
			}

			// The radio always gets a new queue starting at index 0, replacing the old one.
			playQueue = new PlayQueue(tracks, 0, this);
			playTrack();
		}
	}

	/**
	 * This only starts or stops the live radio updater; the queue and playback are not changed.
	 */
	public void handleRadioStart(List<Track> tracks, PlayerMode currentPlayingMode) {
		if (AppUtils2.isNullOrEmpty(tracks)) {
			return;
		}

		if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO || currentPlayingMode == PlayerMode.TOP_ARTISTS_RADIO) {

			if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO && tracks != null && tracks.size() > 0) {
				startLiveRadioUpdater(tracks.get(0));
			} else {
				stopLiveRadioUpdater();
			}

		}
	}

	public void cacheTrackInfo(Track track) {
		StreamInfo info = new StreamInfo(track);

		synchronized (PlayerService.class) {
			if (trackCache == null) {
				trackCache = new HashMap<String, StreamInfo>();
			}

			// Entries are keyed by the track id as a string. A repeated id replaces the earlier entry.
			trackCache.put("" + track.getId(), info);
		}
	}

	public void addToRadioQueue(List<Track> list) {

		// Radio tracks go only to nextQueue and only when isInCall is true; otherwise they are
		// dropped.
		if (this.isInCall()) {
			if (nextQueue != null) {
				nextQueue.appendRadioTracks(list);
			}
		}
	}

	public void queueRadioTracks(List<Track> list) {

		if (this.isInCall()) {
			if (nextQueue != null) {
				nextQueue.insertRadioTracks(list);
			}
		}
	}

	public void sendStreamAnalytics(boolean isLocal,
			boolean isOffline, String campaignName, String category,
			Track track) {
		String radioSource = resolveRadioName(campaignName, track);

		if (!TextUtils.isEmpty(category)) {
			category = resolvePlaylistName(category, track);
		}

		// Exactly one stream-count label is sent, with offline taking precedence over local and
		// local over online.
		if (isOffline) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Offline.toString(), 0L);
		} else if (isLocal) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Local.toString(), 0L);
		} else {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Online.toString(), 0L);
		}

		String userTypeLabel = UserPreferences.getInstance(getApplicationContext())
				.isProUser() ? LabelType.Pro
				.toString() : LabelType.Free.toString();
		AnalyticsTracker.sendEvent(
				AnalyticsCategory.Streams.toString(),
				AnalyticsAction.ByUserType.toString(), userTypeLabel, 0L);

		AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
				AnalyticsAction.Source.toString(), radioSource, 0L);

		// The category source event is sent only when the resolved category is not empty.
		if (!TextUtils.isEmpty(category)) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.Source.toString(), category, 0L);
		}

	}

    private boolean inCall = false;

    /**
     * Told the playing track's progress (per cent) with its time as text; the player bar calls it
     * onProgressChanged.
     */
    public interface PlayerLoadListener {
        default void onLoadResult(int trackId, String errorType) {
            onProgressChanged(trackId, errorType);
        }

        void onProgressChanged(int progress, String label);
    }

    boolean progressUpdaterRunning;
    public Track lastTrack;
    private ProgressUpdater progressUpdater;
    private Object castSessionData;
    private boolean pendingStart;
    public long pendingSeekPosition = -1L;

    public void syncCastQueue() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        // The queue is touched only when the receiver has a current item or is playing; any
        // failure, including a null status or queue list, is swallowed so casting errors never
        // reach the caller.
        if (getRemoteMediaClient() != null && (hasCastMedia() || isRemotePlaying())) {
            try {
                MediaStatus remoteMediaStatus = getRemoteMediaClient().getMediaStatus();
                List<MediaQueueItem> queueItems = remoteMediaStatus == null ? null : remoteMediaStatus.getQueueItems();
                int currentItemIndex = queueItems.indexOf(getRemoteMediaClient().getCurrentItem());
                // Replay of one song rebuilds the remote queue; without a previous track the
                // upcoming items are removed; when the current item is the last one the current
                // track is sent again; otherwise the next track is appended if it differs.
                if (repeatMode == RepeatMode.REAPLAY_SONG) { // IF REPEAT IS ON THEN REFRESH THE LIST
                    refreshCastQueue(remoteMediaStatus, queueItems);
                } else if (!hasPrevious()) {
                    removeNextAudioItems(remoteMediaStatus, queueItems);
                } else if (hasPrevious() && (queueItems.size() - 1) == (currentItemIndex)) {
                    playCurrentTrack();
                } else if (hasPrevious() && (queueItems.size() - 1) > (currentItemIndex)) {
                    appendNextTrackIfChanged(remoteMediaStatus, queueItems);
                } else if ((queueItems.size() - 1) == (currentItemIndex)) {
                    hasPrevious();
                }
            } catch (Exception e) {

            }
        }
    }

    public void notifyPlayerBar() {
        ExoPlayerEngine playerEngine = playerController;
        if (playerEngine != null) {
            playerEngine.notifyStateChanged();
        }
    }

    /**
     * Returns early while the player bar is already playing so a running track is not restarted.
     */
    void startPlayback() {
        if (isPlayerBarPlaying()) {
            return;
        }
        stopPlayback();
        // The flag is set before playTrack so a load that never completes is reported as a
        // failure.
        loadFailed = true;
        currentTrack = playQueue.getTrackToPlay();
        if (currentTrack != null) {
            playTrack();
        } else {
            // Message 6 is sent when the queue has no track to play.
            messageHandler.sendEmptyMessage(6);
        }
    }

    /**
     * Switch the current queue with the next queue.
     */
    public void switchQueue() {
        try {
            inCall = false;

            // The next queue is pointed at the id of the current track before replacing the live
            // queue, so playback continues at the same song; a null queue or track is caught and
            // only logged.
            nextQueue.selectTrack(playQueue.getCurrentTrack().getId());
            playQueue = nextQueue;
            playQueue.refresh();

            syncCastQueue();
        } catch (Exception e) {
            Logger2.logDebug(getClass().getName() + ":1211", e.toString());
        }

    }

    public void stopProgressUpdater() {
        if (!progressUpdaterRunning) {
            return;
        }
        progressUpdaterRunning = false;
        if (progressUpdater != null) {
            Logger2.logNotice("----stopProgressUpdater --- " + !progressUpdater.stopped);
        }
        // The field is read once into a local so a concurrent reset of progressUpdater cannot
        // cause a null dereference between the check and the stop call.
        ProgressUpdater updater = progressUpdater;
        if (updater != null && !updater.stopped) {
            updater.setStopped(true);
            progressUpdater = null;
        }
    }

    public void addPlayerStateListener(PlayerListener listener) {
        listeners.add(listener);
        Logger2.logInfo("RegisterPlayerState", "PlayerStateLisCount:" + listeners.size());
    }

    /** The one screen told when playback pauses or resumes (the offline screen's rows). */
    public void registerPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    public void unregisterPlayerStateListener(PlayerStateListener listener) {
        if (stateListener == listener) {
            stateListener = null;
        }
    }

    public void addLoadListener(PlayerLoadListener listener) {
        loadListeners.add(listener);
    }

    public void removePlayerStateListener(PlayerListener listener) {
        listeners.remove(listener);
        Logger2.logInfo("RegisterPlayerState", "PlayerStateLisCount 1:" + listeners.size());
    }

    public void stopLiveRadio() {
        if (isAdPlaying()) {
            adPlaying2 = false;
            for (PlayerListener listener : listeners) {
                try {
                    listener.onAdFinished();
                } catch (Exception e) {
                    Logger2.reportException(e);
                }
            }
            activeSession = null;
        }
    }

    public void removeLoadListener(PlayerLoadListener listener) {
        loadListeners.remove(listener);
    }

    public void notifyCurrentTrackChanged() {
        // Listeners are read from the shared service instance, which may differ from this object;
        // nothing is sent if no instance exists.
        PlayerService service = MusicService.playerService;
        if (service != null) {
            Set<PlayerListener> serviceListeners = service.listeners;
            if (serviceListeners != null) {
                for (PlayerListener listener : serviceListeners) {
                    try {
                        listener.onCurrentTrackChanged(currentTrack);
                    } catch (Exception e) {
                        Logger2.reportException(e);
                    }
                }
            }
        }
    }

    @Override
    public void onError(String message) {
        if (!TextUtils.isEmpty(message)) {
            Logger2.logInfo("onError", "onError::" + message);
        }
    }

    public boolean isSupported() {
        return false;
    }

    public Track removeTrack(int position) {
        if (playQueue == null) {
            return null;
        }

        Track removedTrack;
        // Removing the playing track stops playback first and returns without the widget update or
        // the "TrackRemoved" broadcast.
        if (position == playQueue.getCurrentPosition()) {
            stopPlayback();
            removedTrack = playQueue.removeTrack(position);
            // Removing the track at position 0 or below also marks the player as stopped.
            if (position <= 0) {
                playbackState = PlaybackState.STOPPED;
            }
            return removedTrack;
        } else {
            removedTrack = playQueue.removeTrack(position);
            loadSimilarTrack();
        }
        if (removedTrack != null) {
            updateWidget();
            Intent i = new Intent("TrackRemoved");
            i.putExtra("removedTrackid", "" + removedTrack.getId());
            sendBroadcast(i);
        }
        return removedTrack;
    }

    public Track moveTrack(int fromPosition, int toPosition) {
        PlayQueue queue = playQueue;
        if (queue != null) {
            queue.moveTrack(fromPosition, toPosition);
            updateWidget();
            loadSimilarTrack();
            try {
                // State 3 is reported while active and 2 otherwise, so the reordered queue keeps
                // the current play state.
                MusicService.playerService.playerController.setPlaybackState(isActive() ? 3 : 2);
            } catch (Exception e) {
                Logger2.reportException(e);
            }
        }
        return null;
    }

    public void clearQueue3() {
        // This log line reads playQueue.size() before the null check below, so a null queue throws
        // here.
        Logger2.logInfo("clearQueue()", "clearQueue() Called :: " + playQueue.size() + " ::: Play Mode:" + getPlayMode());
        if (playerSettings != null) {
            playerSettings.setSavedQueue("");
            playerSettings.setSavedQueueTrack("");
        }
        // The queue callback is notified and cleared only when clearQueue2 reports that one is
        // expected.
        boolean hasCallback = clearQueue();
        if (playQueue != null) {
            playQueue.clear();
        }
        if (nextQueue != null) {
            nextQueue.clear();
        }
        if (hasCallback && queueCallback != null) {
            queueCallback.onQueueCleared();
            queueCallback = null;
        }

    }

    public boolean canStartAd() {

        // A new ad may start only for non-subscribers or trial users, outside live station radio,
        // online, below the ad limit, and when an ad is already flagged or nothing has played yet.
        return (adPlaying || playCount == 0) && (!playerSettings.isSubscribed() || playerSettings.isFreeTrialUser()) && (isAudioAdPosition(1) || activeSession == null) && playMode != PlayerMode.LIVE_STATION_RADIO && !playerSettings.isOfflineMode() && playCount < playerSettings.getAdLimit();
    }

    public boolean canPlayAd() {
        if (canStartAd()) {
            // Checking playability may also issue a fresh ad request when a new ad is allowed.
            updateAdRequest();
        }
        return adPlaying && (!playerSettings.isSubscribed() || playerSettings.isFreeTrialUser()) && isAudioAdPosition(0)
                && playMode != PlayerMode.LIVE_STATION_RADIO && !playerSettings.isOfflineMode() && playCount < playerSettings.getAdLimit();
    }

    public void removeCastQueueItems() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        if (hasCastSession() && playMode != PlayerMode.LIVE_STATION_RADIO) {
            try {
                MediaStatus remoteMediaStatus = getRemoteMediaClient().getMediaStatus();
                List<MediaQueueItem> queueItems = (remoteMediaStatus == null) ? null
                        : remoteMediaStatus.getQueueItems();
                // Only queue items that return a non-null Z() are removed from the remote queue.
                for (int i = 0; i < queueItems.size(); i++) {
                    MediaQueueItem queueItem = queueItems.get(i);
                    if (queueItem.getMedia() != null) {
                        getRemoteMediaClient().queueRemoveItem(queueItem.getItemId(), queueItem.getCustomData());
                        Logger2.logInfo("removeSongs", "removeSongs: Removed Track:::" + queueItem.getCustomData());
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public void seekCastTo(int time) {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        if (hasCastSession() && hasCastMedia()) {
            castController.seekTo(time);
        }
    }

    public boolean isCastPlaying() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return false;
        }
        try {
            return hasCastSession() && getRemoteMediaClient().isPlaying();
        } catch (Exception e) {
            Logger2.reportException(e);
            return false;
        }
    }

    /**
     * Checks on the UI thread whether the remote player has a current item.
     */
    public boolean hasCastMedia() {
        // The flag is an array so the UI-thread runnable can write to it.
        boolean[] hasMedia = new boolean[1];
        if (!AppUtils2.isChromecastEnabled(context)) {
            return false;
        }
        try {
            HomeActivity.instance.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getRemoteMediaClient().getCurrentItem() != null) {
                        hasMedia[0] = true;
                    }
                }
            });
            // runOnUiThread runs the check at once only when called on the UI thread; from another
            // thread it is queued, and this returns false before the runnable sets the flag.
            return hasMedia[0];
        } catch (Exception e) {
            Logger2.reportException(e);
            return false;
        }
    }

    public boolean isRemotePlaying() {
        try {
            return getRemoteMediaClient().isPlaying();
        } catch (Exception e) {
            Logger2.reportException(e);
            return false;
        }
    }

    public void stopCasting(boolean force) {
        Logger2.logInfo("PlayCasting", " :::::::::::::::::::::::::::::::::::::::::::::::::::::::: StopCasting");
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        try {
            // A forced stop always stops casting and notifies the UI; otherwise casting stops only
            // when cancelled and ready, or when active, ready and repeat is off.
            if (force) {
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getPlaybackState());
                castController.stop(true);
                castController = null;
                sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                updateWidget();
            } else if (castController != null && cancelled && isCastReady()) {
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getPlaybackState());
                castController.stop(true);
                castController = null;
            } else if (castController != null && isActive() && isCastReady() && (repeatMode == RepeatMode.OFF)) {
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getPlaybackState());
                castController.stop(true);
                castController = null;
            }
        } catch (Exception e) {
            Logger2.reportException(e);
        }
    }

    public void registerCastListener2() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        try {
            getCastSession().getSessionManager().removeSessionManagerListener(castSessionListener,
                    CastSession.class);
        } catch (Exception e) {
            Logger2.reportException(e);
        }
    }

    public Track prefetchTrack(Track track) throws InterruptedException {

        String uri = AudioCacheManager2.getCachedFilePath(context, "" + track.getId());
        // A cached file is used only when no cast session exists, since the remote receiver needs
        // a stream URL rather than a local path; a missing file falls through to fetching.
        if (uri != null && uri.length() > 0 && !hasCastSession()) {
            if (new File(uri).exists()) {
                return track;
            }
        }
        boolean needForceFetching = false;
        Calendar calendar = Calendar.getInstance();
        // The stream URL counts as stale once now minus the time-to-live reaches the last fetch
        // time, so a time-to-live of zero with a fetch time in the past always forces a refetch.
        if (calendar.getTimeInMillis() - track.getTimeToLive() >= track.getFetchTime()) {
            needForceFetching = true;
        }
        if (TextUtils.isEmpty(track.getStreamUrl()) || needForceFetching) {
            StreamInfo streamInfo = fetchStreamInfo(track);
            if (streamInfo != null) {
                track.setStreamUrl(streamInfo.title);
                track.setFetchTime(streamInfo.duration);
                // The staleness check is repeated with the fetched values, so a stale stream info
                // still leads to a network request below.
                needForceFetching = calendar.getTimeInMillis() - track.getTimeToLive() >= track.getFetchTime();
            }
        }

        if (TextUtils.isEmpty(track.getStreamUrl()) || needForceFetching) {
            try {
                ApiClient.ApiResponse apiResponse = null;
                Logger2.logVerbose("PlayerService", "Start prefetching Media handle for track: " + track.getId());

                ApiClient apiClient = new ApiClient();
                // Content type "110" goes through the extended media handle request; every other
                // type, including a null type, uses the plain request.
                if (track.getContentType() != null && track.getContentType().equalsIgnoreCase("110")) {
                    apiResponse = apiClient.execute(new ExtendedMediaHandleRequest("" + track.getId(),
                            false, true, false), context);
                } else {
                    apiResponse = apiClient.execute(new MediaHandleRequest("" + track.getId(),
                            false), context);
                }
                // An empty body leaves the old URL on the track but still stamps the fetch time
                // and caches it, so the next call treats the track as fresh.
                if (apiResponse.body != null && apiResponse.body.length() > 0) {
                    try {
                        JSONObject jo = new JSONObject(apiResponse.body);
                        String url = jo.getJSONObject("node").getJSONObject("data").getString("url");
                        // optLong yields 0 when "ttl" is absent, which makes the next staleness
                        // check force a refetch.
                        long ttl = jo.getJSONObject("node").getJSONObject("data").optLong("ttl");
                        track.setStreamUrl(url);
                        track.setStartPosition(0);
                        track.setTimeToLive(ttl);
                        track.setStreamFetched(true);
                    } catch (JSONException e) {
                        Logger2.reportException(e);
                        // Any parse failure returns null so callers such as the prefetch task skip
                        // the track instead of playing a stale URL.
                        return null;
                    } catch (Exception e) {
                        Logger2.reportException(e);
                        return null;
                    }
                }
                // The fetch time is taken after the request, so the time-to-live window starts
                // when the URL arrived.
                track.setFetchTime(Calendar.getInstance().getTimeInMillis());
                cacheTrackInfo(track);
                MediaTrackDetails details = track.details;
            } catch (ConnectionException e) {
                Logger2.reportException(e);
                return null;
            } catch (ParsingException e) {
                Logger2.reportException(e);
                return null;
            } catch (InterruptedRequestException e) {
                Logger2.reportException(e);
                return null;
            } catch (AuthException e) {
                Logger2.reportException(e);
                return null;
            }
        }
        return track;
    }

    public boolean isAutoPlayEnabled() {
        return closingPanel;
    }

    public boolean hasCastSession() {
        try {
            return castSession != null;
        } catch (Exception e) {
            Logger2.reportException(e);
        }
        return false;
    }

    public void removeTracksById(ArrayList<Long> trackIds) {
        // A null or empty id list leaves the queue unchanged.
        if (trackIds == null || trackIds.size() == 0) {
            return;
        }

        List<Track> filteredQueueTracks = new ArrayList<>();
        List<Track> tracks = nextQueue.getTracks();
        for (int i = 0; i < tracks.size(); ++i) {
            Track track = tracks.get(i);
            // trackIds is changed in place: each matched id is removed from the caller's list, so
            // only a track's first match is dropped and later tracks with the same id are kept.
            if (!trackIds.contains(track.getId())) {
                filteredQueueTracks.add(track);
            } else {
                trackIds.remove(Long.valueOf(track.getId()));
            }

        }

        nextQueue.setTracks(filteredQueueTracks);
    }

    public void updateAdRequest() {
        if (playerBar != null) {
            playerBar.showInterstitialAd();
        }
        // A request is built only when no ad session is active and the user is a non-subscriber or
        // trial user; otherwise only the interstitial is shown.
        if (activeSession == null && (!playerSettings.isSubscribed() || playerSettings.isFreeTrialUser())) {
            adRequest.d();
            Logger2.logNotice(" Triton::::::::::::::Ad updateAdRequest.:::::::::::::::::::: ADSKIP::" + retryCount3);

            adRequest.e("cmod542.live.streamtheworld.com");
            adRequest.a("at", "audio");
            adRequest.a("type", "midroll");
            adRequest.a("banners", "300x250,300x300,300x50,320x50,640x640");
            // The service tag depends on whether the player bar is in the foreground.
            if (playerBar != null && playerBar.isInForeground()) {
                adRequest.b(
                        new String[]{"service:hungamamusicapp.new.foreground"});
            } else {
                adRequest.b(new String[]{"service:hungamamusicapp.new"});
            }
            String stationId = "159813";
            // A digits-only station value is sent as "stid", otherwise as "stn".
            adRequest.a(TextUtils.isDigitsOnly(stationId) ? "stid" : "stn", stationId);

            adRequest.c();
            adManager.h(adRequest);
            return;
        }

    }

    public void setPlayerCallback(LoadCallback callback) {
        queueCallback = callback;
        // Setting a callback clears both queues at once, so the callback receives onQueueCleared
        // and is then reset to null.
        clearQueue3();
    }
    private ResetReceiver closeAppReceiver;
    private AudioNoisyReceiver audioNoisyReceiver;
    private ForwardReceiver forwardReceiver;
    private RewindReceiver rewindReceiver;
    private int bufferingPercent;

    public long lastPlayedTime = -1L;

    private HashMap<String, PlayerService.LoadState> lyricsCache = new HashMap<String, LoadState>();

    private LyricsFetchThread timerThread = null;

    public LyricsCallback lyricsCallback;

    @Override
    public void onResult(Object result) {
        AppLogger.logInfo("DFP ::", "Interstitial :::::::: onClosed PlayerService : " + adPlaying2);
        // Completion while an ad is playing means the ad ended: the ad flags flip, listeners hear
        // onAdFinished, and the queued track starts.
        if (adPlaying2 == true) {
            adPlaying2 = false;
            adDismissed = true;
            for (PlayerListener listener : this.listeners) {
                try {
                    listener.onAdFinished();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }

            if (playerBar != null) {

                // The "complete" ad event is sent only when no interstitial is on screen.
                if (playerBar.isInterstitialShown() == false) {
                    com.tritondigital.ads.a_2.d(adBundle, "complete");
                }
            }
            activeSession = null;
            retryCount3 = 0;
            if (canPlayOffline()) {
                try {
                    AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: 0");
                    boolean isExpand = false;

                    // A pending cast intent is checked before handleCompletion, which may change
                    // it; if it was set, playback is stopped and the state change is broadcast
                    // after completion.
                    if (PlayerService.castIntent != null) {
                        isExpand = true;
                    }

                    handleCompletion();
                    AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: Started Play");

                    if (isExpand) {
                        stopPlayback();
                        Intent intent = new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed");
                        sendBroadcast(intent);
                        updateWidget();
                    }
                } catch (Exception e) {
                    AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: Exception");
                    AppLogger.reportException(e);
                } catch (Error e) {
                    AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: Error");
                    AppLogger.reportError(e);
                }
            } else {
                AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: Not Play");
                clearPlaybackState();
                startTrackLoading();
            }
        } else {
            // Without an ad, the finished track is copied and handed to the loading handler as
            // message 5, so later changes to currentTrack do not alter the message.
            try {
                AppLogger.logInfo("onCompletion", "onCompletion:::::::::::::::::: Ads Not Playing");
                if (currentTrack != null) {
                    Track bTrack = currentTrack.copy();
                    if (bTrack != null) {
                        Message msg = Message.obtain(messageHandler, 5);
                        Bundle bundle = new Bundle();
                        Intent trackfinished = new Intent();
                        trackfinished.setAction("track_finished");
                        context.sendBroadcast(trackfinished);
                        bundle.putSerializable("message_value", bTrack);
                        msg.setData(bundle);
                        msg.sendToTarget();
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public boolean onError(Object player, int what, int extra) {
        AppLogger.logNotice("onError :::::::::::::::::::::::::::: " + what + " :::: " + extra + " ::: " + hasCastSession());
        // Position is converted from milliseconds to whole seconds for error logging; for example
        // 93500 ms becomes 93.
        int position = getPlaybackPosition();
        if (position > 0) {
            position /= 1000;
        }
        // A cast session reporting error -38 is swallowed here, before hasError is set or the
        // local player reset, so local playback state is left untouched.
        if (hasCastSession() && what == -38) {
            return true;
        }
        hasError = true;
        if (playerController != null) {
            playerController.reset();
        }
        // An error while an ad plays is treated as the ad ending: listeners are told, the retry
        // counter grows and the track itself is loaded instead of reporting an error.
        if (adPlaying2) {
            for (PlayerListener listener : this.listeners) {
                try {
                    listener.onAdFinished();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
            retryCount3++;
            startTrackLoading();
            adPlaying2 = false;
            activeSession = null;
            return true;
        }
        // An uncached track while offline is logged with -1 codes so it can be told apart from a
        // player error, which carries the raw "what" value.
        if (currentTrack != null && !currentTrack.isCached() && !AppUtils2.isOnline()) {
            reportLoadError(-1, -1, position);
        } else {
            reportLoadError(0, what, position);
        }
        // With no connectivity the error is always handled here and reported as NO_CONNECTIVITY,
        // whatever "what" was.
        if (!AppUtils2.isOnline()) {
            try {
                Message msg = Message.obtain(messageHandler, 10);
                Bundle bundle = new Bundle();
                bundle.putInt("message_error_value", PlayerError.NO_CONNECTIVITY.getId());
                msg.setData(bundle);
                msg.sendToTarget();
            } catch (Exception e) {
            }
            return true;
        }
        // Only codes 0, 1 and 100 become a SERVER_ERROR message; any other code returns false so
        // the caller treats the error as not handled.
        if (what != 0 && what != 1 && what != 100) {
            return false;
        }
        try {
            Message msg = Message.obtain(messageHandler, 10);
            Bundle bundle = new Bundle();
            bundle.putInt("message_error_value", PlayerError.SERVER_ERROR.getId());
            msg.setData(bundle);
            msg.sendToTarget();
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Turning repeat off lets autoplay look for a similar track to follow the queue.
     */
    public void setRepeatMode(RepeatMode mode) {
        this.repeatMode = mode;
        syncCastQueue();
        if (this.repeatMode == RepeatMode.OFF) {
            loadSimilarTrack();
        }
    }
    /**
     * Returns the queue index, not a mode; throws if no queue has been loaded.
     */
    public int getPlaybackMode() {
        return this.playQueue.getCurrentIndex();
    }

    public void setPausedFromVideo(boolean pausedFromVideo) {
        AppLogger.logNotice("setPausedFromVideo ::::::::::::::::::::::: " + pausedFromVideo);
        this.pausedFromVideo = pausedFromVideo;
        if (!pausedFromVideo && adPlaying2) {
            resumePlayback();
        }
    }

    /**
     * Returns -1 when there is no queue or the player is neither active nor prepared, so callers
     * must handle an invalid index.
     */
    public int getCurrentIndex() {

        if (this.playQueue != null && (isActive() || isInitializedOrPrepared())) {
            return this.playQueue.getCurrentIndex();
        }
        return -1;
    }

    public ActiveSession getLoadTask() {
        return this.activeSession;
    }

    /**
     * Stops current playback before advancing; the load-failed flag is cleared so the next track
     * gets a fresh attempt.
     */
    public Track nextTrack() {
        this.stopPlayback();
        this.loadFailed = false;
        this.currentTrack = this.playQueue.next();
        return this.currentTrack;
    }

    public Track previousTrack() {
        this.stopPlayback();
        this.currentTrack = this.playQueue.previous();
        return this.currentTrack;
    }

    public boolean isInCall() {
        return this.inCall;
    }

    /**
     * A null track is ignored and leaves both the current track and the queue index unchanged.
     */
    public void playTrackAt(Track track, int index) {
        if (track == null) {
            return;
        } else {
            this.currentTrack = track;
            this.playQueue.setCurrentIndex(index);
            clearCastIntent();
        }
    }

    public void updateWidget() {
        try {
            AppLogger.logNotice(" ::::::::::::::updatewidget:::::::::::::::::: " + castEnabled);
            // While casting, the widget update service is stopped instead of started.
            if (castEnabled) {
                if (this.pendingIntent != null) {
                    stopService(pendingIntent);
                }

            } else {
                pendingIntent = new Intent(getBaseContext(), PlayerUpdateWidgetService.class);
                startService(this.pendingIntent);
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Unknown or empty saved modes fall back to MUSIC; the discover object is restored only in
     * discovery mode, and the radio id only when it is non-zero.
     */
    public void restorePlayMode() {
        if (playerSettings == null) {
            playerSettings = UserPreferences.getInstance(getApplicationContext());
        }

        String playModeString = playerSettings.getSavedPlayMode();
        if (TextUtils.isEmpty(playModeString)) {
            playMode = PlayerMode.MUSIC;
        } else if (playModeString.equals(PlayerMode.LIVE_STATION_RADIO.toString())) {
            playMode = PlayerMode.LIVE_STATION_RADIO;
        } else if (playModeString.equals(PlayerMode.DISCOVERY_MUSIC.toString())) {
            playMode = PlayerMode.DISCOVERY_MUSIC;
        } else if (playModeString.equals(PlayerMode.TOP_ARTISTS_RADIO.toString())) {
            playMode = PlayerMode.TOP_ARTISTS_RADIO;
        } else {
            playMode = PlayerMode.MUSIC;
        }

        AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode setDefaultPlayMode = " + playMode);
        String discoverString = playerSettings.getSavedDiscover();
        if (!TextUtils.isEmpty(discoverString) && playMode == PlayerMode.DISCOVERY_MUSIC) {
            discover = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_CONFIG).fromJson(discoverString, Discover.class);
        }
        if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
            long radioId = playerSettings.getSavedRadioId();
            if (radioId != 0) {
                PlayerBarFragment.setRadioId(radioId);
                PlayerBarFragment.restoreRadioSource(playerSettings.getSavedRadioSource());
            }
        }
    }

    public boolean isVideoPlaying() {

        // Without network the cast cannot be playing video, so the remote client is not queried.
        if (AppUtils2.isNetworkConnected(this.context) == false) {
            return false;
        }

        boolean videoPlaying = false;
        if (getRemoteMediaClient() != null && (hasCastMedia() || isRemotePlaying())) {
            try {
                JSONObject data;
                data = getRemoteMediaClient().getCurrentItem().getMedia().getCustomData();
                // throws when the cast item carries no id
                data.get("itemId").toString();
                String isVideo = data.get("isVideo").toString();
                if (!TextUtils.isEmpty(isVideo)) {
                    // Only the exact string "1" in the cast item data marks video; any missing key
                    // or other value leaves the result false.
                    if (isVideo.equals("1")) {
                        videoPlaying = true;
                    }
                }
            } catch (Exception e) {
            }
        }

        return videoPlaying;
    }

    public void setAdInfo(String adSlotId, String adContext) {
        this.adSlotId = adSlotId;
        this.adContext = adContext;
    }


    /**
     * Details are applied only when their id matches the current track, and existing details are
     * never overwritten.
     */
    public void updateTrackDetails(MediaTrackDetails details) {
        // if there is currently playing track
        if (this.getCurrentTrack() != null) {

            // if the track's original id match the details' id
            if (this.getCurrentTrack().getId() == details.getId()) {

                // set the details to the track
                if (this.getCurrentTrack().details == null) {
                    this.getCurrentTrack().details = details;
                }
                if (details.getAlbumId() != 0) {
                    if (this.getCurrentTrack().getAlbumId() == 0) {
                        // fill in the album id too
                        if (this.playQueue.getCurrentTrack() != null) {
                            this.playQueue.getCurrentTrack().setAlbumId(details.getAlbumId());
                        }
                        // The current track is re-read from the queue so both point at the object
                        // that received the album id.
                        this.currentTrack = this.playQueue.getCurrentTrack();
                    }
                }
            }
        }

    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public int getAudioSessionId() {
        int id = 0;
        // Audio session ids exist from API level 9; older devices and any failure return 0.
        if (Build.VERSION.SDK_INT >= 9) {
            try {
                id = playerController.getAudioSessionId();
            } catch (Exception e) {
                AppLogger.logDebug("PlayerService:2044", e.toString());
            }
        }

        return id;
    }

    public void updatePodcastDetails(Podcast details) {
        // if there is currently playing track
        if (this.getCurrentTrack() == null) {
            return;
        }
        // if the track's original id match the details' id
        if (String.valueOf(this.getCurrentTrack().getId()).equals(details.getId())) {
            if (!TextUtils.isEmpty(details.getAlbumId())) {
                if (this.getCurrentTrack().getAlbumId() == 0) {
                    // fill in the album id too
                    if (this.playQueue.getCurrentTrack() != null) {
                        this.playQueue.getCurrentTrack().setAlbumId(details.getAlbumId());
                    }
                    this.currentTrack = this.playQueue.getCurrentTrack();
                }
            }
        }
    }

    /**
     * Positions are in milliseconds; while casting the remote position is used and the last
     * positive value is cached for when the cast session is idle.
     */
    public int getPlaybackPosition() {
        int r = 0;
        int pos = 0;
        if (isCastPlaying2()) {
            try {
                long mediaPosition = this.getRemoteMediaClient().getApproximateStreamPosition();

                // A remote position at or past the media length falls through to the local player
                // position.
                if (mediaPosition < getRemoteMediaClient().getStreamDuration()) {
                    if (mediaPosition > 0) {
                        cachedPosition = (int) mediaPosition;
                    }
                    return (int) mediaPosition;
                }
            } catch (Exception e) {
                return 0;
            }
        } else {
            if (hasCastSession() && castActive == false) {
                if (cachedPosition > 0) {
                    return cachedPosition;
                } else {
                    return 0;
                }
            }
        }

        if (playerController == null)
            return 0;

        // After an error the local player was reset, so its position is meaningless and 0 is
        // returned.
        if (hasError)
            return 0;

        try {
            // The local position is capped at the duration, so a player overshooting the end
            // reports exactly the duration.
            if (playerController.getCurrentPosition() < playerController.getDuration()) {
                pos = playerController.getCurrentPosition();
            } else {
                pos = playerController.getDuration();
            }
            r = pos;
        } catch (Exception e) {
            AppLogger.reportException(e);
        } catch (Error e) {
            AppLogger.reportError(e);
        }
        return r;
    }


    public void loadTrackAds() {
        if (this.currentTrack != null) {
            // Ads are requested only for music, discovery, artist radio and podcast tracks; source
            // "110" uses the primary ad slot, all others the secondary slot.
            if (this.getPlayMode() == PlayerMode.MUSIC || this.getPlayMode() == PlayerMode.DISCOVERY_MUSIC ||
                    this.getPlayMode() == PlayerMode.TOP_ARTISTS_RADIO || currentTrack.isPodcast()) {
                if (this.currentTrack.getSource() != null && this.currentTrack.getSource().equalsIgnoreCase("110")) {
                    dataManager.startBackgroundTask(this, currentTrack.getId() + "", PlayerBarFragment.podcastTrackType, this);
                } else {
                    dataManager.startBackgroundTask(this, currentTrack.getId() + "", PlayerBarFragment.songType, this);
                }
            }
        }

    }

    boolean pendingClearPlaybackStateForAD = false;

    /**
     * When playback has started, the new queue and mode are held until the ad ends; otherwise the
     * pending fields are cleared. The return value tells the caller whether the request was
     * deferred.
     */
    public boolean deferPlaybackForAd(List<Track> queue, PlayerMode playMode) {
        if (this.isPlaybackStarted()) {
            this.clearCastIntent();
            this.pendingPlayMode = playMode;
            this.pendingQueue = queue;

            AppUtils2.makeToast(this.getApplicationContext(), this.getApplicationContext().getString(com.ixtania.myplay.activity.R.string.txt_playing_advertisement), 0).show();

        } else {
            resetQueueFields();
        }
        return this.isPlaybackStarted();
    }

    /**
     * The cached current track is refilled from the queue when empty, and dropped once the queue
     * is emptied.
     */
    public Track getCurrentTrack() {
        if (this.currentTrack == null && playQueue != null) {
            this.currentTrack = playQueue.getCurrentTrack();
        } else if (playQueue != null && playQueue.size() == 0) {
            this.currentTrack = null;
        }
        return this.currentTrack;
    }

    /**
     * Any running fetch thread is interrupted first so only the latest request reports back.
     */
    public void resolveStreamUrl(LyricsCallback callback, long playerPositionInMillis) {
        if (lyricsCache == null) {
            lyricsCache = new HashMap<String, LoadState>();
        }
        try {
            if (timerThread != null) {
                timerThread.interrupt();
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        lyricsCallback = callback;
        if (this.currentTrack != null && this.currentTrack.details != null
                && !TextUtils.isEmpty(this.currentTrack.details.getMediaId())) {
            String mediaId = this.currentTrack.details.getMediaId();
            LoadState state = lyricsCache.get(mediaId);
            // A cached entry with a non-empty label is answered at once and no thread is started.
            if (state != null) {
                if (!TextUtils.isEmpty(state.label)) {
                    if (lyricsCallback != null) {
                        lyricsCallback.onLoaded(mediaId, state, playerPositionInMillis);
                        lyricsCallback = null;
                        return;
                    }
                }
            }
            timerThread = new LyricsFetchThread(callback, mediaId, currentTrack.getId());
            timerThread.start();
        } else {
            // Without a media id the callback fails immediately; a null callback here would throw.
            lyricsCallback.onFailed(null);
        }
    }

    public void loadSimilarTrack() {
        // Autoplay is skipped when a previous track exists, the queue is empty or nothing is
        // playing or paused.
        if (hasPrevious() || (playQueue == null || playQueue.size() == 0 || !isPlayingOrPaused())) {
            AppLogger.logInfo("loadSimilarTrack", "loadSimilarTrack ::::::::::: Not loaded 0");
            return;
        }
        autoPlayTrack = null;
        // Similar tracks are fetched only with autoplay on, online, in music mode and for a
        // non-local track.
        if (!playerSettings.isAutoPlayEnabled() || playerSettings.isOfflineMode() || this.getPlayMode() != PlayerMode.MUSIC || currentTrack == null || currentTrack.isLocal()) {
            AppLogger.logInfo("loadSimilarTrack", "loadSimilarTrack ::::::::::: Not loaded 1");
            return;
        }

        if (this.dataManager != null) {
            Track track = getCurrentTrack();
            track.getId();
            if (track != null) {
                dataManager.fetchTrackVideo(track, String.valueOf(1), String.valueOf(1), getRecentTrackIds(), PlayerService.this);
            }

        }
        AppLogger.logInfo("loadSimilarTrack", "loadSimilarTrack ::::::::::: Start Loading");
    }

    public void setPlayerBar(PlayerBarFragment parent) {
        playerBar = parent;
    }

    @Override
    public void onCreate() {
        // The static service reference is set before super.onCreate so code running during base
        // setup can reach this instance.
        MusicService.playerService = this;
        super.onCreate();
        AppLogger.logNotice(" ::::::::::::::::onCreate::::::::::::::::::");
        initialized = false;
        playCount = 0;
        adPlaying = false;
        cancelled = false;
        adManager = new com.tritondigital.ads.b_2();
        adManager.j(this);
        adRequest = new com.tritondigital.ads.d_2(this);
        AppLogger.logNotice(" :::::::::::::::::::: LOAD:::::::::::::::::: 1");
        try {
            // Reads the call state once at start so playback knows whether a call is in progress;
            // any failure assumes no call.
            phoneCallActive = ((TelephonyManager) getSystemService("phone")).getCallState() != 0;
        } catch (Exception e) {
            phoneCallActive = false;
        }
        context = getApplicationContext();
        dataManager = DataManager.getInstance(getApplicationContext());
        playerSettings = dataManager.getPreferences();
        ImageLoader.getInstance(getApplicationContext());

        String playModeString = playerSettings.getSavedPlayMode();
        if (TextUtils.isEmpty(playModeString)) {
            playMode = PlayerMode.MUSIC;
        } else if (playModeString.equals(PlayerMode.LIVE_STATION_RADIO.toString())) {
            playMode = PlayerMode.LIVE_STATION_RADIO;
        } else if (playModeString.equals(PlayerMode.DISCOVERY_MUSIC.toString())) {
            playMode = PlayerMode.DISCOVERY_MUSIC;
        } else if (playModeString.equals(PlayerMode.TOP_ARTISTS_RADIO.toString())) {
            playMode = PlayerMode.TOP_ARTISTS_RADIO;
        } else {
            playMode = PlayerMode.MUSIC;
        }

        // The saved queue must be loaded before setupPlayer, and the handler created before it,
        // since player setup may post loading messages.
        loadSavedQueue();
        DataManager.getInstance(getApplicationContext()).getCacheManager().prepare();

        IntentFilter noisyFilter = new IntentFilter("android.media.AUDIO_BECOMING_NOISY");
        audioNoisyReceiver = new AudioNoisyReceiver();
        registerReceiver(audioNoisyReceiver, noisyFilter);

        messageHandler = new LoadingHandler(this);
        setupPlayer();

        countDownReceiver = new CountDownReceiver(this);
        IntentFilter countDownFilter = new IntentFilter("com.ixtania.myplay.activity.intent.action.count_down_finished");
        registerReceiver(countDownReceiver, countDownFilter);

        AnalyticsTracker.register(this);

        try {
            IntentFilter phoneStateFilter = new IntentFilter("android.intent.action.PHONE_STATE");
            registerReceiver(phoneStateReceiver, phoneStateFilter);
        } catch (Exception e) {
        }

        closeAppReceiver = new ResetReceiver();
        IntentFilter closeAppFilter = new IntentFilter("action_close_app");
        registerReceiver(closeAppReceiver, closeAppFilter);

        favoriteReceiver = new FavoriteReceiver();
        forwardReceiver = new ForwardReceiver();
        rewindReceiver = new RewindReceiver();
        IntentFilter favoriteFilter = new IntentFilter("com.ixtania.myplay.activity.intent.action.play_fav_clicked");
        registerReceiver(favoriteReceiver, favoriteFilter);
        IntentFilter forwardFilter = new IntentFilter("com.ixtania.myplay.activity.intent.action.for_15_sec");
        registerReceiver(forwardReceiver, forwardFilter);
        IntentFilter rewindFilter = new IntentFilter("com.ixtania.myplay.activity.intent.action.rew_15_sec");
        registerReceiver(rewindReceiver, rewindFilter);

        // Called last, after all receivers are registered, so listeners see a fully initialized
        // service.
        onServiceReady();
    }
    private PlaybackTimer castListener;

    private boolean buffering = false;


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
        SleepTimerManager.getInstance(this).cancelTimer();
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
        if (favoriteReceiver != null)
            unregisterReceiver(favoriteReceiver);
        if (rewindReceiver != null)
            unregisterReceiver(rewindReceiver);
        try {
            unregisterReceiver(phoneStateReceiver);
        } catch (Exception e) {
        }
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
        updateWidget(true);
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
                            if (result.getContentTypeId() != null && result.getContentTypeId().equalsIgnoreCase("110")) {
                                autoPlayTrack.setContentType(result.getContentTypeId());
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
                            HomeActivity.instance.getPlayerBarFragment().dispatchSuccess(actionId, responseItems);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                break;

            case 200202:
            case 200201:
                if (HomeActivity.instance != null && HomeActivity.instance.getPlayerBarFragment() != null)
                    HomeActivity.instance.getPlayerBarFragment().dispatchSuccess(actionId, responseItems);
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
                int temp = (int) getRemoteMediaClient().getStreamDuration() > 0 ? (int) getRemoteMediaClient().getStreamDuration() : 0;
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

    /**
     * The playing track's length in milliseconds: the cast stream's while a session exists,
     * otherwise the local player's.
     */
    public int getTrackDuration() {
        if (hasCastSession() || playerController == null) {
            return getCurrentPosition();
        }
        try {
            return playerController.getDuration();
        } catch (Exception e) {
            return 0;
        }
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
            return MusicService.playerService.liveRadioUpdater.currentDetails;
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

    public void removeLiveStationListener(LiveStationListener liveStationListener) {
        if (this.liveStationListener == liveStationListener)
            this.liveStationListener = null;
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

    public StreamInfo fetchStreamInfo(Track track) {
        // The shared cache is recreated if null; lookups key on the content id as a string and
        // return null for unknown tracks.
        synchronized (PlayerService.class) {
            if(trackCache==null)
                trackCache=new HashMap<String, StreamInfo>();
            StreamInfo info = trackCache.get("" + track.getContentId());
            return info;
        }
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
                AppUtils.notifyUxInactive();
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(playbackState);
                }

                // With cast media playing, the local controller is not paused, as it is not the
                // one producing sound.
                if (!isCastPlaying2())
                    playerController.pause();


                handlePauseRequest();

                dismissNotification();
                // 2: paused state
                notifyPlayerState(2);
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
            liveRadioUpdater.currentDetails = null;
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
                    stopRemotePlayback();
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
                        AppUtils.notifyUxActive();
                        if (stateListener != null) {
                            stateListener.onPlayStateChanged(playbackState);
                        }

                        // While cast media is playing the local controller stays paused so audio
                        // does not come from both devices.
                        if (playerController != null && !isCastPlaying2())
                            playerController.play();
                        openAudioEffectSession();

                        castCurrentTrack();
                        // 3: playing state
                        notifyPlayerState(3);
                        playerController.setPlaybackState(3);
                        sendBroadcast(new Intent(
                                "com.ixtania.myplay.activity.intent.action.play_state_changed"));
                        if (playMode == PlayerMode.MUSIC)
                            syncCastQueue();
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

            startVideoActivity(getApplicationContext(), castIntent);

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
            castListener.setCancelled(true);
        BackgroundExecutor.execute(castListener = new PlaybackTimer(this));
    }

    public PlayQueue getPlayQueue() {
        return playQueue;
    }

    private class PauseReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            seekBackward();
        }
    }

	private Object lockObject;

	private Object syncObject;

	/**
	 * Rebuilds the queue from the same track list and current index, activates it as the live
	 * queue, then brings the cast queue in line with it.
	 */
	public void reloadEngine(){
		inCall=true;
        nextQueue=new PlayQueue(this.playQueue.getTrackList(),this.playQueue.getCurrentIndex(),this,true);
		this.playQueue=PlayQueue.activate(nextQueue,PlayerService.this);
		 syncCastQueue();
	}

	/**
	 * A different index stops the current track first and then plays the new one. The same index
	 * only starts playback when the player is not active. An empty queue ignores the call.
	 */
	public void switchToIndex(int index) {
		if (playQueue.size() > 0) {
            if (playQueue.getCurrentIndex() != index) {
                stopPlayback();
                playQueue.setCurrentIndex(index);
                playTrack();
            } else {
                if (!isActive()){
                    playTrack();
                }
            }
        }
	}

	
	 /**
	  * Downloads lyrics from lrcPath off the main thread and hands the result to lyricsCallback on
	  * the main handler, tagged with songId. The lyricsCallback constructor argument is not
	  * stored; the outer field is the one used.
	  */
	 class LyricsFetchThread extends Thread{
		
		private String lrcPath;
		private long songId;
		public LyricsFetchThread(LyricsCallback lyricsCallback,
				String lrcPath, long songId)
		{
			this.lrcPath = lrcPath;
			this.songId = songId;
		}
		@Override
		public void run() {
			super.run();
			try {
				String statusMessage = "";				
				statusMessage = "lrcPath :" + lrcPath;
                final OkHttpClient.Builder downloadBuilder = new OkHttpClient.Builder();
				downloadBuilder.connectTimeout(60000, TimeUnit.MILLISECONDS);
				downloadBuilder.readTimeout(60000, TimeUnit.MILLISECONDS);
                final OkHttpClient downloadClient = downloadBuilder.build();
                final Request mHlpRequest = new Request.Builder().url(lrcPath).build();


                try {
					long sTime = System.currentTimeMillis();
					final Response mHlpResponse = downloadClient.newCall(mHlpRequest).execute();
					long responseTime = System.currentTimeMillis() - sTime;
					CommonAnalytics.trackApiCall(lrcPath, mHlpResponse.code(), responseTime, "", false);
					// The body is read in full as one string; the connect and read timeouts of
					// 60000 ms each bound how long this thread waits.
					String responseText = mHlpResponse.body().string();

					// An empty or missing body is reported through onFailed, the same as a network
					// IOException.
					if (!TextUtils.isEmpty(responseText)) {
						responseText = responseText.replaceAll("\u2026", "...");
						responseText = responseText.replaceAll("\uFFFD", "...");
						// The cache key and the text/plain decision come from the current track's
						// lyrics URL, not from lrcPath, so they can differ if the track changed
						// during the download.
						String url = currentTrack.details.getLyricsUrl();
						LoadState state = new LoadState();
						// Plain text lyrics get their blank lines collapsed
						state.isDefault = url.contains(".txt");
						if (state.isDefault){
							// The "\n\n" replacement runs twice because one pass over "\n\n\n\n"
							// leaves "\n\n"; for example, four newlines become two after one pass
							// and one after the second.
							state.label = responseText.replaceAll("\r", "").replaceAll("\n\n", "\n").replaceAll("\n\n", "\n").trim();
						}
						else{
							state.label = responseText;
						}
						lyricsCache.put(url, state);
						// The cache entry is stored before the interrupt check, so an interrupted
						// fetch still leaves its lyrics cached under the current track's URL.
						if (isInterrupted()){
							AppLogger.logInfo("PlayerService",
									"Player Service::::: Song Interupted");
							return;
						}
						if(lyricsCallback!=null){
							// Deliver only while the requested song is still the current one
							if(currentTrack!=null&&songId == currentTrack.getId()){
								AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Running");
								mainHandler.post(new Runnable() {
									
									@Override
									public void run() {
										// This second check runs on the main thread; if the song
										// changed while the runnable was queued, nothing is
										// delivered and only a log line is written.
										if(currentTrack!=null&&songId == currentTrack.getId()){
											AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Running1");
						        			try {
												outerService().lyricsCallback.onLoaded(lrcPath, state, songId);
												// The callback is cleared after one delivery, so
												// each registered listener receives at most one
												// result.
												lyricsCallback=null;
											} catch (Exception e) {
												AppLogger.reportException(e);
											}
						        		}else{
						        			AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Changed1");
						        		}
				        			
									}
								});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Changed");
				        	}
						}
					}else{
						if(lyricsCallback!=null){
							if(currentTrack!=null&&songId == currentTrack.getId()){
								AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Running");
								mainHandler.post(new Runnable() {
									
									@Override
									public void run() {
										if(currentTrack!=null&&songId == currentTrack.getId()){
											AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Running1");
						        			try {
						        				outerService().lyricsCallback.onFailed(lrcPath);
												lyricsCallback=null;
											} catch (Exception e) {
												AppLogger.reportException(e);
											}
					        			}else{
					        				AppLogger.logInfo("PlayerService",
													"Player Service::::: Song Fail Changed1");
					        			}
				        			
									}
								});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Fail Changed");
				        	}
						}
					}
				} catch (IOException e) {
					statusMessage = "Exception Message:" + e.getMessage();
					AppLogger.reportException(e);
					if(lyricsCallback!=null){
						if(currentTrack!=null&&songId == currentTrack.getId()){
							AppLogger.logInfo("PlayerService",
									"Player Service::::: Song Running");
							mainHandler.post(new Runnable() {
								
								@Override
								public void run() {
									if(currentTrack!=null&&songId == currentTrack.getId()){
										AppLogger.logInfo("PlayerService",
												"Player Service::::: Song Running1");
					        			try {
					        				outerService().lyricsCallback.onFailed(lrcPath);
											lyricsCallback=null;
										} catch (Exception e) {
											AppLogger.reportException(e);
										}
				        			}else{
				        				AppLogger.logInfo("PlayerService",
												"Player Service::::: Song Fail Changed1");
				        			}
			        			
								}
							});
				        		
				        	}else{
				        		AppLogger.logInfo("PlayerService",
										"Player Service::::: Song Fail Changed");
				        	}
					}
				}
			} catch (Exception exception) {
				AppLogger.reportException(exception);
			}
		
		}
		final PlayerService outerService() {
			return PlayerService.this;
		}		
	}


	private static boolean globalFlag;
	public static final Object LOCK = new Object();
	private String sessionId;
	private int currentIndex;
	private ActionReceiver actionReceiver;
	private PlaybackTimer playbackTimer;
	private Object pendingObject;
	private boolean enabledFlag = true;
	private boolean stoppedFlag = false;
	// Checks every second whether the live radio task is gone.
	private Runnable liveRadioWatcher = new Runnable() {
		@Override
		public void run() {
			try {
				if (PlayerService.this.liveRadioUpdater == null) {
					PlayerService.this.createLiveRadioUpdater();
				} else {
					PlayerService.this.mainHandler.postDelayed(PlayerService.this.liveRadioWatcher, 1000L);
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}
	};
	boolean pendingFlag = false;
	boolean resumeFlag = false;
	private String lastMessage = null;
	private int counter = 0;

	private class PendingLoad implements Runnable {
		private Track track;
		private WeakReference<PlayerService> serviceRef = null;
		private boolean cancelled = false;
		private LiveStationDetails currentDetails, lastDetails;
		/** Told about the station's details; cleared when the updater is stopped. */
		LiveStationListener callback;

		private boolean isCancelled() {
			return cancelled;
		}

		public PendingLoad(PlayerService service, Track track) {
			super();
			this.serviceRef = new WeakReference<PlayerService>(service);
			this.track = track;
			this.callback = service.liveStationListener;
			initSession(service);
		}

		@Override
		public void run() {
			doInBackground();
			postProgressUpdate();
		}

		private void postProgressUpdate() {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					onProgressUpdate();
				}
			});
		}

		/**
		 * Cancelling posts the played events for the last shown details, so the item playing at
		 * stop time is still counted.
		 */
		public void cancel(boolean cancel) {
			cancelled = cancel;
			if (cancel) {
				try {
					PlayerService service = serviceRef.get();
					if (service != null) {
						if (lastDetails != null)
							postPlayedEvents(service, lastDetails, false);
					}
				} catch (Exception ex) {
					AppLogger.debug("PlayerService", "cancel ::::::: Exception");
					AppLogger.logException(ex);
				}
			}
		}

		private void postPlayedEvents(PlayerService service,
				LiveStationDetails details, boolean isFromProgress) {
			if (track != null) {
				clearContentPing();
				Map<String, String> params = new HashMap<String, String>();
				params.put(SourcePage.Title.toString(), track.getTitle());
				params.put(SourcePage.Duration.toString(), String.valueOf(0));
				params.put(SourcePage.Type.toString(),
						MediaEventCategory.LiveRadio.toString());
				AnalyticsTracker.logEvent(
						AnalyticsEvent.SongPlayed.toString(), params);
				AppLogger.setTraceFlag("GA Event posted.",false);

				PlaybackType playbackType = hasCastSession() ? PlaybackType.CAST
						: PlaybackType.STREAM;
				AppLogger.debug("PlayerService", "track id:" + details.getId()+" id:"+track.getId() + " "+playbackType);
				ContentPingIxtania ping = new ContentPingIxtania();
				ping.setContentId("" + details.getId());
				ping.setTitle("" + details.getTitle());
				ping.setSubtitle("" + details.getSubtitle());
				ping.setContentType("radio");
				ping.setStreamType("stream");
				ping.setSource(track.getSource());
				sendStreamAnalytics(false, false, track.getSource(), "", track.getPlayableTrack());
				try {
					if (details.getDataSourceId() != 0)
						ping.setDataSourceId(""+ details.getDataSourceId());
				} catch (Exception ex) {
					AppLogger.logException(ex);
				}
				// When casting, extra content params are read from the service's nextTrack, not
				// from this task's track.
				if (playbackType == PlaybackType.CAST) {
					HashMap<String, String> contentParams = new HashMap<String, String>();
					contentParams.put(
							"channel_index",
							String.valueOf(MusicService.playerService.nextTrack
									.getId()));
					contentParams
							.put("channel_name",
									MusicService.playerService.nextTrack
											.getTitle());
					contentParams.put("source",
							MusicService.playerService.nextTrack.getSource());
					ContentEventTracker.populateUserParams(service.getApplicationContext(),
							contentParams);
					contentParams.put("cast_device",
							"chromecast");
					ContentEventTracker.trackContentEvent(details.getId(), ContentType.track,
							String.valueOf(0), contentParams, 0, isFromProgress);
				}

				Bundle params2 = new Bundle();
				params2.putString("stream_type", "online");
				params2.putString("content_type", "song");
				params2.putString("subscription_type",
						playerSettings.getSubscriptionType());
				params2.putString("app_version",
						DataManager.getVersionName(context));
				params2.putString("content_id", "" + details.getId());
				// The key becomes "source1" through string concatenation.
				params2.putString("source" + 1, "radio_live");

				// Sections already naming recently played live radio get no default source added.
				if (track.getSourceSection() != null
						&& track.getSourceSection().contains("Recently_played_radio_live")) {
					BundleHelper.putSourceExtras(params2, track.getSourceSection(), null);
				} else {
					BundleHelper.putSourceExtras(params2, track.getSourceSection(),
							"radio_live");
				}

				if (playerSettings.isLoggedIn()) {
					params2.putString("login_type", "logged_in");
				} else {
					// Not logged in splits into logged out or silent, based on the stored login
					// state.
					if (playerSettings.getLoginState().equalsIgnoreCase(
							AppboyEvents.LOGGED_OUT)) {
						params2.putString("login_type", "logged_out");
					} else {
						params2.putString("login_type", "silent");
					}
				}
				BundleHelper.logStreamEvent(context, params2);
				CommonAnalytics.trackStreamStart(context, "Radio",
						String.valueOf(details.getId()));
				String dataSrc = "", language_id = "";
				// Data source and language id are sent only when a non-zero data source id exists;
				// otherwise both stay empty strings.
				if (details.getDataSourceId() != 0) {
					dataSrc = "" + details.getDataSourceId();
					language_id = "1";
				}

				IxtaniaAnalytics.sendMediaStreamStartEvent(
						String.valueOf(details.getId()), dataSrc, "21", language_id,
						"1", (int) (PlayerBarFragment.getPlayedDuration() / 1000L),"radio_live");
				ping.setDuration(PlayerBarFragment.getPlayedDuration());
				service.dataManager.addPingEvent(context, ping);
				 ApsalarTracker.logEvent(getApplicationContext(), "RPO");
				 ApsalarTracker.logEvent(getApplicationContext(), "MPO");
				 
				 MediaItem item = new MediaItem(details.getId(),
							track.getTitle(),"", "", "", "",
							MediaType.TRACK.toString(), 0, 0, track.getSource());
				 if(!AppUtils2.isEmpty(track.getSourceSection())){
					 if(track.getSourceSection().contains("android_auto_radio")){
						 item.setSourceSection(track.getSourceSection());
						 item.getSources().add("radio_live");
					 }
				 }
				AppboyEvents.logLiveRadioPlay(getApplicationContext(), item);
				AppLogger.setTraceFlag("Apsalar Event posted.RPO",false);

			}
			// Clearing the session id after posting means each played event belongs to a session
			// started by initSession.
			service.sessionId = null;
		}

		/**
		 * Gets a fresh session id and stores a ping without content id; storeDetailUpdate fills it
		 * in once details arrive.
		 */
		private void initSession(PlayerService service) {
			clearContentPing();
			service.sessionId = (DeviceInfo
					.getInstance(service.context).getSessionId());
			storeStreamEvent();
		}

		private void storeStreamEvent() {
			try {
				if (track != null) {
					ContentPingIxtania ixtania = new ContentPingIxtania();
					ixtania.setContentType("radio");
					ixtania.setStreamType("stream");
					ixtania.setSource(track.getSource());
					sendStreamAnalytics(false, false, track.getSource(), "",
							track.getPlayableTrack());
					ixtania.setDuration(PlayerBarFragment.getPlayedDuration());
					contentPing = ixtania;
					String pingEvent = JsonUtils
							.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing);
					playerSettings.setStoredContentPing(pingEvent);
					AppLogger.debug("LiveRadioPlayedStreamEvent",
							"LiveRadioPlayedStreamEvent::::: Store");
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}

		/**
		 * Fills the stored ping only once: if it already has a content id, later updates leave it
		 * unchanged, so the first details of a session are the ones persisted.
		 */
		private void storeDetailUpdate(LiveStationDetails details) {
			try {
				if (track != null) {
					AppLogger.setTraceFlag("GA Event posted.",false);
					if (contentPing == null) {
						// Falls back to the persisted ping so an entry stored before a restart can
						// still be completed.
						contentPing = playerSettings.getStoredContentPing();
					}if(contentPing == null){
						return ;
					}
					if (!TextUtils.isEmpty(contentPing.getContentId())) {
						return;
					}

					PlaybackType playbackType = hasCastSession() ? PlaybackType.CAST
							: PlaybackType.STREAM;
					AppLogger.debug("PlayerService", "track id:" + details.getId()
							+ " id:" + track.getId() + " " + playbackType);
					contentPing.setContentId("" + details.getId());
					contentPing.setTitle("" + details.getTitle());
					contentPing.setSubtitle("" + details.getSubtitle());
					try {
						if (details.getDataSourceId() != 0)
							contentPing.setDataSourceId(""+ details.getDataSourceId());
					} catch (Exception ex) {
						AppLogger.logException(ex);
					}
					contentPing.setDuration(PlayerBarFragment.getPlayedDuration());
					String pingEvent = JsonUtils
							.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing);
					playerSettings.setStoredContentPing(pingEvent);
					AppLogger.debug("LiveRadioPlayedStreamEvent",
							"LiveRadioPlayedStreamEvent::::: Detail Update");
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}catch (Error er) {
				AppLogger.reportError(er);
			}
		}

		// Fetches the live station details again once the countdown of ten seconds has run out.
		protected Void doInBackground(Void... params) {
			int countDown = 0;
			// Polls once per second; countDown is reset to 10 only after a 200 response, so a
			// failed or non-200 fetch is retried on the next second rather than after ten.
			while (!isCancelled()) {
				try {
					if (countDown <= 0) {
						PlayerService service = serviceRef.get();
						// serviceRef.get() is dereferenced without a null check here; a collected
						// service throws, which the outer catch turns into the end of the loop.
						if (service.isActive()) {
							String huid = playerSettings
									.getHuid();
							String extras = "&"
									+ "platform=live&property=radio&sub_property=music_android"
									+ "&channel="
									+ IxtaniaMusicApp.encodeUrl(
											nextTrack.getTitle().toLowerCase()
													.replace(" ", "-"), "utf-8")
									+ "&_huid="+ huid;
							try {
								String radioUrl;
								String url2 = nextTrack.getRadioUrl();
								if (TextUtils.isEmpty(url2)) {
									url2 = service
											.getResources()
											.getString(
													R.string.ixtania_server_url_live_radio);
									radioUrl = url2
											+ IxtaniaMusicApp.encodeUrl(
													track.getTitle(), "utf-8");
								} else {
									radioUrl = url2
											+ IxtaniaMusicApp.encodeUrl(
													track.getTitle(), "utf-8");
								}

								radioUrl = radioUrl + extras;
								if (!TextUtils.isEmpty(playerSettings
										.getSourceParam())) {
									radioUrl += "&source="
											+ playerSettings.getSourceParam();
								}
								if (!TextUtils.isEmpty(playerSettings.getDisplayLanguage())) {
									radioUrl += "&dlang="
											+ playerSettings.getDisplayLanguage();
								}
								URL url = new URL(radioUrl);
								AppLogger.print("" + "live radio URL :::: " + url.toString());
								AppLogger.verbose("Update", "" + track);

								OkHttpClient.Builder client = ApiClient.getClientBuilder();
								client.connectTimeout(
										15L,
										TimeUnit.SECONDS)
										.readTimeout(15L,
												TimeUnit.SECONDS)
										.writeTimeout(15L,
												TimeUnit.SECONDS);
								Request.Builder builder = ApiClient.getRequestBuilder(
										PlayerService.this, url);
								Request request = builder.build();
								Call configCall = client.build().newCall(request);
								Response configResponse = configCall.execute();
								if (configResponse.code() == 200) {
									String response = configResponse
											.body().string();
									AppLogger.print("" + "live radio :::: " + response);
									currentDetails = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).fromJson(
											response, LiveStationDetails.class);
									storeDetailUpdate(currentDetails);
									// Ten iterations of the one second sleep give roughly ten
									// seconds until the next fetch.
									countDown = 10;
									postProgressUpdate();
								}
							} catch (MalformedURLException exception) {
								AppLogger.logException(exception);
								// A null currentDetails makes onProgressUpdate report null to the
								// listener, so the UI learns the station data is unavailable.
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							} catch (IOException exception) {
								AppLogger.logException(exception);
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							} catch (Exception exception) {
								AppLogger.logException(exception);
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							}
						}
						// Rechecked after the network call so a cancel during the blocking request
						// stops the loop before the one second sleep.
						if (isCancelled())
							break;
					}
					countDown--;

					// An interrupt during the sleep ends the task; any other exception also ends
					// it, so one unexpected error stops all further station updates.
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					AppLogger.logInfo("PlayerService",
							"Cancelling playing progress update.");
					break;
				} catch (Exception ex) {
					AppLogger.logException(ex);
					break;
				}
			}
			return null;

		}

		protected void onProgressUpdate(Void... progress) {
			try {
				PlayerService service = serviceRef.get();
				if (service != null) {
					PlaybackState state = service.getPlaybackState();
					AppLogger.verbose("PlayerService", "Live Radio onProgressUpdate "
							+ state);
					if (state == PlaybackState.PLAYING && currentDetails != null) {
						if (service.liveStationListener != null) {
							service.liveStationListener
									.onLiveStationLoaded(currentDetails);
							playerController.syncPlaybackState();
						}
						try {
							// A change of station id means the previous item finished: its played
							// events are posted first, and only then does a new session start for
							// the new item.
							if (lastDetails != null
									&& lastDetails.getId() != currentDetails
											.getId()) {
								postPlayedEvents(service, lastDetails, true);
								initSession(service);
							}
						} catch (Exception ex) {
							AppLogger.verbose("PlayerService ",
									"Live Radio onProgressUpdate" + ex);
						}
						// Stored after the comparison so the next update compares against the
						// details last shown while playing.
						lastDetails = currentDetails;
					} else {
						if (service.liveStationListener != null) {
							service.liveStationListener
									.onLiveStationLoaded(null);
						}
					}
				}else{
					// With the service gone the task cancels itself; lastDetails is not posted
					// because cancel needs a live service.
					cancel(true);
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}

	}

	public static class PlaybackTimer implements Runnable {
		private WeakReference<PlayerService> serviceRef = null;
		boolean cancelled = false;

		private PlaybackTimer(PlayerService service) {
			super();
			this.serviceRef = new WeakReference<PlayerService>(service);
		}

		private void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		private boolean isCancelled() {
			return cancelled;
		}

		/**
		 * Polls faster, every 300 ms, once playback has started and every second otherwise; any
		 * exception, including an interrupt, ends the loop.
		 */
		protected Void doInBackground(Void... params) {
			while (!isCancelled()) {
				try {
					onProgressUpdate();
					if (isCancelled())
						break;
					int sleepTime = 1000;
					try{
						PlayerService service = MusicService.playerService;
						if(service != null){
							if(service.isPlaybackStarted()){
								sleepTime = 300;
							}
						}
					} catch (Exception ex) {
						AppLogger
						.logException(ex);					}
					Thread.sleep(sleepTime);
				} catch (Exception ex) {
					AppLogger.logInfo("PlayerService",
							"Cancelling playing progress update.");
					break;
				}
			}
			return null;
		}

		protected void onProgressUpdate(Void... progress) {
			final PlayerService service = serviceRef.get();
			if (service != null) {
				// Work is posted to handler2 so the listeners and player state are touched on the
				// handler's thread, not the timer thread.
				service.handler2.post(new Runnable() {

					@Override
					public void run() {
						service.reportPlayback();
                        PlaybackState state = service.getPlaybackState();
						try {
                            if (service.playerController != null && state == PlaybackState.PLAYING && (service.playerController.isPlaying() || service.isRemotePlaying())) {
								service.cachePlaying = false;
								// Percentage of playback position over the track's duration; with
								// position 30000 and 120000 the result is 25. A zero divisor gives
								// a float infinity or NaN, which casts to an int without throwing.
								int progress = (int) ((float) service.getPlaybackPosition() / service.getTrackDuration() * 100);
								String formatted = AppUtils2.formatDuration(service.getPlaybackPosition() / 1000)
										+ " / ";
								for (PlayerLoadListener listener : service.loadListeners) {
									listener.onLoadResult(progress, formatted);
								}
								if(MusicService.playerService.isPlaybackStarted()) {
									MusicService.playerService.trackAdProgress(progress);
								}
								// Integer division first: 120000/100*25 is 30000. The song start
								// is reported once this reaches two minutes, 120000 ms.
								if(service.getTrackDuration() /100 *  progress >= 2 * 60 * 1000){
									service.reportSongStart();
								}
							}
						} catch (Exception e) {
							AppLogger.logException(e);
						}
					}
				});
			} else {
				// With the service gone the timer cancels itself so the loop ends.
				setCancelled(true);
			}
		}

		@Override
		public void run() {
			doInBackground();
		}
	}
    private static boolean isAdDisplayed;
    private String currentContentTitle;
    private CommandReceiver commandReceiver;
    private int currentPlayType;
    private PlaybackReceiver playbackReceiver;
    private Object syncLock;
    private Object prepareLock;
    private boolean isInUnRegister;
    public boolean isNotificationPlaying = false;

    private volatile boolean audioAdPlaying = false;
    private Intent lastIntent = null;
    private boolean isReleased = false;

	private class CastMediaTask implements Runnable {
		private Track track;
        boolean playNow = false;
		
		public void cancelPreload() {
			if ( prefetchTask !=  null) {
				prefetchTask.stop();
            }
		}
        public void setPlayback(boolean playNow, Track track) {
            this.playNow = playNow;
            this.track = track;
        }

		@Override
		public void run() {
		    try {
                // currentTrack is read in the else branches without a null check. Any exception is
                // only logged, so a failed fetch quietly leaves the track unplayed.
                track = prefetchTrack(track);
				// The URL is read before the null check on the next line, so a null from
				// prefetchTrack throws here and ends in the catch block.
				AppLogger.logInfo("Chromecast", "Media handle Current Track: " + track.getStreamUrl());
				if (track != null && !TextUtils.isEmpty(track.getStreamUrl())) {
                    if (playNow) {
                        currentTrack = track;
                        handler2.post(pendingTask);
                    } else if (currentTrack.getId() == track.getId()) {
                        currentTrack.setStreamUrl(track.getStreamUrl());
                        handler2.post(castLoadRunnable);
                    } else {
                        // This branch runs when the fetched track is not the current one. Its URL
                        // is written onto the track returned by getCurrentTrack2.
                        getCurrentTrack2().setStreamUrl(track.getStreamUrl());
                        handler2.post(castLoadRunnable);
                    }
                }
			
			} catch (Exception e){
				AppLogger.logInfo("Chromecast",e.getMessage());
			}
			
		}
	}

	private class MusicTrackLoaderTask extends LoadTask {


		boolean cancelled = false;
		
		public MusicTrackLoaderTask(Handler h, Track b) {
			super(h, b);
		}

        private void playUrl(final String adMediaUrl) {
            handler2.post(new Runnable() {
                @Override
                public void run() {
                try {
                    // When adPrefetch is set, the argument is treated as a local file path and
                    // adTrack is rebuilt. On a cast session, the cast audio URL is used in place
                    // of the low-res URL whenever the session has one.
                    if (adPrefetch) {
                        if (TextUtils.isEmpty(adMediaUrl)) return;
                        File sourceFile = new File(adMediaUrl);
                        sendCheckedMessage(2);
                        playerController.onStopped();
                        String lowResUrl = activeSession.getAudioUrl();
                        String bannerUrl = AppUtils2.getBannerUrl(activeSession);
                        adTrack = new Track(0L, getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), bannerUrl, bannerUrl, null, -1, "");
                        adTrack.setStreamUrl(lowResUrl);
                        if (hasCastSession() && !hasCastMedia()) {
                            if (!TextUtils.isEmpty(activeSession.getCastAudioUrl())) {
                                adTrack.setStreamUrl(activeSession.getCastAudioUrl());
                            }
                            startCastPlayback();
                        } else if (hasCastSession()) {
                            if (!TextUtils.isEmpty(activeSession.getCastAudioUrl())) {
                                adTrack.setStreamUrl(activeSession.getCastAudioUrl());
                            }
                            playCastSong();
                        } else {
                            playerController.setDataSource(sourceFile.getAbsolutePath());
                            sendCheckedMessage(2);
                            // Once the player is ready, message 3 is sent, and if it is not
                            // already playing it is resumed. A failure to resume is only reported.
                            playerController.setReadyListener(new ActionCallback() {
                                @Override
                                public void onAction(Object data) {
                                    sendCheckedMessage(3);
                                    if (playerController != null) {
                                        if (!playerController.isPlaying()) {
                                            try {
                                                playerController.resumeAfterError();
                                            } catch (Exception e) {
                                                AppLogger.reportException(e);
                                            }
                                        }
                                    }
                                }
                            });
                            updateMetadataForTrack(adTrack);
                        }
                    } else {
                        if (hasCastSession() && !hasCastMedia()) {
                            startCastPlayback();
                        } else if (hasCastSession()) {
                            playCastSong();
                        } else {
                            playerController.setDataSource(adMediaUrl);
                            sendCheckedMessage(2);
                            playerController.setReadyListener(new ActionCallback() {
                                @Override
                                public void onAction(Object data) {
                                    sendCheckedMessage(3);
                                    if (playerController != null) {
                                        if (!playerController.isPlaying()) {
                                            try {
                                                playerController.resumeAfterError();
                                            } catch (Exception e) {
                                                AppLogger.reportException(e);
                                            }
                                        }
                                    }
                                }
                            });
                            clearAndRefreshMetadata();
                        }
                    }
                    attachCastListeners();
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                }

            });
        }

        private void startPlayback() {
            handler2.post(new Runnable() {
                @Override
                public void run() {
                    if (hasCastSession() && !hasCastMedia()) {
                        AppLogger.logVerbose("PlayerService"," Cast::::::::::::::::::::::::::: MusicTrackLoaderTask2:");
                        startCastPlayback();
                    } else if (hasCastSession()) {
                        AppLogger.logVerbose("PlayerService"," Cast::::::::::::::::::::::::::: MusicTrackLoaderTask3:");
                        playCastSong();
                    } else {
                        AppLogger.logVerbose("PlayerService"," Cast::::::::::::::::::::::::::: MusicTrackLoaderTask4:");
                        dispatchTrackLoad(getPlaybackMode() , false ,MusicTrackLoaderTask.this, track);
                    }
                    // This check runs on the handler's thread after playback has already been
                    // dispatched, so a cancellation here only sends message 5 and cannot stop the
                    // start.
                    if (Thread.currentThread().isInterrupted() || cancelled) {
                        sendCheckedMessage(5);
                    }
                }
            });
        }

		public void cancel() {
			cancelled = true;
		}

		@Override
		public void run() {
		    try {
                AppLogger.logVerbose("PlayerService"," Cast::::::::::::::::::::::::::: MusicTrackLoaderTask0:");

                // The running task is recorded first so that the service can find and cancel it
                // later.
                currentLoader2 = this;

                // A true result means loadAndPlayTrack has already handled the track. Messages 5
                // and 6/7 are only sent when a cast session exists, because the cast path does not
                // report through the local player.
                isPrepared = playLocalOrAdTrack(this, track);

                if (isPrepared) {
                    if (hasCastSession()) {
                        sendCheckedMessage(5);
                        if (loadFailed) {
                            sendTrackMessage(7);
                        } else {
                            sendTrackMessage(6);
                        }
                    }
                    return;
                }

                // A cached track that loadAndPlayTrack did not prepare ends here with 5 followed
                // by 7 or 6, and no stream handle is fetched for it.
                if (track.isCached()) {
                    sendCheckedMessage(5);
                    if (loadFailed) {
                        sendTrackMessage(7);
                    } else {
                        sendTrackMessage(6);
                    }
                    return;
                }

                isLocalPlayback = loadTrackUrl(this, track);

                // A local URL that loads ends the task unless a cast session is active, in which
                // case the normal stream path carries on for the cast receiver.
                if (isLocalPlayback && !hasCastSession()) {
                    return;
                }

                clearPendingState();

                isLocalPlayback = false;

                isPrepared = false;

                // Offline mode never requests a stream handle, so the track is reported as done or
                // failed without any network request.
                if (playerSettings.isOfflineMode()) {
                    sendCheckedMessage(5);
                    if (loadFailed) {
                        sendTrackMessage(7);
                    } else {
                        sendTrackMessage(6);
                    }
                    return;
                }

                if (Thread.currentThread().isInterrupted()
                        || cancelled) {
                    sendCheckedMessage(5);
                    return;
                }

                // An ad takes the place of this load and returns early. The audio ad is tried
                // first, and the interstitial only when the session has no audio URL.
                if (canPlayAd()) {
                    if (activeSession != null && activeSession.getAudioUrl() != null && activeSession.getAudioUrl().length() > 0) {
                        try {
                            adPlaying2 = true;
                            sendCheckedMessage(1);
                            isAdDisplayed = false;
                            playCount++;
                            playerController.onStopped();
                            String lowResUrl = activeSession.getAudioUrl();
                            String bannerUrl = AppUtils2.getBannerUrl(activeSession);
                            adTrack = new Track(0L, getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), bannerUrl, bannerUrl, null, -1, "");
                            adTrack.setStreamUrl(lowResUrl);
                            // The ad track is created here and again inside playUrl. The copy made
                            // in playUrl replaces this one once the posted runnable runs.
                            playUrl(lowResUrl);
                            return;
                        } catch (Exception e) {
                            adPlaying2 = false;
                            AppLogger.reportException(e);
                        }
                    } else if (playerBar != null && playerBar.isInterstitialLoaded() && playerBar.canShowAdvertising()) {
                        try {
                            adPlaying2 = true;
                            sendCheckedMessage(1);
                            isAdDisplayed = false;
                            playCount++;
                            playerController.onStopped();
                            adTrack = new Track(0L, getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), getString(R.string.txtAdvertisement), null, null, null, -1, "");
                            adTrack.setStreamUrl(null);
                            // Each listener is called inside its own try block, so one listener
                            // that fails does not stop the others from being told the ad started.
                            for (PlayerListener listener : listeners) {
                                try {
                                    listener.onAdStarted();
                                } catch (Exception e) {
                                        AppLogger.reportException(e);
                                }
                            }
                            return;
                        } catch (Exception e) {
                            adPlaying2 = false;
                            AppLogger.reportException(e);
                        }
                    }
                }

                sendCheckedMessage(1);
                // retryCount3 is increased unless an audio ad slot is at position 0 and no ad has
                // been shown yet.
                if (isAdDisplayed || !isAudioAdPosition(0)) {
                    retryCount3 += 1;
                }
                // a stored stream handle is only valid for its ttl after it was fetched
                Calendar now = Calendar.getInstance();
                // Expiry is measured against the fetch time stored on the track, so a track with a
                // stored time of 0 and a non-zero ttl counts as expired and gets a fresh handle.
                long startTime = track.getFetchTime();
                // The null check on track comes after track has already been dereferenced, so it
                // never changes the result here.
                boolean isExpired = track != null && now.getTimeInMillis() - startTime >= track.getTtl();
                boolean fetch = TextUtils.isEmpty(track.getStreamUrl()) || isExpired;
                if (fetch) {
                    // Stream info from fetchStreamInfo is tried before any network request. Its
                    // title becomes the stream URL and its duration is stored as the fetch time.
                    StreamInfo info = fetchStreamInfo(track);
                    if (info != null) {
                        track.setStreamUrl(info.title);
                        track.setFetchTime(info.duration);
                        long startTime2 = track.getFetchTime();
                        // Expiry is checked again with the fetch time that was just stored, so a
                        // lookup that returns a stale value still leads to the network request
                        // below.
                        isExpired = track != null && now.getTimeInMillis() - startTime2 >= track.getTtl();
                    }
                }
                // The network request runs only when there is still no URL or the handle is still
                // expired after the stream info lookup.
                fetch = TextUtils.isEmpty(track.getStreamUrl()) || isExpired;
                if (fetch) {
                    long start = Calendar.getInstance().getTimeInMillis();
                    AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Track " + track.getId() + " Load Start");
                    ApiClient loader = new ApiClient();
                    if (Thread.currentThread().isInterrupted() || cancelled) {
                        sendCheckedMessage(5);
                        return;
                    }
                    Map<String, Object> data = null;
                    try {
                        data = new HashMap<>();
                        ApiClient.ApiResponse apiResponse;
                        // Type code "110" is sent through the extended media handle request. Every
                        // other type, including a null type code, uses the plain request.
                        if (track.getTypeCode() != null && track.getTypeCode().equalsIgnoreCase("110")) {
                            apiResponse = loader.execute(new ExtendedMediaHandleRequest(track.getId() + "", false, true, false), context);
                        } else {
                            apiResponse = loader.execute(new MediaHandleRequest(track.getId() + "", false), context);
                        }
                        if (apiResponse.body != null && apiResponse.body.length() > 0) {
                            try {
                                JSONObject json = new JSONObject(apiResponse.body);
                                // The handle must be at node.data.url. A missing key throws
                                // JSONException, which is reported with code -3, while an empty
                                // value is reported with code -2.
                                String handle = json.getJSONObject("node").getJSONObject("data").getString("url");
                                if (TextUtils.isEmpty(handle)) {
                                    reportLoadError(apiResponse.statusCode, -2, 0);
                                    sendCheckedMessage(5);
                                    sendTrackMessage(6);
                                    return;
                                }
                                // optLong gives 0 when "ttl" is missing. Only handle, delivery_id
                                // and do_not_cache from this map are copied onto the track below.
                                long ttl = json.getJSONObject("node").getJSONObject("data").optLong("ttl");
                                data.put("handle", handle);
                                data.put("ttl", ttl);
                                // The map never gets a "file_size" key here, so contentSize is
                                // left unchanged for handles fetched on this path.
                                data.put("delivery_id", 0L);
                                data.put("do_not_cache", Boolean.TRUE);
                            } catch (JSONException e) {
                                reportLoadError(apiResponse.statusCode, -3, 0);
                                AppLogger.reportException(e);
                                sendErrorMessage(PlayerError.DATA_ERROR);
                                return;
                            }
                        } else {
                            // The first value passed to reportLoadError shows why the body was
                            // empty. It gets the HTTP status when a body string came back, -1 when
                            // the device is offline, and 0 otherwise.
                            if (apiResponse.body != null) {
                                reportLoadError(apiResponse.statusCode, -1, 0);
                            } else if (!AppUtils2.isOnline()) {
                                reportLoadError(-1, -1, 0);
                            } else {
                                reportLoadError(0, -1, 0);
                            }
                            sendCheckedMessage(5);
                            if (loadFailed) {
                                sendTrackMessage(7);
                            } else {
                                sendTrackMessage(6);
                            }
                            return;
                        }
                    } catch (ConnectionException e) {
                        AppLogger.reportException(e);
                        sendErrorMessage(PlayerError.DATA_ERROR);
                        return;
                    } catch (ParsingException e) {
                        AppLogger.reportException(e);
                        sendErrorMessage(PlayerError.SERVER_ERROR);
                        return;
                    } catch (InterruptedRequestException e) {
                        AppLogger.reportException(e);
                        sendCheckedMessage(5);
                        return;
                    } catch (AuthException e) {
                        AppLogger.reportException(e);
                        sendErrorMessage(PlayerError.NO_CONNECTIVITY);
                        return;
                    }

                    if (Thread.currentThread().isInterrupted()
                            || cancelled) {
                        sendCheckedMessage(5);
                        return;
                    }

                    // These casts depend on the keys placed in the map above. A key that is
                    // missing gives null, and unboxing a null delivery_id in setDeliveryId would
                    // throw.
                    track.setStreamUrl((String) data.get("handle"));
                    track.setDeliveryId((Long) data.get("delivery_id"));
                    track.setDoNotCache((Boolean) data.get("do_not_cache"));
                    if (data.containsKey("file_size") && data.get("file_size") != null) {
                        contentSize = (Long) data.get("file_size");
                    }
                    Calendar calendar = Calendar.getInstance();
                    // The fetch time is set to the current time, so the expiry check above
                    // measures the new handle's age from this moment.
                    track.setFetchTime(calendar.getTimeInMillis());
                    cacheTrackInfo(track);
                    long time = Calendar.getInstance().getTimeInMillis() - start;
                    AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Track: " + track.getId() + " Load End : " + time);
                }

                if (Thread.currentThread().isInterrupted()
                        || cancelled) {
                    sendCheckedMessage(5);
                    return;
                }

                sendCheckedMessage(2);
                if (TextUtils.isEmpty(track.getStreamUrl())) {
                    AppLogger.logDebug("PlayerService", "No loading uri for media item: "
                            + track.getId());
                    AppLogger.logInfo("Playing Audio URL", "Audio URL DATA_ERROR: TrackId " + track.getId());
                    sendErrorMessage(PlayerError.DATA_ERROR);
                    return;
                }

                if (Thread.currentThread().isInterrupted() || cancelled) {
                    sendCheckedMessage(5);
                    return;
                }

                try {
                    if (playerController != null) {
                        playerController.onStopped();
                    } else {
                        AppLogger.logInfo("PlayerService", "Current Player Null");
                    }

                    AppLogger.logInfo("PlayerService", "Speedup = song URL" + track.getStreamUrl() + "  :: " + System.currentTimeMillis());

                    if (Thread.currentThread().isInterrupted()
                            || cancelled) {
                        sendCheckedMessage(5);
                        return;
                    }

                    AppLogger.logVerbose("PlayerService"," Cast::::::::::::::::::::::::::: MusicTrackLoaderTask1:");

                    // startPlayback only posts to handler2. The setup happens later on the
                    // handler's thread, so exceptions raised there are not caught by the catch
                    // blocks below.
                    startPlayback();

                    AppLogger.logInfo("Playing Audio URL", "Audio URL MESSAGE_PREPARED: " + track.getStreamUrl());

                    if (Thread.currentThread().isInterrupted()) {
                        sendCheckedMessage(5);
                        return;
                    }

                } catch (IllegalArgumentException e) {
                    AppLogger.reportException(e);
                    AppLogger.logInfo("Playing Audio URL", "Audio URL SERVER_ERROR: " + track.getStreamUrl());
                    sendErrorMessage(PlayerError.SERVER_ERROR);
                    return;
                } catch (SecurityException e) {
                    AppLogger.reportException(e);
                    AppLogger.logInfo("Playing Audio URL", "Audio URL SERVER_ERROR: " + track.getStreamUrl());
                    sendErrorMessage(PlayerError.SERVER_ERROR);
                    return;
                } catch (IllegalStateException e) {
                    AppLogger.reportException(e);
                    // An IllegalStateException sends message 4 rather than an error, which keeps
                    // it separate from the URL failures that are reported as SERVER_ERROR.
                    sendCheckedMessage(4);
                    return;
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
		}
	}
    private String sourceId;
    private boolean adPlaying1 = false;
    private Intent intent = null;
    private boolean serviceStarted = false;
    public long trackStartTime = -1L;
    private int adQuartileSent = 0;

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
                        AppUtils.notifyUxActive();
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


    /** The engine's error: handled as {@link #onError(Object, int, int)}. */
    @Override
    public boolean accept(Object player, int what, int extra) {
        return onError(player, what, extra);
    }

    /** How much of the playing stream is buffered, in per cent. */
    @Override
    public void onItemSelected(Object player, int percent) {
        bufferingPercent = percent;
    }

    /** The cast device's player changed state (the PlaybackStateCompat codes). */
    @Override
    public void onStateChanged(int playState) {
        if (playState == android.support.v4.media.session.PlaybackStateCompat.STATE_PLAYING) {
            playbackState = PlaybackState.PLAYING;
            castActive = true;
        } else if (playState == android.support.v4.media.session.PlaybackStateCompat.STATE_PAUSED) {
            playbackState = PlaybackState.PAUSED;
        } else if (playState == android.support.v4.media.session.PlaybackStateCompat.STATE_STOPPED) {
            castActive = false;
        }
        refreshPlayerState();
    }

    /** The cast device finished the track: it ends as a local track would. */
    @Override
    public void onComplete() {
        onResult(null);
    }

    /** The cast device moved to another queued track: it becomes the current one here too. */
    @Override
    public void onMediaIdChanged(String mediaId) {
        if (playQueue == null || TextUtils.isEmpty(mediaId)) {
            return;
        }
        try {
            playQueue.selectTrack(Long.parseLong(mediaId));
            currentTrack = playQueue.getCurrentTrack();
            notifyCurrentTrackChanged();
        } catch (NumberFormatException e) {
            AppLogger.reportException(e);
        }
    }

    /** An audio ad was found for the request: it plays before the next track. */
    @Override
    public void onAdLoaded(com.tritondigital.ads.b_2 loader, Bundle ad) {
        adBundle = ad;
        adPlaying = true;
        activeSession = new ActiveSession(ad);
    }

    /** No audio ad: the tracks go on without one. */
    @Override
    public void onAdLoadingError(com.tritondigital.ads.b_2 loader, int errorCode) {
        AppLogger.logNotice("Triton ad not loaded: " + errorCode);
        adBundle = null;
        activeSession = null;
    }

    /** Every listener hears the playing track's position. */
    private void reportPlayback() {
        Track track = getCurrentTrack();
        int position = getPlaybackPosition();
        for (PlayerListener listener : listeners) {
            try {
                listener.onTrackProgress(track, position);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /** When the queue ended, the notification may go; otherwise the player shows its state. */
    public void setPlaying(boolean playing) {
        if (playing) {
            refreshPlayerState();
        } else {
            stopNotificationIfIdle();
            updateWidget();
        }
    }

    // ---------------------------------------------------------------------------------------
    // Members the other copies of this service called and none of them kept.
    // ---------------------------------------------------------------------------------------

    /** The phone was in a call when the service started. */
    private boolean phoneCallActive;

    /** The track whose start was last reported, and whether its two-minute mark was counted. */
    private long reportedTrackId = -1L;
    private boolean songPlayReported;

    /** Playing now (not paused, loading or stopped). */
    public boolean isActive() {
        return playbackState == PlaybackState.PLAYING;
    }

    /** A track is loading or loaded but not yet playing. */
    public boolean isInitializedOrPrepared() {
        return playbackState == PlaybackState.INTIALIZED || playbackState == PlaybackState.PREPARED;
    }

    /** The current track is being loaded. */
    public boolean isPreparing() {
        return playbackState == PlaybackState.INTIALIZED;
    }

    /** Between two tracks: one is loading here or on the cast device. */
    public boolean isInTransition() {
        return isPreparing() || castLoading || isLoading;
    }

    /** A track is loaded and can be played or paused. */
    public boolean isPrepared() {
        return playbackState == PlaybackState.PREPARED || playbackState == PlaybackState.PLAYING
                || playbackState == PlaybackState.PAUSED;
    }

    /** Music (not video or TV) is loaded: loading, ready, playing or paused. */
    public boolean isAudioItem() {
        return isPrepared() || isPreparing();
    }

    /** The ad's audio plays in place of the next track. */
    public boolean isAdPlaying() {
        return adPlaying2;
    }

    /** The live TV screen is playing its channel. */
    public boolean isLinearTvPlaying() {
        LinearTvActivity tv = LinearTvActivity.activeInstance;
        return tv != null && !tv.isFinishing() && tv.isVideoPlaying();
    }

    /** A video waits to start once the ad ends (see {@link #startVideoActivity}). */
    public boolean isPendingStart() {
        return castIntent != null;
    }

    /**
     * The player's results concern this device's playback: there is no cast session, or the
     * session's receiver plays what this service sent it.
     */
    public boolean isSameCastDevice() {
        return !hasCastSession() || getRemoteMediaClient() != null;
    }

    /** The position in the queue of the current track, or -1 without a queue. */
    public int getCurrentQueueIndex() {
        return playQueue != null ? playQueue.getCurrentIndex() : -1;
    }

    /** A video request or a queue was held back while the ad played and now wants to start. */
    public boolean canPlayOffline() {
        return castIntent != null || (pendingQueue != null && pendingPlayMode != null);
    }

    /** After an ad: nothing counts as started any more, the track loads afresh. */
    public void clearPlaybackState() {
        isPrepared = false;
        playbackState = PlaybackState.IDLE;
    }

    /** Ends the audio effect session {@link #openAudioEffectSession} opened. */
    public void closeAudioEffects() {
        try {
            Intent audioEffectsIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
            audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            sendBroadcast(audioEffectsIntent);
        } catch (Exception ex) {
            AppLogger.reportException(ex);
        }
    }

    /** Repeat off, then the whole queue, then the song, then off again. */
    public void cycleRepeatMode() {
        if (repeatMode == RepeatMode.OFF) {
            setRepeatMode(RepeatMode.ON);
        } else if (repeatMode == RepeatMode.ON) {
            setRepeatMode(RepeatMode.REAPLAY_SONG);
        } else {
            setRepeatMode(RepeatMode.OFF);
        }
        refreshNotification();
    }

    /**
     * Shuffle on plays a shuffled copy of the queue, the queue in order being kept aside; shuffle
     * off goes back to that queue at the track playing now.
     */
    public void toggleShuffle() {
        if (playQueue == null || playQueue.size() == 0) {
            return;
        }
        if (isInCall()) {
            switchQueue();
        } else {
            reloadEngine();
        }
        refreshNotification();
    }

    /** Adds the current track to the user's favourites, or takes it out. */
    public void toggleFavorite() {
        Track track = getCurrentTrack();
        if (track == null || track.isLocal() || dataManager == null) {
            return;
        }
        String type = "110".equals(track.getContentType()) ? "podcast_track" : "song";
        String id = String.valueOf(track.getId());
        if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
            id = String.valueOf(PlayerBarFragment.getRadioId());
            type = "ondemandradio";
        }
        boolean favorite = !track.isFavorite();
        if (favorite) {
            dataManager.addFavourite(id, type, this);
        } else {
            dataManager.setFavoriteStatus(id, type, this);
        }
        track.setFavorite(favorite);
        updateFavoriteInQueue(favorite, track.getId());
        refreshNotification();
    }

    /** Marks every queued copy of the track as favourite or not. */
    public void updateFavoriteInQueue(boolean favorite, long trackId) {
        if (playQueue == null) {
            return;
        }
        for (Track track : playQueue.getTrackList()) {
            if (track.getId() == trackId) {
                track.setFavorite(favorite);
                if (track.details != null) {
                    track.details.setFavorite(favorite);
                }
            }
        }
        playQueue.refresh();
    }

    /** The play state, notification and widget show the player as it is now. */
    public void refreshPlayerState() {
        refreshNotification();
        updateWidget();
        sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
    }

    /** The session state is published again, so the notification and the car screen redraw. */
    public void refreshNotification() {
        if (playerController != null) {
            playerController.notifyStateChanged();
        }
    }

    public void refreshMediaSession() {
        refreshNotification();
    }

    /** The screens reload the current track's details that just arrived. */
    public void refreshTrackDetails() {
        Track track = getCurrentTrack();
        if (track != null && track.details != null) {
            Intent intent = new Intent("action_media_detail_reloaded");
            intent.putExtra("response_key_media_details", track.details);
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

    /** The playing track's details arrived: its ping and the session show them. */
    public void notifyDetailsChanged() {
        updateContentPing();
        refreshNotification();
    }

    /** The stored ping of the playing track takes the details that arrived for it. */
    public void updateContentPing() {
        Track track = getCurrentTrack();
        if (contentPing == null || track == null || track.details == null) {
            return;
        }
        MediaTrackDetails details = track.details;
        contentPing.setSingers(details.getSingers());
        contentPing.setLabel(details.getLabel());
        contentPing.setLyricist(details.getLyricist());
        contentPing.setReleaseYear(details.getReleaseYear());
        contentPing.setCategory(details.getCategory());
        contentPing.setGenre(details.getGenre());
        contentPing.setLanguage(details.getLanguage());
        playerSettings.setContentPingJson(JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing));
    }

    /**
     * Every two seconds while a radio plays: the stored ping of the playing item takes the time
     * played so far, so it is right even if the app is killed.
     */
    private void updatePlayProgress() {
        if (contentPing == null || !isActive()) {
            return;
        }
        int position = getPlaybackPosition();
        if (position > 0) {
            contentPing.setPlayedDuration(position / 1000);
            contentPing.setDuration(position / 1000);
            playerSettings.setContentPingJson(JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing));
        }
    }

    /** The playing track jumps 15 seconds back (from the notification). */
    public void seekBackward() {
        seekBy(-15000);
    }

    /** The playing track jumps 15 seconds ahead (from the notification). */
    private void seekForward() {
        seekBy(15000);
    }

    private void seekBy(int deltaMillis) {
        if (playerController == null || !(isActive() || playbackState == PlaybackState.PAUSED)) {
            return;
        }
        int duration = isCastPlaying2() ? getTrackDuration() : playerController.getDuration();
        int target = Math.max(0, (isCastPlaying2() ? getPlaybackPosition() : playerController.getCurrentPosition()) + deltaMillis);
        if (duration > 0) {
            target = Math.min(target, duration);
        }
        if (isCastPlaying2()) {
            seekCastTo(target);
        } else {
            playerController.seekTo(target);
        }
    }

    /** Closes the player: playback stops, the notification goes and the service ends. */
    public void stopPlayerService() {
        stopPlayback();
        stopLiveRadioUpdater();
        stopForeground(true);
        updateWidget(true);
        for (PlayerListener listener : listeners) {
            try {
                listener.onServiceStopped();
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
        stopSelf();
    }

    /** The play state the screens show: a broadcast and the widget. */
    public void notifyPlayerState(int state) {
        AppLogger.logNotice("notifyPlayerState :: " + state);
        sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
        updateWidget();
    }

    /** A new track starts: its two-minute mark is counted afresh. */
    public void reportSongStart(Track track) {
        if (track != null && track.getId() != reportedTrackId) {
            reportedTrackId = track.getId();
            songPlayReported = false;
            trackStartTime = System.currentTimeMillis();
        }
    }

    /** The playing track reached two minutes: it counts as played, once. */
    public void reportSongStart() {
        Track track = getCurrentTrack();
        if (track == null || songPlayReported || track.getId() != reportedTrackId) {
            return;
        }
        songPlayReported = true;
        AppboyEvents.logTrackEvent(getApplicationContext(), AppboyEvents.PLAYED_SONG_ONLINE, track);
    }

    /** A track the player bar saw start in a radio: the service loads its details. */
    public void onTrackStarted(Track track) {
        if (track != null) {
            loadTrackSource(track);
        }
    }

    /** Restores the queue kept in the preferences, at its saved track for music. */
    private void loadSavedQueue() {
        PlayQueue queue = dataManager.getStoredPlayingQueue(playerSettings);
        if (queue == null) {
            queue = new PlayQueue(null, 0, this);
        }
        if (playMode == PlayerMode.MUSIC) {
            int trackIndex = playerSettings.getCurrentTrackIndex();
            if (trackIndex < queue.size()) {
                queue.setCurrentIndex(trackIndex);
            }
        }
        playQueue = queue;
        currentTrack = playQueue.getCurrentTrack();
    }

    /** The engine made by the music service gets this service's listeners; casting is joined. */
    private void setupPlayer() {
        playbackState = PlaybackState.IDLE;
        attachCastListeners();
        registerCastListener();
    }

    /** The service is ready: a player bar that started before it connects now. */
    private void onServiceReady() {
        isRunning = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                HomeActivity home = HomeActivity.instance;
                if (home != null && home.getPlayerBarFragment() != null
                        && !home.getPlayerBarFragment().isServiceConnected()) {
                    home.getPlayerBarFragment().onServiceConnected(null, null);
                }
            }
        });
    }

    /** Plays the queue from its start again after it was played to the end. */
    public void replayQueue() {
        List<Track> tracks = getQueueTracks();
        if (tracks == null || tracks.isEmpty()) {
            return;
        }
        stopPlayback();
        playQueue = new PlayQueue(tracks, 0, this);
        playTrack();
    }

    /** Loads and plays the current track again. */
    public void replayTrack() {
        stopPlayback();
        playTrack();
    }

    /** The interstitial shown in place of a track closed: the track goes on. */
    public void resumeAfterAd() {
        if (adPlaying2) {
            onResult(null);
        }
    }

    /** Resumes what the video paused. */
    public void resumePlayback() {
        if (playbackState == PlaybackState.PAUSED) {
            playTrack();
        } else if (playerController != null) {
            playerController.resumeAfterError();
        }
    }

    /** Makes the given queued track current; a track not in the queue only becomes current. */
    public void setCurrentTrack(Track track) {
        if (track == null) {
            return;
        }
        currentTrack = track;
        if (playQueue != null) {
            int index = playQueue.getTrackList().indexOf(track);
            if (index >= 0) {
                playQueue.setCurrentIndex(index);
            }
        }
    }

    /** Where the request held back while the ad plays came from. */
    public void setPendingSource(String sourceName, String sourceSection) {
        pendingSource = sourceName;
        pendingSection = sourceSection;
    }

    /** Stops what plays and empties the queues, then tells the caller it may fill a new one. */
    public void prepareNewQueue(LoadCallback callback) {
        pendingCallback = callback;
        stopPlayback();
        stopLiveRadio();
        clearQueue3();
        if (callback != null) {
            callback.onStopped();
        }
    }

    /**
     * The tracks become the music queue at {@code index}, here and in the media session; the
     * callback hears when the session took them.
     */
    public void updateQueue(List<Track> tracks, int index, LoadCallback callback) {
        if (playMode != PlayerMode.MUSIC) {
            stopLiveRadioUpdater();
            playMode = PlayerMode.MUSIC;
        }
        playQueue = new PlayQueue(tracks, index, this);
        nextQueue = null;
        inCall = false;
        currentTrack = playQueue.getCurrentTrack();
        sendQueueToCast(tracks);
        appendToQueue(tracks, callback);
    }

    /** Plays the queue (set by {@link #updateQueue}) from {@code index}. */
    public void playFromIndex(List<Track> tracks, int index) {
        if (playQueue == null || playQueue.size() == 0) {
            playQueue = new PlayQueue(tracks, index, this);
        }
        stopPlayback();
        playQueue.setCurrentIndex(index);
        currentTrack = playQueue.getCurrentTrack();
        playTrack();
        sendBroadcast(new Intent("action_add_to_queue_song"));
    }

    /** A radio or discovery station starts with these tracks. */
    public void playStation(List<Track> tracks, PlayerMode mode) {
        if (mode == PlayerMode.DISCOVERY_MUSIC) {
            playDiscoverySongs(tracks, mode);
        } else {
            playRadio(tracks, mode);
        }
    }

    /** With repeat one the cast device's queue is built again around the current track. */
    private void refreshCastQueue(MediaStatus status, List<MediaQueueItem> items) {
        removeNextAudioItems(status, items);
        queueCastTrack(getCurrentTrack());
    }

    /** Resets what a video held back: its pending intent, and the home's video state. */
    public static void resetVideoState() {
        clearCastIntent();
        HomeActivity home = HomeActivity.instance;
        if (home != null) {
            home.setVideoPlaying(false);
        }
    }

    /** Runs the service's work in order on its own thread. */
    private static class BackgroundThread extends android.os.HandlerThread {
        BackgroundThread() {
            super("PlayerService");
        }
    }

    /** Posts player work to the main thread. */
    private static class PlayerHandler extends Handler {
        PlayerHandler() {
            super(android.os.Looper.getMainLooper());
        }
    }

    /** Handles the service's messages on the main thread. */
    private static class ServiceHandler extends Handler {
        ServiceHandler() {
            super(android.os.Looper.getMainLooper());
        }
    }

    /**
     * Hands the load tasks' messages to the loading handler (see {@link LoaderResultHandler}),
     * under the handler's own message codes.
     */
    private static class ForwardingHandler extends Handler {
        private final LoaderResultHandler target;

        ForwardingHandler(PlayerService service) {
            super(android.os.Looper.getMainLooper());
            target = new LoaderResultHandler(service);
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }

    /** Reports the playing track's progress to the progress listeners until stopped. */
    private class ProgressUpdater implements Runnable {
        boolean stopped = false;

        void setStopped(boolean stopped) {
            this.stopped = stopped;
            mainHandler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (stopped) {
                return;
            }
            int duration = getTrackDuration();
            int position = getPlaybackPosition();
            if (duration > 0) {
                int progress = (int) ((long) position * 100 / duration);
                String label = AppUtils2.formatDuration(position / 1000) + " / ";
                for (PlayerLoadListener listener : loadListeners) {
                    listener.onLoadResult(progress, label);
                }
            }
            mainHandler.postDelayed(this, 1000L);
        }
    }

    /** A task that runs once after a delay. */
    private class DelayedTask implements Runnable {
        private final Runnable task;

        DelayedTask(Runnable task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.run();
        }
    }

    /** "Forward 15 seconds" from the notification. */
    private class ForwardReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            seekForward();
        }
    }

    /** "Back 15 seconds" from the notification. */
    private class RewindReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            seekBackward();
        }
    }

    /** Play or pause asked for from outside the app (a widget, a headset button). */
    private class PlayerActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isActive()) {
                pausePlayback();
            } else {
                playTrack();
            }
        }
    }

    /** A playback event from another screen: the player state is shown again. */
    private class PlaybackEventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPlayerState();
        }
    }

    /** The app is closing: the player closes with it. */
    private class GlobalBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            stopPlayerService();
        }
    }

    /** The player's own broadcasts: the state it shows is brought up to date. */
    private class PlayerBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshPlayerState();
        }
    }

    /** Next asked for from outside the app. */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasNext()) {
                nextTrack();
                playTrack();
            }
        }
    }

    /** Stop asked for from outside the app. */
    private class CommandReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            pausePlayback();
        }
    }

    /** Previous asked for from outside the app. */
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (hasPrevious()) {
                previousTrack();
                playTrack();
            }
        }
    }

    /** Told when the player starts, pauses or stops. */
    public interface PlayerStateListener {
        void onPlayStateChanged(PlaybackState state);
    }
}
