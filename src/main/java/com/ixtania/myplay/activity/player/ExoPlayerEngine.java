/*
 * Plays one stream URL at a time through a SimpleExoPlayer for the music service and reports
 * playback state and metadata to a SessionStateListener. prepareAndPlay, onPlay, onPause and
 * resumeIfPaused post their player calls onto a Handler, so those calls run on the looper of the
 * thread that built the engine. On first use, initializePlayer builds the player, track selector
 * and data-source factory, and buildMediaSource picks a progressive or HLS source for the URL.
 * playerListener drives the lifecycle: READY publishes metadata with the duration, starts buffer
 * polling and fires the ready callback once; ENDED reports completion and releases the player; an
 * error sets needsPrepare so the next prepareAndPlay rebuilds it. updatePlaybackState turns the
 * current state, position and MusicService.playerService settings into a PlaybackStateCompat with
 * standard and custom actions.
 */
package com.ixtania.myplay.activity.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.google.android.exoplayer2.util.Util;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * A class that implements local media playback using ExoPlayer.
 */
public final class ExoPlayerEngine extends BasePlaybackEngine {

    /**
     * Shared by every engine instance and installed as the JVM-wide default CookieHandler, so
     * HttpURLConnection-based HTTP loads keep cookies across requests and across player rebuilds.
     */
    private static final CookieManager cookieManager;

    static {
        cookieManager = new CookieManager();
        // ACCEPT_ORIGINAL_SERVER stores a cookie only when its domain matches the server that sent
        // it.
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
    }

    private SessionStateListener sessionListener;

    private final Context appContext;
    private SimpleExoPlayer player;

    private ActionCallback readyListener;
    private BufferingCallbacks bufferingListener;
    private ObjectCallback endListener;
    private ItemAcceptor errorListener;


    private MediaMetadataCompat metadata;


    private MappingTrackSelector trackSelector;
    private DefaultDataSourceFactory dataSourceFactory;
    private Handler mainHandler;
    private EventLogger eventLogger;
    private Handler handler;
    /**
     * Set when STOPPED is published; the next prepareAndPlay then treats the source as changed and
     * rebuilds the player even for the same URL.
     */
    private boolean reloadPending;

    /**
     * Last PlaybackStateCompat state passed to updatePlaybackState; getAvailableActions and the
     * republish methods read it.
     */
    private int playbackState;
    /**
     * True only between an onPause that found the player playing and the next resumeIfPaused or
     * prepareAndPlay; resumeIfPaused does nothing unless it is set.
     */
    private boolean pausedTemporarily;
    /**
     * Set by a player error so that prepareAndPlay rebuilds and re-prepares the player even when
     * the URL and player are unchanged.
     */
    private boolean needsPrepare;
    /**
     * A value of -1 means no seek is pending; otherwise updatePlaybackState reports this position
     * until a PLAYING state is published.
     */
    private int pendingSeekPosition = -1;

    /**
     * Position in milliseconds, captured when the player is released or paused; a rebuilt player
     * seeks here unless fromStart is true, and getCurrentPosition returns it while no player
     * exists.
     */
    long savedPosition = 0L;
    /**
     * Lets the ready callback fire only once per prepared player; it is cleared when a new player
     * is built and when playback ends.
     */
    boolean playerReady = false;

    /**
     * Instantiates a new ExoPlayer playback.
     *
     * @param context the context
     */
    public ExoPlayerEngine(
            Context context,
            SessionStateListener sessionListener
    ) {
        super(context);
        this.appContext = context.getApplicationContext();
        this.sessionListener = sessionListener;
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // constructor must run on a thread that has one, and every posted runnable runs there.
        this.handler = new Handler();
        mainHandler = new Handler();
    }

