package com.ixtania.myplay.activity.player;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Podcast;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import java.io.Serializable;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import org.json.JSONObject;

public class PlayerService extends MusicService implements ItemAcceptor, ObjectCallback, BufferingCallbacks, CastCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {

    private Context context;
    private static int playCount;
    private static boolean adPlaying;
    public static Intent castIntent = null;
    public Discover discover;
    private volatile Track currentTrack;
    private DataManager dataManager;
    private com.tritondigital.ads.b_2 adManager;
    private com.tritondigital.ads.d_2 adRequest;
    private Object castCallback;
    static Bundle adBundle = null;
    UserPreferences playerSettings;
    private CountDownReceiver countDownReceiver;
    private CloseAppReceiver closeAppReceiver;
    private AudioNoisyReceiver audioNoisyReceiver;
    private PlayFavoriteReceiver favoriteReceiver;
    private ForwardReceiver forwardReceiver;
    private RewindReceiver rewindReceiver;
    private int bufferingPercent;
    private Intent pendingIntent = null;
    private boolean hasError = false;
    public boolean initialized = false;
    private boolean castEnabled;

    private Set<PlayerListener> listeners = new HashSet<PlayerListener>();
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    private volatile RepeatMode repeatMode = RepeatMode.OFF;
    private boolean inCall = false;
    private PlayQueue playQueue = null;
    private volatile boolean cancelled = false;

    private PlayerBarFragment playerBar = null;

    private boolean adPlaying2 = false;

    private int retryCount3 = 0;

    private LoadingHandler messageHandler;

    private ActiveSession activeSession = null;

    private boolean loadFailed = false;
    public class LoadState {
        public boolean isDefault = false;
        public String label;
    }

    private boolean adDismissed = false;

    private boolean pausedFromVideo = false;

    public long lastPlayedTime = -1L;

    boolean castActive = false;

    int cachedPosition = 0;

    private HashMap<String, PlayerService.LoadState> lyricsCache = new HashMap<String, LoadState>();

    private LyricsFetchThread timerThread = null;

    public LyricsCallback lyricsCallback;

    private String adSlotId = null;

    private String adContext = null;

    public interface LiveStationListener {
        public void onLiveStationLoaded(LiveStationDetails details);
    }

    private class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                if (MusicService.playerService != null && playerService.isActive()) {
                    if (!MusicService.playerService.isCastPlaying()) {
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

    @Override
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
            logPlaybackError(-1, -1, position);
        } else {
            logPlaybackError(0, what, position);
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
                PlayerBarFragment.restoreRadioId(radioId);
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
                data = getRemoteMediaClient().h().Z().Z();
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
                if (!TextUtils.isEmpty(details.getAlbumId())) {
                    if (TextUtils.isEmpty(this.getCurrentTrack().getAlbumId())) {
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
        if (this.getCurrentTrack().getId() == details.getId()) {
            if (!TextUtils.isEmpty(details.getAlbumId())) {
                if (TextUtils.isEmpty(this.getCurrentTrack().getAlbumId())) {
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
                long mediaPosition = this.getRemoteMediaClient().g();

                // A remote position at or past the media length falls through to the local player
                // position.
                if (mediaPosition < getRemoteMediaClient().p()) {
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
                    dataManager.startBackgroundTask(this, currentTrack.getId() + "", PlayerBarFragment.adSlotPrimary, this);
                } else {
                    dataManager.startBackgroundTask(this, currentTrack.getId() + "", PlayerBarFragment.adSlotSecondary, this);
                }
            }
        }

    }

    boolean pendingClearPlaybackStateForAD = false;
    private List<Track> pendingQueue = null;
    private PlayerMode pendingPlayMode = null;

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
                dataManager.fetchTrackVideo(track, String.valueOf(1), String.valueOf(1), buildTrackIdList(), PlayerService.this);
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
        playerSettings = dataManager.getUserPreferences();
        ImageLoader.initialize(getApplicationContext());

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

        closeAppReceiver = new CloseAppReceiver();
        IntentFilter closeAppFilter = new IntentFilter("action_close_app");
        registerReceiver(closeAppReceiver, closeAppFilter);

        favoriteReceiver = new PlayFavoriteReceiver();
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

    public enum PlayerError implements Serializable {
        NO_CONNECTIVITY(1), SERVER_ERROR(2), DATA_ERROR(3), TRACK_SKIPPED(4);

        private final int id;

        PlayerError(int id) {

            this.id = id;

        }

        /**
         * Any unknown id maps to DATA_ERROR rather than failing.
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

            return this.id;

        }

    }

    public enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

    public interface PlayerListener {
        void onPlayStarted();

        void onCurrentTrackChanged(Track track);

        void onTrackStarted(Track track);

        void onTrackCompleted(Track track);

        void onPlaybackError(PlayerError error);

        void onTrackProgress(Track track, int durationInMilis);

        void onTrackPrepared(Track track);

        void onAdStarted();

        void onAdFinished();

        void onAdEvent(ActiveSession session);
    }

    public interface LyricsCallback {
        void onFailed(String lyricsFileContent);

        void onLoaded(String mediaId, LoadState state, long playerPositionInMillis);
    }

    private class LiveRadioTask extends LoadTask {
        boolean cancelled = false;

        public LiveRadioTask(Handler handler, Track track) {
            super(handler, track);
        }

        public void cancel() {
            cancelled = true;
        }

        /**
         * The task records itself as the live loader, then checks for interruption or cancel
         * between each step, sending message 5 to abandon the load.
         */
        @Override
        public void run() {
            // saving the current load task
            PlayerService.this.liveRadioLoader = this;

            sendCheckedMessage(1);

            // If the load thread has been interrupted, then the task should be
            // abandoned. Otherwise, go on.
            if (Thread.currentThread().isInterrupted() || cancelled == true) {
                sendCheckedMessage(5);
                return;
            }

            sendCheckedMessage(2);

            if (Thread.currentThread().isInterrupted() || cancelled == true) {
                sendCheckedMessage(5);
                return;
            }

            String uri = track.getStreamUrl();
            // An empty stream URL ends the task with DATA_ERROR before any playback starts.
            if (!TextUtils.isEmpty(uri)) {
                AppLogger.logDebug("PlayerService", "Playing Live Radio URL: " + uri);
            } else {
                AppLogger.logDebug("PlayerService", "No loading uri for media item: " + track.getId());
                sendErrorMessage(PlayerError.DATA_ERROR);
                return;
            }

            if (Thread.currentThread().isInterrupted() || cancelled == true) {
                sendCheckedMessage(5);
                return;
            }

            playLiveStream(this, uri);
        }

    }

    private Track autoPlayTrack = null;

}
