package com.ixtania.myplay.activity.player;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;
import android.text.TextUtils;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.callbacks.ServiceCallback;
import com.ixtania.myplay.activity.data.audiocaching.CacheInfo;
import com.ixtania.myplay.activity.data.audiocaching.CacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.GsonProvider;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.PlaySource;
import com.ixtania.myplay.activity.util.PlaybackEventListener;
import com.ixtania.myplay.activity.util.PlaybackListener;
import com.ixtania.myplay.activity.util.PlaybackStatusListener;
import com.ixtania.myplay.activity.util.Utils;
import com.ixtania.myplay.activity.util.LanguageConfig.PlaybackType;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.cast.CastController;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Service running the player.
 */
public class PlayerService extends MusicService implements PlaybackListener, PlaybackEventListener, PlaybackStatusListener,
        CastCallback, ServiceCallback, com.tritondigital.ads.b_2.a_2 {


    public static Intent castIntent = null;


    private Context context;

    private Object castCallback;

    public static final Object lock = new Object();

    private static final class CountDownReceiver extends BroadcastReceiver {
        /**
         * The weak reference keeps a registered receiver from holding a stopped service in memory;
         * a cleared reference makes the broadcast do nothing.
         */
        private final WeakReference<PlayerService> serviceRef;

        CountDownReceiver(final PlayerService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            // An intent with no action would throw here, because getAction is dereferenced before
            // the check.
            if (action.equalsIgnoreCase("com.ixtania.myplay.activity.intent.action.count_down_finished")) {
                final PlayerService service = this.serviceRef.get();
                if (service != null) {
                    // If the sleep countdown ends while playing, playback pauses now; if the
                    // player is only initialized or prepared, the flag is set so the pause can
                    // happen later.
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
     * Pauses local playback when the audio output is about to become noisy,
     * unless the track is playing on a cast device.
     */
    private class AudioNoisyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                if (playerService != null && playerService.isActive()) {

                    if (!playerService.isCastPlaying()) {
                        Logger.logDebug("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");

                        pausePlayback();
                        sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        Logger.logDebug("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }

                }
            }
        }
    }

    private volatile PlaybackState playbackState;

    private ServiceReceiver serviceReceiver;

    private volatile Track currentTrack;


    UserPreferences playerSettings;

    private LoadingHandler loadingHandler;

    public Track nextTrack;

    public interface LiveStationListener {
        void onLiveStationLoaded(LiveStationDetails mediaItem);
    }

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


    private boolean hasError = false;

    /**
     * Represents the internal playback's state.
     */
    public enum PlaybackState {
        IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
    }


    private static int playCount = 0;


    private volatile PlayerMode playMode = PlayerMode.MUSIC;


    private int adSkipCount = 0;
    private boolean gaEventPending = false;

    private Track adTrack = null;
    public Handler mainHandler = new Handler();

    private boolean adDismissed = false;

    private Object castSession;

    private ContentPingIxtania contentPing = null;
    private int lastPlayedSecond = -1, currentSecond = -1;
    private int retryCount = 0;


    Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            try {
                // The update reschedules itself after each report; an exception stops the chain,
                // because the reschedule is skipped.
                reportPlayback();
                schedulePositionUpdate();
            } catch (Exception e) {
                Logger.reportException(e);
            }
        }

    };

    public long lastContentId = -1;


    boolean castActive = false;
    int castDuration = 0;
    int cachedPosition = 0;
    boolean cachePlaying = false;

    boolean castListenerAdded;

    private CastController castController;


    private PlayerMode pendingPlayMode = null;
    private List<Track> pendingQueue = null;
    private String adSlotId = null;
    private String adContext = null;


    private void playCurrentTrack() {
        scheduleLogging(false, getActiveTrack());
    }



    private void startCastPlayback() {
        HomeActivity baseActivity = HomeActivity.instance;
        if (baseActivity != null) {
            baseActivity.onCastStarting();
        }

        if (castController == null) {
            castController = new CastController();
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
                castController.play(adTrack, false);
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
        if (Utils.isCastEnabled(context)) {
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
        if (!Utils.isCastEnabled(context)) {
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

    private void setupCastPlayback(CastController playback, boolean shouldPlay, boolean isBuffering) {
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
                    if (isCastConnected() && !castActive) {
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

                        if (CacheManager.getTrackCacheState(context, "" + currentTrack.getId()) == CacheInfo.CacheState.CACHED) {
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

                            String json = GsonProvider.getInstance().getGson(GsonProvider.DEFAULT_TYPE).toJson(contentPing);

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
}