    /**
     * Needs dataSourceFactory, so initializePlayer must have run first; prepareAndPlay passes a
     * null override, so the URL's last path segment decides the type.
     */
    private MediaSource buildMediaSource(Uri uri, String overrideExtension) {
        String lastPathSegment = overrideExtension;
        // The override gets a leading dot so inferContentType sees it as a file name, for example
        // "m3u8" becomes ".m3u8" and maps to TYPE_HLS.
        if (!TextUtils.isEmpty(lastPathSegment)) {
            lastPathSegment = "." + overrideExtension;
        } else {
            lastPathSegment = uri.getLastPathSegment();
        }
        // A URL with no path segment is checked as an empty name, which falls to TYPE_OTHER and so
        // plays as a progressive stream.
        int type = Util.inferContentType(TextUtils.isEmpty(lastPathSegment) ? "" : lastPathSegment);
        switch (type) {
            case C.TYPE_OTHER:
                ProgressiveMediaSource.Factory msSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory, new DefaultExtractorsFactory());
                return msSourceFactory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            case C.TYPE_HLS:
                HlsMediaSource.Factory factory = new HlsMediaSource.Factory(dataSourceFactory);
                return factory.createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(uri));
            // DASH and SmoothStreaming names, such as one ending in ".mpd", reach this branch and
            // throw; prepareAndPlay catches and reports the exception.
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Gets the available actions for the media session.
     *
     * @return the available actions
     */
    private long getAvailableActions() {
        // Car mode gets a smaller action set, and live station radio never offers skipping there.
        if (MusicService.isCarMode(appContext)) {
            long skipActions = PlaybackStateCompat.ACTION_SKIP_TO_NEXT;
            PlayerService service = MusicService.playerService;
            if (service != null && service.getPlayMode() == PlayerMode.LIVE_STATION_RADIO) {
                skipActions = 0L;
            }
            long actions;
            switch (playbackState) {
                case PlaybackStateCompat.STATE_STOPPED:
                    actions = PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY;
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    actions = PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_PLAY;
                    break;
                // Returns early, but skipActions is already part of the mask; for example, playing
                // in MUSIC mode gives STOP, PAUSE, SKIP_TO_NEXT and SEEK_TO, while live radio
                // gives only STOP and PAUSE.
                case PlaybackStateCompat.STATE_PLAYING:
                    actions = PlaybackStateCompat.ACTION_STOP
                            | PlaybackStateCompat.ACTION_PAUSE
                            | skipActions;
                    if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.MUSIC) {
                        actions |= PlaybackStateCompat.ACTION_SEEK_TO;
                    }
                    return actions;
                default:
                    actions = PlaybackStateCompat.ACTION_PLAY_PAUSE
                            | PlaybackStateCompat.ACTION_PLAY
                            | PlaybackStateCompat.ACTION_PAUSE
                            | PlaybackStateCompat.ACTION_STOP;
                    break;
            }
            // For the stopped, paused and default cases, skip-to-next is added here unless live
            // radio cleared it.
            return actions | skipActions;
        }
        // Outside car mode every state offers search, media-id play, rating and both skips; only
        // the play, pause, stop and seek bits change with the state.
        switch (playbackState) {
            case PlaybackStateCompat.STATE_STOPPED:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE;
            case PlaybackStateCompat.STATE_PAUSED:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_STOP;
            case PlaybackStateCompat.STATE_PLAYING:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_SEEK_TO
                        | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP;
            default:
                return PlaybackStateCompat.ACTION_PLAY_FROM_SEARCH
                        | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID
                        | PlaybackStateCompat.ACTION_PLAY_PAUSE
                        | PlaybackStateCompat.ACTION_SET_RATING
                        | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
                        | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
                        | PlaybackStateCompat.ACTION_PLAY
                        | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP;
        }
    }

    private MediaMetadataCompat buildMetadata() {
        try {
            // Returns null when there is no player service or when reading the track fails, for
            // example a null current track; the exception is reported, not thrown.
            if (MusicService.playerService != null) {
                Track track = MusicService.playerService.getCurrentTrack();
                String genreName = track.getGenre();

                // The title and image locals start empty, so both are always taken from the
                // current track.
                String title = "";

                if (TextUtils.isEmpty(title)) {
                    title = track.getTitle();
                }

                String imageUrl = "";
                if (TextUtils.isEmpty(imageUrl)) {
                    imageUrl = track.getImageUrl();
                }

                // This metadata carries no player duration yet; the READY handler later copies it
                // and sets METADATA_KEY_DURATION from the player.
                MediaMetadataCompat mediaMetadata =
                        MediaMetadataFactory.createMetadata((track.getId() + ""),
                                title,
                                "",
                                imageUrl,
                                "Genre",
                                0L,
                                TimeUnit.SECONDS,
                                genreName,
                                -1,
                                "");
                return mediaMetadata;
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
        return null;
    }

    private DefaultTrackSelector createTrackSelector() {
        // Quality rises only with at least 10 s buffered and drops with under 25 s buffered, 25 s
        // is kept after a discard, and only 70% of the bandwidth estimate is used, so an estimate
        // of 1000 kbps is treated as 700 kbps.
        AdaptiveTrackSelection.Factory adaptiveTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(
                        10000,
                        25000,
                        25000,
                        0.7F, /* Fraction to consider as available bandwidth. */
                        0.75f,
                        Clock.DEFAULT
                );
        return new DefaultTrackSelector(adaptiveTrackSelectionFactory);
    }

    /**
     * Wall-clock time at which the last prepare started; the READY and IDLE branches log the time
     * elapsed since then.
     */
    long readyTimeMillis;

    private void initializePlayer() {
        try {
            // The player, track selector and data-source factory are built only when no player
            // exists; later calls reuse them and just re-register the listener.
            if (player == null) {
                // Installing the cookie manager before any HTTP source is built means the first
                // request already keeps cookies.
                if (CookieHandler.getDefault() != cookieManager) {
                    CookieHandler.setDefault(cookieManager);
                }
                playerReady = false;
                int bufferSegmentSize = 64 * 1024;

                // Pooled buffer segments of 64 KiB, that is 65536 bytes; the true flag lets the
                // allocator trim its pool when the player resets.
                DefaultAllocator allocator = new DefaultAllocator(true, bufferSegmentSize);
                DefaultLoadControl loadControl = new DefaultLoadControl.Builder().setAllocator(allocator).build();

                trackSelector = createTrackSelector();
                eventLogger = new EventLogger(trackSelector);

                player = new SimpleExoPlayer.Builder(appContext).setTrackSelector(trackSelector).setLoadControl(loadControl).build();
                player.addAnalyticsListener(eventLogger);

                DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
                // The HTTP factory sends a user agent built from the app name, uses 60000 ms
                // connect and read timeouts, and follows redirects across protocols, for example
                // http to https.
                DefaultHttpDataSourceFactory httpDataSourceFactory =
                        new DefaultHttpDataSourceFactory(
                                Util.getUserAgent(appContext, appContext.getString(R.string.app_name)),
                                bandwidthMeter, 60 * 1000, 60 * 1000, true);
                // DefaultDataSourceFactory serves file, asset and content URIs itself and sends
                // http and https through the HTTP factory, so both local and streamed URLs work.
                dataSourceFactory = new DefaultDataSourceFactory(appContext, bandwidthMeter, httpDataSourceFactory);
            }

            // The listener is removed first and added back on every return path, so repeated calls
            // never register it twice.
            player.removeListener(playerListener);
            // MusicService.playerService must be non-null here; otherwise the exception is caught
            // and reported at the end of this method.
            Track track = MusicService.playerService.getCurrentTrack();
            // Tracks that are missing or excluded from tracking skip building the map below; they
            // only get the listener back.
            if (track == null || track.isExcludedFromTracking()) {
                player.addListener(playerListener);
                return;
            }

            String id = track.getId() + "";
            ContentType coreMetaData = ContentType.track;
            HashMap<String, String> map = new HashMap();
            UserPreferences prefs = UserPreferences.getInstance(appContext.getApplicationContext());

            PlayerMode playerMode = MusicService.playerService.getPlayMode();
            // Live station radio takes its channel fields from nextTrack instead of the current
            // track, and it skips the album, tag, cache and source keys.
            if (playerMode == PlayerMode.LIVE_STATION_RADIO) {
                if (MusicService.playerService.nextTrack != null) {
                    String channel_index = String.valueOf(MusicService.playerService.nextTrack.getId());
                    map.put("channel_index", channel_index);
                    map.put("channel_name", MusicService.playerService.nextTrack.getTitle());
                    map.put("source", MusicService.playerService.nextTrack.getSource());
                }
            } else {
                if (track.getAlbumId() != 0) {
                    map.put("album_id", String.valueOf(track.getAlbumId()));
                }

                try {
                    if (playerMode == PlayerMode.MUSIC) {
                        // The tag's type decides the playlist keys; a tag of any other class is
                        // cast to MediaItem, and a failed cast is reported by the inner catch
                        // while the keys after it are still added.
                        if (track.getTag() instanceof ContentTag) {
                            map.put("user_playlist_name", ((ContentTag) track.getTag()).getName());
                        } else if (track.getTag() instanceof PlaylistCM) {
                            map.put("user_playlist_name", ((PlaylistCM) track.getTag()).getName());
                        } else {
                            MediaItem mediaItem = (MediaItem) track.getTag();
                            if (mediaItem != null && mediaItem.getMediaType() == MediaType.PLAYLIST) {
                                map.put("playlist_id", String.valueOf(mediaItem.getId()));
                                map.put("playlist_name", mediaItem.getTitle());
                            } else if (mediaItem != null && mediaItem.getMediaType() == MediaType.ALBUM && mediaItem.getId() != 0) {
                                map.put("album_id", String.valueOf(mediaItem.getId()));
                            }
                        }
                    } else if (playerMode == PlayerMode.TOP_ARTISTS_RADIO) {
                        MediaItem mediaItem = (MediaItem) track.getTag();
                        if (mediaItem != null) {
                            AppLogger.logNotice("Media type :::::::::::::::::: " + mediaItem.getMediaType());
                            // Old-style artist items are recorded by artist id, and every other
                            // item is recorded as an on-demand radio by id and, when set, by
                            // title.
                            if (mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
                                map.put("artist_id", String.valueOf(mediaItem.getId()));
                            } else {
                                map.put("on_demand_radio_id", String.valueOf(mediaItem.getId()));
                                if (!TextUtils.isEmpty(mediaItem.getTitle())) {
                                    map.put("on_demand_radio_name", mediaItem.getTitle());
                                }
                            }
                        }
                    } else if (playerMode == PlayerMode.DISCOVERY_MUSIC) {
                        // currentDiscover is preferred over discover, and a plain "Discover" type
                        // is used when neither is set.
                        if (MusicService.playerService.currentDiscover != null) {
                            map.put("type", "Discover_hashtag");
                            map.put("name", MusicService.playerService.currentDiscover.getName());
                        } else if (MusicService.playerService.discover != null) {
                            map.put("type", "Discover_hashtag");
                            map.put("name", MusicService.playerService.discover.getName());
                        } else {
                            map.put("type", "Discover");
                        }
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
                // With cache lookup enabled, the cache manager's stored state decides whether the
                // track is cached; otherwise the track's own flag decides.
                if (prefs.isCacheLookupEnabled()) {
                    if (AudioCacheManager2.getTrackCacheState(appContext, track.getId() + "") == AudioCacheHolder.CacheState.CACHED) {
                        map.put("playing_source_type", "cached");
                    }
                } else {
                    // Add playing source if the song is streaming from cache.
                    if (track.isCached()) {
                        map.put("playing_source_type", "cached");
                    }
                }

                // The track source wins, and the alternate source is used only when it is empty;
                // the mode rules below can then override both.
                String source = "";
                if (!TextUtils.isEmpty(track.getSource())) {
                    source = track.getSource();
                }
                if (TextUtils.isEmpty(source)) {
                    if (!TextUtils.isEmpty(track.getAlternateSource())) {
                        source = track.getAlternateSource();
                    }
                }

                if (playerMode == PlayerMode.DISCOVERY_MUSIC) {
                    source = "discovery";
                } else if (playerMode == PlayerMode.TOP_ARTISTS_RADIO) {
                    if (!TextUtils.isEmpty(track.getSource())) {
                        source = track.getSource();
                    } else {
                        source = "on_demand_radio";
                    }
                }

                if (!TextUtils.isEmpty(source)) {
                    map.put("source", source);
                }
            }

            String network_type = AppUtils2.getNetworkType(appContext.getApplicationContext());
            if (!TextUtils.isEmpty(network_type)) {
                map.put("network_type", network_type);
            }

            String user_type = "free";
            if (AudioCacheManager.isSubscribed(appContext)) {
                user_type = "subscribed";
            }
            map.put("user_type", user_type);
            if (!TextUtils.isEmpty(prefs.getHubMean())) {
                map.put("hub_mean", prefs.getHubMean());
            }

            // "free" maps to "fta", "renew" or "new" map to "r", and any other or null hub type
            // adds no key.
            if (prefs.getHubType() != null && prefs.getHubType().equals("free")) {
                map.put("hub_type_active", "fta");
            } else if (prefs.getHubType() != null && (prefs.getHubType().equals("renew") || prefs.getHubType().equals("new"))) {
                map.put("hub_type_active", "r");
            }
            String hun_phone = prefs.getPhoneNumber();
            if (!TextUtils.isEmpty(hun_phone)) {
                map.put("hun_phone", hun_phone);
            }

            AppLogger.logNotice("onPlayerStateChanged :::::::::: Listener");
            player.addListener(playerListener);
            AppLogger.logNotice("onPlayerStateChanged :::::::::: Listener registered");
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }


    private boolean hasPlayer() {
        return player != null;
    }

    private Player.EventListener playerListener = new Player.EventListener() {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {

        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onSeekProcessed() {
        }

        // Polling stops and needsPrepare is set, so the next prepareAndPlay rebuilds the player
        // even for the same URL; the listener gets the player, the error type and 0.
        @Override
        public void onPlayerError(ExoPlaybackException error) {
            stopBufferPolling();
            needsPrepare = true;
            if (errorListener != null) {
                errorListener.accept(player, error.type, 0);
            }
        }


        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            try {
                System.out.println("onPlayerStateChanged :::::::::: " + playbackState);
                // READY also fires after each rebuffer or seek, so the metadata is rebuilt and
                // polling restarts every time, while the block under playerReady runs only once.
                if (playbackState == Player.STATE_READY) {
                    if (player != null) {
                        System.out.println("onPlayerStateChanged :::::::::: " + player.getDuration());
                    }
                    // Copies the current metadata and adds the player's duration, so metadata must
                    // have been set by playMetadata or getMetadata before the player becomes
                    // ready.
                    MediaMetadataCompat.Builder builder = new MediaMetadataCompat.Builder(metadata);
                    if (player != null) {
                        builder.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, player.getDuration());
                    }
                    metadata = builder.build();
                    if (player != null) {
                        sessionListener.onMetadataChanged(metadata, player.getDuration());
                    }
                    startBufferPolling();

                    // The ready callback needs playWhenReady and a registered listener, and it
                    // fires once until playerReady is cleared by a new player or by ENDED.
                    if (playWhenReady && readyListener != null && !playerReady) {
                        boolean isVideoPlaying = false;

                        try {
                            // A pending start on the player service or an open draggable panel in
                            // HomeActivity both count as video playing; if either is true, audio
                            // is paused right after the ready callback.
                            isVideoPlaying = MusicService.playerService.isPendingStart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppLogger.logInfo("IsVideo", "Is VideoPlaying:" + isVideoPlaying);
                        if (!isVideoPlaying) {
                            if (HomeActivity.instance != null) {
                                if (HomeActivity.instance.getDraggablePanel() != null) {
                                    isVideoPlaying = HomeActivity.instance.getDraggablePanel().isDraggableOpened();
                                }
                            }
                        }

                        AppLogger.logInfo("ExoPlayer", " ::::::::::::::; Time2:");

                        AppLogger.logInfo("IsVideo", "Is VideoPlaying:" + isVideoPlaying);

                        long time = Calendar.getInstance().getTimeInMillis();
                        long timeTake = time - readyTimeMillis;
                        // The start time is reset so that a later IDLE log measures from this
                        // ready point instead of from the prepare.
                        readyTimeMillis = Calendar.getInstance().getTimeInMillis();
                        AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Player Ready : " + timeTake);
                        readyListener.onAction(ExoPlayerEngine.this);
                        playerReady = true;
                        if (isVideoPlaying) {
                            if (MusicService.playerService != null) {
                                AppLogger.logInfo("IsVideo", "Is VideoPlaying: Audio Paused");
                                MusicService.playerService.pausePlayback();
                            }
                        }
                    }
                } else if (playbackState == Player.STATE_BUFFERING) {
                    AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Buffering");
                } else if (playbackState == Player.STATE_ENDED) {
                    playerReady = false;
                    sessionListener.onPlaybackCompleted();
                    stopBufferPolling();
                    updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                    mediaUrl = null;
                    AppUtils2.setTrackCompleted(true);
                    if (endListener != null) {
                        endListener.onResult(ExoPlayerEngine.this);
                    }
                    // Releasing here also saves the final position in savedPosition, which a later
                    // rebuild seeks to unless fromStart is true.
                    releasePlayer();

                } else if (playbackState == Player.STATE_IDLE) {
                    long time = Calendar.getInstance().getTimeInMillis();
                    long timeTake = time - readyTimeMillis;
                    AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Player Idle " + timeTake);
                    stopBufferPolling();
                }
            } catch (Exception e) {

            }
        }
    };

    /**
     * Acts only on a pause made by onPause while playing; a paused engine with no player, or one
     * never paused that way, is left as it is.
     */
    public void resumeIfPaused() {
        if (!pausedTemporarily || player == null) {
            return;
        }
        if (handler == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Audio focus is requested before playback resumes, on the handler thread.
                requestAudioFocus();
                try {
                    // This forces playWhenReady true, so a play issued meanwhile is kept.
                    player.setPlayWhenReady(true);
                    pausedTemporarily = false;
                    updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        });
    }

    /**
     * Sends the buffered percentage to the buffering listener once a second until it reaches 100,
     * for example 40 is reported and checked again 1000 ms later; it stops itself if the player or
     * listener is gone.
     */
    Runnable bufferPollTask = new Runnable() {
        @Override
        public void run() {
            if (player == null || bufferingListener == null) {
                stopBufferPolling();
                return;
            }
            int percentage = player.getBufferedPercentage();
            bufferingListener.onItemSelected(ExoPlayerEngine.this, percentage);
            // The default CookieHandler is JVM-wide, so it is checked on every poll and the shared
            // manager is put back if something else replaced it.
            if (CookieHandler.getDefault() != cookieManager) {
                CookieHandler.setDefault(cookieManager);
            }
            if (percentage == 100) {
                stopBufferPolling();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * URL of the loaded source; prepareAndPlay compares against it to decide whether to rebuild,
     * and ENDED sets it to null.
     */
    String mediaUrl;

    private void startBufferPolling() {
        // Removing any queued poll first keeps only one polling chain alive, even when READY fires
        // repeatedly.
        stopBufferPolling();
        // Buffer progress is reported only in MUSIC mode.
        if (MusicService.playerService == null || MusicService.playerService.getPlayMode() != PlayerMode.MUSIC) {
            return;
        }
        if (handler != null) {
            handler.post(bufferPollTask);
        }
    }

    private void stopBufferPolling() {
        if (handler != null) {
            handler.removeCallbacks(bufferPollTask);
        }
    }

    /**
     * Prepares the given media and starts playback with ExoPlayer.
     *
     * @param source    the media stream URL
     * @param fromStart whether to start from the beginning instead of the saved position
     */
    public void prepareAndPlay(String source, boolean fromStart) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // For example, the same URL with a live player and no error only calls play()
                    // when not already playing, while a new URL, reloadPending or needsPrepare
                    // rebuilds the player.
                    boolean sourceChanged = mediaUrl == null || !source.equals(mediaUrl);
                    if (reloadPending) {
                        reloadPending = false;
                        sourceChanged = true;
                    }

                    pausedTemporarily = false;

                    if (sourceChanged || player == null || needsPrepare) {
                        // Releasing stores the old player's position in savedPosition, and the new
                        // player seeks there unless fromStart resets it to 0.
                        releaseIfInitialized();

                        mediaUrl = source;

                        if (handler == null) {
                            return;
                        }

                        initializePlayer();
                        if (fromStart) {
                            savedPosition = 0L;
                        }
                        // The seek is issued before the source is set, so playback begins at
                        // savedPosition once prepared.
                        player.seekTo(savedPosition);
                        Uri contentUrl = Uri.parse(mediaUrl);
                        MediaSource mediaSource = buildMediaSource(contentUrl, null);
                        // Prepare always runs on this path; the start time is taken just before so
                        // that READY and IDLE can log how long loading took.
                        needsPrepare = true;
                        if (needsPrepare) {
                            readyTimeMillis = Calendar.getInstance().getTimeInMillis();
                            AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Prepare Start 0");
                            player.setMediaSource(mediaSource);
                            player.prepare();
                            needsPrepare = false;
                        }
                        player.setPlayWhenReady(true);
                        play();
                        System.out.println("Total Duration :::::::: " + player.getDuration());
                    } else if (!isPlaying()) {
                        play();
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        });
    }

    public void onAudioFocusChanged(int focusChange) {

    }

    public void setDataSource(String url) {
        if (!url.contains("http") && !url.contains("file://")) {
            url = "file://" + url;
        }
        mediaUrl = url;
    }

    public void setVolume(float volume) {
        if (player != null) {
            player.setVolume(volume);
        }
    }

    /**
     * Millisecond positions are cast to int, which holds about 24.8 days; with no player it
     * returns the last saved position.
     */
    public int getCurrentPosition() {
        return (int) (player == null
                ? savedPosition
                : player.getCurrentPosition()
        );
    }

    /**
     * Any exception from the player gives 0; with no player it returns savedPosition when
     * positive, else 0.
     */
    public int getDuration() {
        if (hasPlayer()) {
            try {
                return (int) player.getDuration();
            } catch (Exception e) {
                return 0;
            }
        }
        return (int) savedPosition > 0 ? (int) savedPosition : 0;
    }

    /**
     * Buffering counts as playing when playWhenReady is set, so a stalled stream still reports
     * true.
     */
    public boolean isPlaying() {
        return player != null &&
                (player.getPlaybackState() == Player.STATE_READY || player.getPlaybackState() == Player.STATE_BUFFERING) &&
                player.getPlayWhenReady();
    }

    public void seekTo(long position) {
        if (player != null) {
            // When not playing, the target is kept in pendingSeekPosition so that published states
            // report it until PLAYING is published; for example, a seek to 60000 while paused
            // shows 60000 until playback resumes.
            if (!isPlaying()) {
                pendingSeekPosition = (int) position;
            }
            player.seekTo((int) position);
            updatePlaybackState(playbackState);
        }
    }

    public void setReadyListener(ActionCallback readyListener) {
        this.readyListener = readyListener;
    }

    public void setBufferingListener(BufferingCallbacks bufferingListener) {
        this.bufferingListener = bufferingListener;
    }

    public void setEndListener(ObjectCallback endListener) {
        this.endListener = endListener;
    }

    public void setErrorListener(ItemAcceptor errorListener) {
        this.errorListener = errorListener;
    }

    public void onStopped() {

    }

    /**
     * Release failures are printed instead of thrown, so stop and prepareAndPlay continue.
     */
    public void releaseIfInitialized() {
        if (hasPlayer()) {
            try {
                releasePlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        // STOPPED is published while the player still exists, so the reported position is the live
        // one, and the state sets reloadPending for the next prepareAndPlay.
        updatePlaybackState(PlaybackStateCompat.STATE_STOPPED);
        releaseIfInitialized();
    }

    /**
     * Built lazily from the current track on first request; it stays cached until playMetadata or
     * the READY handler replaces it.
     */
    public MediaMetadataCompat getMetadata() {
        if (metadata == null) {
            metadata = buildMetadata();
        }
        return metadata;
    }

    public int getAudioSessionId() {
        return player != null ?
                player.getAudioSessionId() :
                0;
    }

    /**
     * Only resumes a pause made by onPause; after a player error, playback returns through
     * prepareAndPlay, which sees needsPrepare.
     */
    public void resumeAfterError() {
        hasPlayer();
        try {
            resumeIfPaused();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Metadata is stored before preparing so that the READY handler can add the duration to it;
     * playback always starts from 0 and the description must carry a media URI.
     */
    public void playMetadata(MediaMetadataCompat metadata) {
        this.metadata = metadata;
        String mediaSource = metadata.getDescription().getMediaUri().toString();
        prepareAndPlay(mediaSource, true);
    }

    /**
     * Republishes the current state, which rebuilds the actions and custom icons, for example
     * after the favourite or repeat setting changes.
     */
    public void notifyStateChanged() {
        updatePlaybackState(playbackState);
    }

    public void syncPlaybackState() {
        updatePlaybackState(playbackState);
    }

    public void onSeekStart(long position) {
        hasPlayer();
    }


    /**
     * Publishes a full state: a pending seek position overrides the player position until PLAYING
     * is published, and the update time lets session clients extrapolate the position at speed
     * 1.0.
     */
    public void updatePlaybackState(int state) {
        playbackState = state;
        if (state == PlaybackStateCompat.STATE_STOPPED) {
            reloadPending = true;
        }
        long currentPosition = 0;
        if (pendingSeekPosition >= 0) {
            currentPosition = pendingSeekPosition;
            if (state == PlaybackStateCompat.STATE_PLAYING) {
                pendingSeekPosition = -1;
            }
        } else {
            try {
                if (player != null) {
                    currentPosition = player.getCurrentPosition();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        builder.setActions(getAvailableActions());
        builder.setState(playbackState, currentPosition, 1.0f, SystemClock.elapsedRealtime());

        // The shuffle icon shows as on whenever isInCall() returns true.
        if (MusicService.playerService != null && MusicService.playerService.getPlayMode() == PlayerMode.MUSIC) {
            int shuffle =
                    MusicService.playerService.isInCall() ?
                            R.drawable.ic_auto_shuffle_on :
                            R.drawable.ic_auto_shuffle_off;

            builder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder("custom.action.SHUFFLE", "Shuffle", shuffle).build());
        }


        // The favourite action is offered in every mode except live station radio, and it shows
        // blue only when the current track is a favourite.
        if (MusicService.playerService != null && MusicService.playerService.getPlayMode() != PlayerMode.LIVE_STATION_RADIO) {
            int favourite = (MusicService.playerService == null || MusicService.playerService.getCurrentTrack() == null) ?
                    R.drawable.icon_main_player_favorites_white :
                    MusicService.playerService.getCurrentTrack().isFavorite() ?
                            R.drawable.icon_main_player_favorites_blue :
                            R.drawable.icon_main_player_favorites_white;

            builder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder("custom.action.FAVOURITE", "Favourite", favourite).build());
        }


        // The repeat icon shows loop-all for ON, loop-one for REAPLAY_SONG and a plain loop for
        // any other mode.
        if (MusicService.playerService != null && (MusicService.playerService.getPlayMode() == PlayerMode.MUSIC)) {
            int drawbleId =
                    MusicService.playerService.getRepeatMode() == PlayerService.RepeatMode.ON ?
                            R.drawable.ic_auto_loop_all :
                            (MusicService.playerService.getRepeatMode() == PlayerService.RepeatMode.REAPLAY_SONG) ?
                                    R.drawable.ic_auto_loop_one :
                                    R.drawable.ic_auto_loop;

            builder.addCustomAction(new PlaybackStateCompat.CustomAction.Builder("custom.action.REPEAT", "Repeat", drawbleId).build());

        }

        sessionListener.onPlaybackStateChanged(builder.build());
    }

    /**
     * Releases the media player.
     */
    public void releasePlayer() {
        if (this.player != null) {
            // The position is saved before release so that a rebuilt player, or getCurrentPosition
            // with no player, can use it.
            savedPosition = player.getCurrentPosition();
            player.release();
            this.player = null;
            AppLogger.logInfo("MusicPlayer", "MusicPlayer Logs: Player Ended");
        }
        // The poll task is removed even when no player exists, so no poll runs after release.
        handler.removeCallbacks(bufferPollTask);
    }

    @Override
    protected void onPause() {

        try {
            // The flag and position are set at once, while the actual pause is posted, so
            // resumeIfPaused can tell that this pause happened even before the post runs.
            if (isPlaying()) {
                pausedTemporarily = true;
                savedPosition = player.getCurrentPosition();
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            player.setPlayWhenReady(false);
                            updatePlaybackState(PlaybackStateCompat.STATE_PAUSED);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    /**
     * Writes the same field as setReadyListener, so whichever of the two is called last wins.
     */
    public void setPlayerReadyListener(ActionCallback playerReadyListener) {
        this.readyListener = playerReadyListener;
    }

    @Override
    protected void onPlay() {
        try {
            // The player must exist when the posted task runs; if it does not, the exception is
            // caught and reported.
            if (!isPlaying()) {
                if (handler == null) {
                    return;
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            player.setPlayWhenReady(true);
                            updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                        }
                    }
                });
            }
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }
}
