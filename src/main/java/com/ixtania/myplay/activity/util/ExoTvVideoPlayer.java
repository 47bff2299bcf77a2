/*
 * Plays a TV video stream through ExoPlayer inside a LinearTvActivity and mirrors its state into a
 * media session. initialize must run first: it stores the activity, builds the user agent and a
 * bandwidth-metered data source factory, and wires the player view and its touch handling.
 * preparePlayer then releases any old player, builds a new one, and prepares an HLS or progressive
 * source for the path. Player state callbacks drive the activity's progress, controls and play
 * tracking and publish PlaybackStateCompat through updatePlaybackState. savedPosition carries the
 * position in ms across player releases.
 */
package com.ixtania.myplay.activity.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.Util;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.ui.LinearTvActivity;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;

import com.google.android.exoplayer2.util.EventLogger;

public class ExoTvVideoPlayer
        implements SurfaceHolder.Callback,
        com.google.android.exoplayer2.Player.EventListener {
    /**
     * One cookie store for all instances; initViews makes it the process-wide default
     * CookieHandler, which java.net HTTP connections consult.
     */
    private static final CookieManager cookieManager = new CookieManager();

    /**
     * Created lazily by getBandwidthMeter and set to null when playback ends; the data source
     * factory built in initialize is not rebuilt afterwards.
     */
    private com.google.android.exoplayer2.upstream.DefaultBandwidthMeter bandwidthMeter;
    private DataSource.Factory dataSourceFactory;
    /**
     * Null until preparePlayer builds it and again after releasePlayer, so methods check it first;
     * getDuration relies on its catch instead.
     */
    public SimpleExoPlayer player;
    /**
     * preparePlayer replaces this for every new player, while the EventLogger keeps the selector
     * created in initialize.
     */
    private MappingTrackSelector trackSelector;
    /**
     * Set before preparing and on every player error; cleared only once a media source is handed
     * to the player, so an empty path leaves it true.
     */
    private boolean pendingPrepare;
    private MusicService.PlaybackListener mediaSessionHolder;
    /**
     * initViews overwrites both with the view found in the layout, so they end up as the same
     * view.
     */
    public StyledPlayerView playerView, videoPlayerView;

    static {
        // ACCEPT_ORIGINAL_SERVER keeps only cookies whose domain matches the host that sent them.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    public ExoTvVideoPlayer(MusicService.PlaybackListener mediaSessionHolder) {
        this.mediaSessionHolder = mediaSessionHolder;
    }

    /**
     * Must be set before the HTTP factory is built, because that factory reads it at construction.
     */
    String userAgent;
    private MediaController mediaController;
    /**
     * The last path given to preparePlayer; sourceErrorRunnable and reloadCurrentVideo prepare it
     * again.
     */
    String videoPath;
    /**
     * Built in initialize and added as an analytics listener to each player preparePlayer creates.
     */
    EventLogger eventListener;

    /**
     * With true the factories report transfers to the shared meter; with false they get null.
     */
    private DataSource.Factory buildDataSourceFactory(boolean useBandwidthMeter) {
        return createDataSourceFactory(useBandwidthMeter ? getBandwidthMeter() : null);
    }

    /**
     * Infers the type from overrideExtension with a dot prepended, else from the URI's last path
     * segment. A path ending in "live.m3u8" gives an HlsMediaSource, "clip.mp4" gives a
     * progressive source with the default extractors, and a DASH type throws
     * IllegalStateException.
     */
    private com.google.android.exoplayer2.source.MediaSource buildMediaSource(
            Uri uri, String overrideExtension) {
        // preparePlayer always passes null, so only the URI's last segment decides.
        @C.ContentType
        int type = Util.inferContentType(!TextUtils.isEmpty(overrideExtension) ? "." +
                overrideExtension : uri.getLastPathSegment());
        switch (type) {
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            case C.TYPE_OTHER:
                ProgressiveMediaSource.Factory v_factory = new ProgressiveMediaSource.Factory
                        (dataSourceFactory, new DefaultExtractorsFactory());
                return v_factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * The same activity as linearTvActivity; it is the Context for the player, data sources and
     * media controller, and its isPaused flag is read on ready.
     */
    LinearTvActivity tvActivity;

    /**
     * Search, media-id play, rating and skip actions are in every set. PAUSED adds PLAY and STOP,
     * PLAYING adds SEEK_TO, PAUSE and STOP, STOPPED adds PLAY and PAUSE, and any other state gets
     * PLAY_PAUSE, PLAY, PAUSE and STOP.
     */
    public static long getPlaybackActions(int v_state) {
        switch (v_state) {
            case PlaybackStateCompat.STATE_STOPPED:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SET_RATING | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE;
            case PlaybackStateCompat.STATE_PAUSED:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SET_RATING | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_STOP;
            case PlaybackStateCompat.STATE_PLAYING:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SEEK_TO | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PAUSE | PlaybackStateCompat.ACTION_STOP;
            default:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP;
        }
    }

    private DefaultBandwidthMeter getBandwidthMeter() {
        if (bandwidthMeter == null) {
            bandwidthMeter = new DefaultBandwidthMeter();
        }
        return bandwidthMeter;
    }

    /**
     * preparePlayer calls this for every new player; initialize calls it once for the EventLogger.
     */
    private DefaultTrackSelector createTrackSelector() {
        AdaptiveTrackSelection.Factory factory = new AdaptiveTrackSelection.Factory(AdaptiveTrackSelection.DEFAULT_MIN_DURATION_FOR_QUALITY_INCREASE_MS, AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, AdaptiveTrackSelection.DEFAULT_MAX_DURATION_FOR_QUALITY_DECREASE_MS, AdaptiveTrackSelection.DEFAULT_BANDWIDTH_FRACTION, 0.75f, Clock.DEFAULT);
        DefaultTrackSelector tempTracSelector = new DefaultTrackSelector(factory);

        return tempTracSelector;
    }

    /**
     * Finds the player view under the given parent and stores it in both view fields, replacing
     * what initialize set. It then sets up touch handling, anchors a MediaController to the root
     * view, and installs the shared cookie manager unless it is already the default.
     */
    private void initViews(View parent_view) {
        View view = parent_view.findViewById(R.id.root);
        videoPlayerView = playerView = (StyledPlayerView) parent_view.findViewById(R.id.videoview_video_surface_view);
        TextView logTextView = (TextView) parent_view.findViewById(R.id.debug_text_view);
        setupPlayerView();
        mediaController = new MediaController(tvActivity);
        mediaController.setAnchorView(view);
        CookieHandler currentHandler = CookieHandler.getDefault();
        if (currentHandler != cookieManager) {
            CookieHandler.setDefault(cookieManager);
        }
    }

    /**
     * Cleared for 100 ms after each handled touch; enableTouchRunnable sets it back.
     */
    boolean touchEnabled = true;
    LinearTvActivity linearTvActivity;
    Runnable enableTouchRunnable = new Runnable() {
        @Override
        public void run() {
            touchEnabled = true;
        }
    };

    /**
     * On a first initialize the player is still null, so preparePlayer attaches it later. The
     * built-in controller stays off because the touch listener toggles the activity's controls
     * instead.
     */
    private void setupPlayerView() {
        if (player != null) {
            playerView.setPlayer(player);
            player.setVideoSurfaceView((SurfaceView) playerView.getVideoSurfaceView());
        }
        playerView.setUseController(false);
        playerView.invalidate();
        // If the play/pause button is visible, a touch hides the controls; otherwise it shows them
        // and restarts the hide timer. Both return paths give false, so the touch is never
        // consumed here.
        playerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Read before the controls change, so the check below uses the state from before
                // this touch.
                boolean isProgressHidden = linearTvActivity.isProgressHidden();
                // Touches are ignored for a short moment after each handled one
                if (touchEnabled) {
                    if (linearTvActivity.playPauseButton.getVisibility() == View.VISIBLE) {
                        linearTvActivity.updateControlsVisibility(false);
                        touchEnabled = false;
                        uiHandler.postDelayed(enableTouchRunnable, 100);
                    } else {
                        touchEnabled = false;
                        uiHandler.postDelayed(enableTouchRunnable, 100);
                        linearTvActivity.updateControlsVisibility(true);
                        linearTvActivity.restartHideTimer();
                    }
                    // While progress shows, the play/pause button is hidden again even if the
                    // controls were just revealed.
                    if (!isProgressHidden)
                        if (linearTvActivity.playPauseButton != null)
                            linearTvActivity.setPlayPauseVisibility(View.INVISIBLE);
                } else {
                    return false;
                }
                return false;
            }
        });
    }

    /**
     * The wrapper opens non-HTTP URIs too, and both layers get the same meter; tvActivity must
     * already be set.
     */
    DataSource.Factory createDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(tvActivity,
                bandwidthMeter,
                createHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * 60000 ms connect and read timeouts; the final true allows redirects between HTTP and HTTPS.
     */
    HttpDataSource.Factory createHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        HttpDataSource.Factory factory;
        factory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter, 60000, 60000, true);
        return factory;
    }

    /**
     * Position in ms that the next preparePlayer seeks to; updated on pause and release, zeroed
     * when a reset is requested.
     */
    long savedPosition = 0;
    /**
     * Bound to the looper of the constructing thread; it runs the touch re-enable and the delayed
     * source retry.
     */
    Handler uiHandler = new Handler();

    /**
     * Only pauses: it saves the position, clears playWhenReady if set, and reports STATE_PAUSED
     * even when already paused.
     */
    public void togglePlayPause() {
        if (player != null) {
            savedPosition = player.getCurrentPosition();
            if (player.getPlayWhenReady())
                player.setPlayWhenReady(!player.getPlayWhenReady());
            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
        }
    }

    /**
     * Always replaces the player: a pending retry is cancelled, the old player is released, and a
     * new one gets a fresh track selector and an allocator that trims on reset and hands out 64
     * KiB segments. The source is prepared only for a non-empty path; otherwise the player stays
     * idle.
     */
    public void preparePlayer(String videoPath, boolean resetPosition) {
        uiHandler.removeCallbacks(sourceErrorRunnable);
        this.videoPath = videoPath;
        AppLogger.logInfo("exoPreparePlayer", "exoPreparePlayer: VideoPath:" + videoPath);
        // Releasing stores the old position in savedPosition, which the reset below may then zero.
        releasePlayer();
        if (resetPosition) {
            savedPosition = 0;
        }
        trackSelector = createTrackSelector();
        DefaultAllocator allocator = new DefaultAllocator(true, 65536);
        DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).build();
        player = new SimpleExoPlayer.Builder(tvActivity).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
        // The event logger that used to be given to each media source now listens on the player.
        player.addAnalyticsListener(eventListener);

        // Removing first keeps this listener from being registered twice.
        player.removeListener(this);
        player.addListener(this);
        player.seekTo(savedPosition);
        playerView.setPlayer(player);
        playerView.setUseController(false);
        pendingPrepare = true;
        // Set before prepare, so playback starts by itself once the player is ready.
        player.setPlayWhenReady(true);
        if (pendingPrepare) {
            if (!TextUtils.isEmpty(videoPath)) {
                final MediaSource mediaSource = buildMediaSource(Uri.parse(videoPath), null);
                player.prepare(mediaSource);
                pendingPrepare = false;
            }
        }


    }

    private Handler eventHandler = new Handler();
    /**
     * The first duration read by getDuration; returned only when a later read throws.
     */
    private int cachedDuration = 0;

    /**
     * Each call reads the player again. If a read throws, such as with no player, it returns the
     * first value read, or 0 if no read ever succeeded.
     */
    public int getDuration() {
        try {
            if (cachedDuration == 0)
                cachedDuration = (int) player.getDuration();
            return (int) player.getDuration();
        } catch (Exception e) {
            return cachedDuration;
        }
    }

    /**
     * Must run before preparePlayer. The activity must be a LinearTvActivity or the casts throw.
     */
    public void initialize(Object playerView, Activity activity, View view) {
        this.playerView = (StyledPlayerView) playerView;
        this.tvActivity = (LinearTvActivity) activity;
        this.linearTvActivity = (LinearTvActivity) activity;
        trackSelector = createTrackSelector();
        eventListener = new EventLogger(trackSelector);

        userAgent = Util.getUserAgent(activity, "ExoPlayerDemo");
        dataSourceFactory = buildDataSourceFactory(true);
        initViews(view);

    }

    public boolean hasPlayer() {
        boolean hasPlayer = false;
        if (player != null) {
            hasPlayer = true;
        }
        return hasPlayer;
    }

    /**
     * Buffering still counts as playing while playWhenReady is true; idle and ended never do.
     */
    public boolean isPlaying() {
        if (player == null)
            return false;
        return (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING) && player.getPlayWhenReady();
    }

    /**
     * Posted by onPlayerError; it prepares the same path again from position 0.
     */
    Runnable sourceErrorRunnable = new Runnable() {
        @Override
        public void run() {
            AppLogger.logInfo("ExoTvVideoPlayer", "RunnableWhenSourceError Called");
            preparePlayer(videoPath, true);
        }
    };

    /** Goes on playing what {@link #togglePlayPause} paused. */
    public void resume() {
        if (player != null) {
            player.setPlayWhenReady(true);
            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
        }
    }

    /** Where the stream is, in ms; with no player, where it was when last paused or released. */
    public int getCurrentPosition() {
        // The int cast holds positions up to 2,147,483,647 ms, about 24.8 days.
        return (int) (player != null ? player.getCurrentPosition() : savedPosition);
    }

    /**
     * Forwards to togglePlayPause, so it pauses but never resumes.
     */
    public void onPlayPauseRequested() {
        togglePlayPause();
    }


    /**
     * Buffering shows progress and hides controls, ended and idle report STATE_STOPPED, and ready
     * hides progress and shows the video. When not paused, ready also starts tracking and reports
     * STATE_PLAYING.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // On end the view is set to MATCH_PARENT (-1) both ways before onVideoPrepared(null); the
        // switch below then reports STATE_STOPPED.
        if (playbackState == Player.STATE_ENDED) {
            bandwidthMeter = null;
            playerView.getLayoutParams().height = -1;
            playerView.getLayoutParams().width = -1;
            linearTvActivity.onVideoPrepared(null);
        }
        String stateString = "playWhenReady=" + playWhenReady + ", playbackState=";
        AppLogger.logInfo("ExoPlayerState", "ExoPlayerState1:" + stateString);
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                linearTvActivity.setProgressVisibility(View.VISIBLE);
                linearTvActivity.updateControlsVisibility(false);
                stateString += "buffering";
                break;
            case Player.STATE_ENDED:
                stateString += "ended";
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                break;
            case Player.STATE_IDLE:
                stateString += "idle";
                updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                break;
            case Player.STATE_READY:
                // A stream that becomes ready while the activity is paused is paused too.
                boolean isPaused = false;
                if (tvActivity != null) {
                    isPaused = tvActivity.isPaused;
                } else {
                    isPaused = false;
                }
                if (isPaused) {
                    if (playWhenReady)
                        togglePlayPause();
                    linearTvActivity.onPlaybackStopped();
                    linearTvActivity.setVideoVisible(true);
                    linearTvActivity.setRepeatFlag(false);
                    linearTvActivity.setProgressVisibility(View.GONE);
                    linearTvActivity.onLayoutChanged();
                    linearTvActivity.updatePlayPauseIcon(false, false);

                } else {

                    linearTvActivity.onPlaybackStopped();
                    linearTvActivity.setVideoVisible(true);
                    linearTvActivity.setRepeatFlag(false);
                    linearTvActivity.setProgressVisibility(View.GONE);
                    linearTvActivity.onLayoutChanged();
                    linearTvActivity.updatePlayPauseIcon(false, false);
                    if (player != null) {
                        // With 60000 ms duration at position 59500, 500 ms remain, so the activity
                        // is told the video finished; the next check can still report
                        // STATE_PLAYING.
                        if (getDuration() - player.getCurrentPosition() < 1000 && isPlaying()) {
                            linearTvActivity.onVideoPrepared(null);
                            updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
                        }
                        if (isPlaying()) {
                            linearTvActivity.startPlayTracking();
                            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                        }
                    }
                    // Runs on each STATE_READY callback while not paused, including after a
                    // rebuffer.
                    linearTvActivity.onPlaybackPrepared();
                }
                stateString += "ready";
                break;
            default:
                stateString += "unknown";
                break;
        }
        if (player != null)
            stateString += " :: " + player.getCurrentPosition() + " ::: " + isPlaying();
        AppLogger.logInfo("ExoPlayerState", "ExoPlayerState:" + stateString);
    }

    /**
     * The surface holder callbacks are left empty.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    public void redrawView() {
        playerView.invalidate();
    }

    /**
     * Keeps the position so a later preparePlayer without a reset resumes there; nulling the field
     * makes the other methods see no player.
     */
    public void releasePlayer() {
        uiHandler.removeCallbacks(sourceErrorRunnable);
        if (player != null) {
            savedPosition = player.getCurrentPosition();
            player.release();
            player = null;
        }
    }

    /**
     * With no player the seek is dropped, and savedPosition is not changed.
     */
    public void seekTo(long v_position) {
        if (player != null) {
            player.seekTo(v_position);
        }
    }

    /**
     * The callbacks from here through onTimelineChanged are left empty.
     */
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onSeekProcessed() {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
    }

    /**
     * Only a source error caused by BehindLiveWindowException, with a known path, schedules a
     * retry. Removing first leaves one retry, 1000 ms after the last such error. Every error,
     * retried or not, sets pendingPrepare.
     */
    @Override
    public void onPlayerError(ExoPlaybackException e) {
        if (e.type == ExoPlaybackException.TYPE_SOURCE && e.getSourceException() instanceof BehindLiveWindowException && !TextUtils.isEmpty(videoPath)) {
            uiHandler.removeCallbacks(sourceErrorRunnable);
            uiHandler.postDelayed(sourceErrorRunnable, 1000);
        }
        pendingPrepare = true;
    }

    /**
     * resetPosition is true, so the reload starts from position 0.
     */
    public void reloadCurrentVideo() {
        preparePlayer(videoPath, true);
    }

    /**
     * Publishes the player's position (0 with no player) at speed 1, stamped with elapsed
     * realtime. Exceptions, such as a null session holder, are reported instead of thrown.
     */
    public void updatePlaybackState(int state) {
        try {
            long position = player == null ? 0 : player.getCurrentPosition();
            PlaybackStateCompat.Builder stateBuilder = new PlaybackStateCompat.Builder().setActions(getPlaybackActions(state)).setState(state, position, 1, SystemClock.elapsedRealtime());
            mediaSessionHolder.setPlaybackState(stateBuilder.build());
        } catch (Exception v_ex) {
            AppLogger.reportException(v_ex);
        }
    }
}
