/*
 * Serves a media browse tree to car clients and turns their MediaSession commands into calls on
 * the shared static PlayerService. Browsing flows through onLoadChildren, which answers fixed
 * menus at once or detaches the result and hands it to a loader that starts a DataManager or cache
 * request in its constructor and sends the list from its callback. Loaders store the listed
 * objects in homeListingContents or mediaItemsById under the same prefixed media ids they publish,
 * and onPlayFromMediaId later finds them by prefix, so most playable ids only resolve after the
 * list holding them has been loaded. Play requests stop whatever is running, then hand
 * PlayerService a LoadCallback whose onQueueCleared rebuilds the queue and whose nested
 * onQueueUpdated starts play. A PlaybackListener mirrors player state and metadata into the
 * session and the foreground notification, and the queue methods at the end keep the session queue
 * in step with the player's tracks.
 */
package com.ixtania.myplay.activity.player;

import android.app.Notification;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.ResultReceiver;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.CacheTables;
import com.ixtania.myplay.activity.data.dao.ixtania.BucketViewItem;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingContent;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingData;
import com.ixtania.myplay.activity.data.dao.ixtania.HomeListingResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStation;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;
import com.ixtania.myplay.activity.data.dao.ixtania.SearchResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ArtistFollowedMediaItems;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileFavoriteMediaItems;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.playlist.PlaylistItemCM;
import com.ixtania.myplay.activity.playlist.UserPlaylistTrack;
import com.ixtania.myplay.activity.playlist.UserPlaylistTracklistStatus;
import com.ixtania.myplay.activity.player.notification.MediaNotificationManager;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.LinearTvActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.ui.media.BrowserConnection;
import com.ixtania.myplay.activity.ui.media.CallerVerifier;
import com.ixtania.myplay.activity.ui.widgets.VideoActivityView;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ImageLoader;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Both the browse service and the session owner: one MediaSessionCompat is created in onCreate,
 * and every loader, callback and queue method below writes to it. Listing and play steps share the
 * maps and lists declared here, so a loader that replaces or clears one of them changes which ids
 * the next play request can resolve.
 */
public class MusicService extends MediaBrowserServiceCompat {
    /**
     * Static and public, so the player is reachable without this instance. Most calls here test it
     * for null first and silently drop the request while it is null; a few radio loaders and the
     * metadata listener call it directly inside try blocks.
     */
    public static PlayerService playerService;
    private static final String logTag = MusicService.class.getSimpleName();
    /**
     * Receives each new metadata object through playMetadata and the seeks from onSeekTo. Built in
     * onCreate with an enabled PlaybackListener, whose constructor also sets
     * notificationController.
     */
    public ExoPlayerEngine playerController;
    /**
     * The list last handed to mediaSession.setQueue by the queue methods at the end.
     * onSkipToQueueItem turns a queue id into a position by its order here, and onPlay refuses to
     * start while it is empty.
     */
    private List<MediaSessionCompat.QueueItem> queueItems = new ArrayList<>();
    /**
     * Set to true just before a skip starts; while it stays true, onSkipToNext and
     * onSkipToPrevious return at once. This class only ever sets it to true; being public, it can
     * be cleared from outside.
     */
    public boolean skipPending = false;
    /**
     * Kept so updateMetadataForTrack and clearAndRefreshMetadata can reset its cached
     * currentMetadata; the same instance is registered on the session in onCreate.
     */
    private SessionCallback sessionCallback;
    /**
     * Tracks of the list most recently loaded for play or for an album or playlist browse; each
     * loader replaces it rather than appending. The numeric-id branch at the end of
     * onPlayFromMediaId searches it, so a bare track id only plays if it belongs to the last list
     * stored here.
     */
    private List<Track> currentTracks;
    /**
     * Created once in onCreate and released in onDestroy; every listing, play and queue step below
     * assumes it exists.
     */
    private MediaSessionCompat mediaSession;
    /**
     * Indicates wether the Foreground Service is running or not
     */
    private boolean isForegroundStarted;
    /**
     * The Notification Manager
     */
    private MediaNotificationManager notificationHelper;
    /**
     * Browser connection to PlayerService, built and connected by setupMediaBrowser; the queue
     * methods use it to turn Tracks into session QueueItems.
     */
    private BrowserConnection mediaBrowserConnection;
    /**
     * Listing objects keyed by the prefixed media id each was published under. The Home, Radio and
     * Playlists loaders each replace the whole map, so after one of them runs, ids published by
     * another are no longer found here; BucketListLoader adds to the current map instead.
     */
    private HashMap<String, HomeListingContent> homeListingContents = null;
    /**
     * Objects behind ids published by the recently played row, the My Music lists and search
     * suggestions, keyed by prefixed id. MyPlaylistsLoader, FavoritedPlaylistsLoader,
     * FavoritedSongsLoader and ArtistsLoader clear it before filling it; the recently played row,
     * downloaded playlists and search suggestions only add or overwrite entries.
     */
    HashMap<String, MediaItem> mediaItemsById = new HashMap<>();
    /**
     * Decides in onGetRoot whether a connecting package may see the real browse root.
     */
    private CallerVerifier callerVerifier;
    /**
     * Assigned by the PlaybackListener constructor rather than here, so it stays null until
     * onCreate has built the engine's listener.
     */
    private PlaybackListener.NotificationController notificationController;

    /**
     * Fired once by ControllerCallback when the controller reports an empty queue and then set to
     * null, so each registration serves a single clear event.
     */
    public LoadCallback queueCallback;
    /**
     * Fired once, through releasePendingCallback, when the controller reports a non-empty queue;
     * the queue methods at the end set it before pushing a queue to the session.
     */
    public LoadCallback pendingCallback;
    boolean browseActive = false;
    /**
     * Stack of navigation source names. Its top is currentSource() for artwork-tap analytics, and
     * play steps pass this list to each Track through setSourceHistory. Null until the first
     * pushSource call.
     */
    private ArrayList<String> sourceHistory = null;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service; used only for the delayed paused-notification update.
     */
    Handler handler = new Handler();
    /**
     * The My Music list last shown, in display order. The "pos" extra of a tapped song indexes
     * this list when the whole list is queued, so the loaders refill it in the same order in which
     * they publish items.
     */
    List<MediaItem> mediaItems = new ArrayList<>();
    /**
     * Continue-listening entries last read from the cache by addRecentlyPlayed; only the first six
     * are published.
     */
    private List<ContinueListeningItem> recentlyPlayedItems = new ArrayList<>();


    /**
     * Starts a fresh play of tracks at index. An empty list or a null player returns without
     * touching anything. Otherwise current playback is stopped, the session gets flags 7, and a
     * PlayTracksCallback is handed to the player; the queue is rebuilt and play starts only when
     * the player calls that callback's onQueueCleared.
     */
    private void playTracks(ArrayList<Track> tracks, int index) {
        if (AppUtils2.isEmpty(tracks) || playerService == null)
            return;

        // Whenever the player is not idle, remote, local and live-radio play are stopped in that
        // order before the new list is handed over.
        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
            PlayerService.stopRemotePlayback();
            playerService.stopPlayback();
            playerService.stopLiveRadio();
        }

        // Flags 7 combine the library's media-button, transport-control and queue-command flags,
        // so controllers may send queue commands for this list; the radio loaders use 3, which
        // leaves the queue flag out.
        mediaSession.setFlags(7);
        playerService.setPlayerCallback(new PlayTracksCallback(this, tracks, index));
    }

    /**
     * Cuts the history back to just before the last occurrence of source, then pushes source
     * again, so revisiting a level does not stack duplicates. Example: [android_auto_my_music,
     * songs, favorited] with source songs removes indices 2 and 1, leaving
     * [android_auto_my_music], then appends songs. A source not yet present is simply appended.
     */
    private void resetSourceTo(String source) {
        if (null != sourceHistory && sourceHistory.size() > 0 && sourceHistory.contains(source)) {
            // contains() has already passed, so lastIndex is at least 0. The loop removes from the
            // end down to and including it, so the indices it has yet to visit stay valid.
            int lastIndex = sourceHistory.lastIndexOf(source);
            if (lastIndex != -1)
                for (int i = sourceHistory.size() - 1; i >= lastIndex; i--)
                    sourceHistory.remove(i);
            AppLogger.logNotice("SourceManager :::: Removed ::: " + sourceHistory.size());
        }
        pushSource(source);
    }

    /**
     * Logs the binding intent's action and leaves the binding itself to the library.
     */
    @Override
    public IBinder onBind(Intent intent) {
        AppLogger.logNotice("onBind :::::::::: " + intent.getAction());
        return super.onBind(intent);
    }

    /**
     * Order matters here: the session and its callback exist before the token is published,
     * preferences are initialized before onLoadChildren reads the user id, and the browser
     * connection is opened last, because its onConnected may push the player's queue into the
     * session at once.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mediaSession = new MediaSessionCompat(this, "PlayerService");
        sessionCallback = new SessionCallback();
        callerVerifier = new CallerVerifier(this);
        mediaSession.setCallback(sessionCallback);
        mediaSession.setFlags(7);
        // Clients connecting through the browser receive this token to build their controllers.
        setSessionToken(mediaSession.getSessionToken());
        UserPreferences.getInstance(getApplicationContext()).initialize();

        notificationHelper = new MediaNotificationManager(this);
        // Constructing the listener also assigns notificationController, so the notification path
        // only works from this point on.
        playerController = new ExoPlayerEngine(this, new PlaybackListener(true));

        PlayerSetup.initialize();

        // Connects to PlayerService; MediaBrowserConnection.onConnected then copies any queue the
        // player already holds.
        setupMediaBrowser();
    }

    @Override
    public void onDestroy() {

        // Releases in the reverse of creation order: the browser connection is closed before the
        // session it writes into, then the notification helper, the player engine and finally the
        // session.
        disconnectMediaBrowser();
        notificationHelper.release();
        playerController.release();
        mediaSession.release();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        // Stops the service when the app's task is removed, so the session does not keep running
        // on its own.
        stopSelf();
    }

    @Override
    public MediaBrowserServiceCompat.BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Three outcomes: a known caller in car mode gets the "root" id, whose children are the
        // top menus; a known caller elsewhere and any unknown caller get "empty", whose children
        // are an empty list. Returning a root instead of null for unknown callers keeps their
        // connection open, so they can still use the session controller.
        AppLogger.logVerbose(logTag, "OnGetRoot: clientPackageName=" + clientPackageName + "; clientUid=" + clientUid
                + " ; rootHints=" + rootHints + " :: " + browseActive);

        MediaBrowserServiceCompat.BrowserRoot result;

        // Determine whether the caller is allowed to browse this MediaBrowserService.
        if (callerVerifier.isKnownCaller(this, clientPackageName, clientUid)) {
            if (isCarMode(getApplicationContext())) {
                // Car clients get the browsable root with content style support.
                Bundle extras = new Bundle();
                // Tells the car host that this service sends content-style hints in its item
                // extras, which buildBrowsableItem and the titled builders add.
                extras.putBoolean("android.media.browse.CONTENT_STYLE_SUPPORTED", true);
                result = new MediaBrowserServiceCompat.BrowserRoot("root", extras);
            } else {
                result = new MediaBrowserServiceCompat.BrowserRoot("empty", null);
            }
        } else {
            AppLogger.logInfo(logTag, "OnGetRoot: Browsing NOT ALLOWED for unknown caller. Returning empty browser root so all apps can use MediaController."
                    + clientPackageName);
            // Return an empty browser root even for unknown callers so they can still use the media controller.
            result = new MediaBrowserServiceCompat.BrowserRoot("empty", null);
        }

        return result;

    }

    @Override
    public void onLoadChildren(final String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Dispatches on parentId. Fixed menus are built and sent at once; every other branch calls
        // detach() before returning, because its loader sends the list later from a network or
        // cache callback and the library requires detach when sendResult is not called before
        // return. Exact ids are tested first, then the album_/playlist_ prefixes, then the
        // bucket-list prefixes; any id left over goes to BucketLoader as a chart id.
        if (parentId.equals("root")) {
            // Only a signed-in user, one with a non-empty stored user id, gets the menus; the
            // history is cleared because the root starts a new navigation path.
            if (!TextUtils.isEmpty(UserPreferences.getInstance(MusicService.this).getUserId())) {
                clearSources();
                List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                // The ids given here are the exact strings the branches below match. The last
                // argument only chooses the content-style value: 2 for the first three entries and
                // 1 for My music.
                mediaItems.add(buildBrowsableItem("Home", "Home", resourceUri(getApplicationContext(), R.drawable.ic_auto_music), null, true));
                mediaItems.add(buildBrowsableItem("Radio", "Radio", resourceUri(getApplicationContext(), R.drawable.ic_auto_radio), null, true));
                mediaItems.add(buildBrowsableItem("Playlists", "Playlists", resourceUri(getApplicationContext(), R.drawable.ic_auto_playlist), null, true));
                mediaItems.add(buildBrowsableItem("My music", "My Music", resourceUri(getApplicationContext(), R.drawable.download), null, false));
                result.sendResult(mediaItems);

                // A STATE_NONE playback state replaces any error state left from a signed-out
                // visit.
                PlaybackStateCompat.Builder playbackState = new PlaybackStateCompat.Builder();
                playbackState.setState(PlaybackStateCompat.STATE_NONE, 0L, 0f);

                PlaybackStateCompat build = playbackState.build();
                mediaSession.setPlaybackState(build);
            } else {
                // With no user, the result is null and the session shows an error state carrying
                // code 3 and a message asking the user to open the app on the phone first.
                result.sendResult(null);
                PlaybackStateCompat.Builder playbackState = new PlaybackStateCompat.Builder();
                playbackState.setState(PlaybackStateCompat.STATE_ERROR, 0L, 0f);
                playbackState.setErrorMessage(
                        3,
                        "Launch the Tunewave App on your phone to start syncing your favourite songs to your car");
                PlaybackStateCompat build = playbackState.build();
                mediaSession.setPlaybackState(build);
            }
        } else if (parentId.equals("Home")) {
            result.detach();
            // Home pushes its source rather than resetting it, so the history keeps growing from
            // the root that cleared it.
            pushSource("android_auto_home");
            new HomeBucketLoader(parentId, result);

        } else if (parentId.equals("My music")) {
            // My music is answered at once; its children are fixed ids handled by the branches
            // below.
            resetSourceTo("android_auto_my_music");
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_PLAYLIST", "Playlist", null, null, false));
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_SONGS", "Songs", null, null, false));
            // Only Artists gets the value 2 for its style hints; Playlist and Songs get 1.
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_ARTISTS", "Artists", null, null, true));
            result.sendResult(mediaItems);

        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_PLAYLIST")) {
            // The Playlist submenu leads to three loaders: cached downloads, playlists fetched for
            // the user's profile, and the user's own playlists read from the cache.
            resetSourceTo("playlist");
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_PLAYLIST_DOWNLOADED", "Downloaded Playlist", null, null, true));
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_PLAYLIST_FAVORITED", "Favorited Playlist", null, null, true));
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_PLAYLIST_CREATED", "Created Playlist", null, null, true));
            result.sendResult(mediaItems);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_SONGS")) {
            resetSourceTo("songs");
            // Here mediaItems still means the service field, the last My Music list; the local
            // list declared on the next line shadows it only from that line on. Clearing it
            // empties the source of whole-list song queues until a My Music loader refills it.
            if (mediaItems != null)
                mediaItems.clear();
            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_SONGS_DOWNLOADED", "Downloaded songs", null, null, true));
            mediaItems.add(buildBrowsableItem("MEDIA_ID_MY_MUSIC_SONGS_FAVORITED", "Favorited songs", null, null, true));
            result.sendResult(mediaItems);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_ARTISTS")) {
            resetSourceTo("artists");
            result.detach();
            new ArtistsLoader(parentId, result);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_PLAYLIST_DOWNLOADED")) {
            result.detach();
            // The downloaded and favorited source names are shared by the playlist and song
            // branches, so resetSourceTo trims the history the same way for both.
            resetSourceTo("downloaded");
            new DownloadedPlaylistsLoader(parentId, result);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_PLAYLIST_FAVORITED")) {
            result.detach();
            resetSourceTo("favorited");
            new FavoritedPlaylistsLoader(parentId, result);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_PLAYLIST_CREATED")) {
            result.detach();
            resetSourceTo("created");
            new MyPlaylistsLoader(parentId, result);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_SONGS_DOWNLOADED")) {
            result.detach();
            resetSourceTo("downloaded");
            // Downloaded songs go through a separate thread instead of a loader object.
            loadDownloadedSongs(parentId, result);
        } else if (parentId.equals("MEDIA_ID_MY_MUSIC_SONGS_FAVORITED")) {
            result.detach();
            resetSourceTo("favorited");
            new FavoritedSongsLoader(parentId, result);
        } else if (parentId.equals("Radio")) {
            result.detach();
            // Radio and Playlists push their source like Home, while the My Music branches reset
            // theirs.
            pushSource("android_auto_radio");
            new RadioListingLoader(parentId, result);

        } else if (parentId.equals("Playlists")) {
            result.detach();
            pushSource("android_auto_playlists");
            new HomeListingLoader(parentId, result);

        } else if (parentId.equals("empty")) {
            // The "empty" root handed out by onGetRoot always has no children.
            result.sendResult(new ArrayList<MediaBrowserCompat.MediaItem>());
        } else if (parentId.startsWith("album_") || parentId.startsWith("playlist_")) {
            result.detach();
            new MediaSetLoader(parentId, result);
        } else if (parentId.startsWith("genreBucketList") || parentId.startsWith("browseBucketList")) {
            result.detach();
            new BucketListLoader(parentId, result);
        } else {
            // Any other id, such as an unprefixed item from the Playlists listing, is treated as a
            // chart id.
            result.detach();
            new BucketLoader(parentId, result);
        }
    }

    @Override
    public void onSearch(final String query, final Bundle extras, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Search from the car: the result is detached and answered by SearchSuggestionCallback,
        // because performSearch receives a non-null result here.
        AppLogger.logNotice("onSearch ::: query = [" + query + "], extras = [" + extras + "], result = [" + result + "]");
        result.detach();
        performSearch(query, extras, result);
    }

    private void loadDownloadedSongs(final String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // parentId is not passed on; the task receives the service and the detached result and
        // runs on its own new thread.
        new Thread(new DownloadedSongsTask(this, result)).start();
    }

    private boolean performSearch(final String query, final Bundle extras, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // A null result, as sent by onPlayFromSearch, plays the first search results through
        // SearchSongCallback; a non-null result gets the suggestion list. Each callback starts its
        // request in its constructor, so creating it is the whole call, and the method returns
        // true in both cases.
        String finalQuery = "" + query;
        if (null == result) {
            new SearchSongCallback(query);
        } else {
            new SearchSuggestionCallback(query, result);
        }
        return true;
    }

    private String currentSource() {
        // Top of the navigation history, or an empty string when nothing has been pushed; used as
        // the page name in artwork-tap analytics.
        if (null != sourceHistory && sourceHistory.size() > 0)
            return sourceHistory.get(sourceHistory.size() - 1);
        return "";
    }

    public static final Uri resourceUri(Context context, int resId) throws Resources.NotFoundException {
        Resources resources = context.getResources();
        return Uri.parse("android.resource://" + resources.getResourcePackageName(resId) + "/"
                + resources.getResourceTypeName(resId) + "/" + resources.getResourceEntryName(resId));
    }

    public static boolean isCarMode(Context context) {
        // True only when the system UI mode type is car; any other mode type counts as non-car.
        if (((UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE)).getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR) {
            AppLogger.logVerbose(logTag, "Running in Car mode");
            return true;
        }
        AppLogger.logVerbose(logTag, "Running on a non-Car mode");
        return false;
    }

    private void releasePendingCallback() {
        // Takes the callback out of the field before calling it, so it fires at most once, and a
        // callback that registers a new pending callback from onQueueUpdated is not wiped out
        // afterwards.
        if (null != pendingCallback) {
            LoadCallback tmp = pendingCallback;
            pendingCallback = null;
            tmp.onQueueUpdated();
        }
    }

    private void pushSource(String source) {
        // Creates the history on first use and always appends, even when source equals the current
        // top.
        if (null == sourceHistory)
            sourceHistory = new ArrayList<>();
        sourceHistory.add(source);
        AppLogger.logNotice("SourceManager :::: Added ::: " + sourceHistory.size());
    }

    private void clearSources() {
        // Empties the history in place, so the same list object stays in the field.
        if (null != sourceHistory && sourceHistory.size() > 0)
            sourceHistory.clear();
    }

    private MediaBrowserCompat.MediaItem buildPlayableItem(String id, String title, Uri icon) {
        // Builds a leaf item the host shows with a play action. An empty extras bundle is attached
        // so callers can add their "pos", "bucket" and "need_to_add_queue" entries after building.
        MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder();
        descriptionBuilder.setMediaId(id);
        descriptionBuilder.setTitle(title);
        if (null != icon) {
            descriptionBuilder.setIconUri(icon);
        }
        Bundle extras = new Bundle();
        descriptionBuilder.setExtras(extras);
        return new MediaBrowserCompat.MediaItem(descriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    final MediaBrowserCompat.MediaItem buildTitledItem(String id, String title, Uri icon, String subtitle) {
        // Like buildPlayableItem, but also sets the group-title hint when subtitle is not empty,
        // which lets the host group items under their bucket title; the item is still flagged
        // playable, not browsable.
        MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder();
        descriptionBuilder.setMediaId(id);
        descriptionBuilder.setTitle(title);
        if (null != icon) {
            descriptionBuilder.setIconUri(icon);
        }
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(subtitle))
            extras.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", subtitle);
        descriptionBuilder.setExtras(extras);
        return new MediaBrowserCompat.MediaItem(descriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    private MediaBrowserCompat.MediaItem buildTitledPlayableItem(String id, String title, Uri icon, String subtitle) {
        // Produces the same output as buildTitledItem; the radio listing calls it under this name.
        MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder();
        descriptionBuilder.setMediaId(id);
        descriptionBuilder.setTitle(title);
        if (null != icon) {
            descriptionBuilder.setIconUri(icon);
        }
        Bundle extras = new Bundle();
        if (!TextUtils.isEmpty(subtitle))
            extras.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", subtitle);
        descriptionBuilder.setExtras(extras);
        return new MediaBrowserCompat.MediaItem(descriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_PLAYABLE);
    }

    private MediaBrowserCompat.MediaItem buildBrowsableItem(String id, String title, Uri icon, String subtitle, boolean isShuffle) {
        // Builds a browsable folder item. isShuffle only selects the value of both content-style
        // hints, 2 when true and 1 when false, and has no effect on play order. The group-title
        // hint is added as in buildTitledItem.
        MediaDescriptionCompat.Builder descriptionBuilder = new MediaDescriptionCompat.Builder();
        descriptionBuilder.setMediaId(id);
        descriptionBuilder.setTitle(title);
        if (null != icon) {
            descriptionBuilder.setIconUri(icon);
        }
        Bundle extras = new Bundle();
        if (isShuffle) {
            extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 2);
            extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 2);
        } else {
            extras.putInt("android.media.browse.CONTENT_STYLE_BROWSABLE_HINT", 1);
            extras.putInt("android.media.browse.CONTENT_STYLE_PLAYABLE_HINT", 1);
        }

        if (!TextUtils.isEmpty(subtitle))
            extras.putString("android.media.browse.CONTENT_STYLE_GROUP_TITLE_HINT", subtitle);
        descriptionBuilder.setExtras(extras);
        return new MediaBrowserCompat.MediaItem(descriptionBuilder.build(), MediaBrowserCompat.MediaItem.FLAG_BROWSABLE);
    }

    /**
     * The {@link MediaControllerCompat.Callback} Callbacks
     */
    private class ControllerCallback extends MediaControllerCompat.Callback {
        /**
         * Playback state and metadata changes reported by this controller are ignored here.
         */
        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }

        @Override
        public void onSessionDestroyed() {
            super.onSessionDestroyed();
        }

        @Override
        public void onQueueChanged(List<MediaSessionCompat.QueueItem> queue) {
            // Releases the queue waiters according to the queue size the controller reports: a
            // non-empty queue fires pendingCallback once, an empty one fires queueCallback once.
            // queueCallback is set to null even when it was already null, so an old one never
            // fires on a later clear.
            super.onQueueChanged(queue);

            AppLogger.logInfo("Music Service", "MusicService onQueueChanged:" + queue.size());
            if (queue.size() > 0) {
                releasePendingCallback();
            } else {
                if (queueCallback != null)
                    queueCallback.onQueueCleared();
                queueCallback = null;
            }
        }
    }

    /**
     * Bridges player engine events to the session and the notification. With enabled false it
     * still mirrors playback state into the session but skips metadata, artwork and notification
     * work. Each instance replaces the service's notificationController when it is constructed.
     */
    public class PlaybackListener extends SessionStateListener {
        boolean enabled = true;

        public PlaybackListener(boolean enable) {
            MusicService.this.notificationController = new NotificationController();
            enabled = enable;
        }

        /**
         * The controller class for the Foreground Notification
         */
        class NotificationController {

            /**
             * Marks the foreground service as no longer started
             */
            private void handleStopped(PlaybackStateCompat state) {
                // Only clears the flag; the notification itself stays, and the next PLAYING state
                // starts the service in the foreground again through showForegroundNotification.
                isForegroundStarted = false;
            }

            /**
             * Shows the Foreground Notification
             */
            private void showForegroundNotification(PlaybackStateCompat state) {
                try {
                    // Built from the engine's current metadata and the new state. Any exception,
                    // from building or from the foreground calls, is reported and the notification
                    // is left as it was.
                    Notification notification = notificationHelper.getNotification(playerController.getMetadata(), state, MusicService.this.getSessionToken());
                    // Start foreground only if not already started.
                    if (!isForegroundStarted) {
                        // startForegroundService runs once per foreground spell so the service
                        // stays started on its own once clients unbind; startForeground below has
                        // to follow it.
                        ContextCompat.startForegroundService(MusicService.this, new Intent(MusicService.this, MusicService.class));
                        isForegroundStarted = true;
                    }
                    // Called on every PLAYING state, not only the first, so the notification under
                    // this id is refreshed with the current metadata; the delayed update posts
                    // under the same id and replaces it.
                    MusicService.this.startForeground(412, notification);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

            }

            /**
             * Removes the Foreground Notification
             */
            private void removeForegroundNotification() {
                // Passing true removes the notification along with foreground status, unlike
                // detachForeground, which leaves it on screen; isForegroundStarted is not changed
                // here.
                MusicService.this.stopForeground(true);
            }

            private void updateNotificationDelayed(final PlaybackStateCompat state) {
                // Posts the update 100 ms later on handler. The state is captured now, but the
                // metadata is read when the runnable runs, so a metadata change in those 100 ms
                // shows up in the paused notification. Posting through the notification manager
                // keeps the notification visible without making the service foreground again.
                try {
                    Runnable runnableCode = new Runnable() {
                        @Override
                        public void run() {
                            Notification notification = notificationHelper.getNotification(playerController.getMetadata(), state, MusicService.this.getSessionToken());
                            notificationHelper.getNotificationManager().notify(412, notification);
                        }
                    };
                    handler.postDelayed(runnableCode, 100L);
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

            }
        }

        @Override
        public void onMetadataUpdated(final MediaMetadataCompat metadata, long duration) {
            // Sets the text metadata at once and then, when artwork can be found, sets it a second
            // time with the bitmap added. Online tracks load getImageUrl() through ImageLoader;
            // others resolve a thumbnail URL from the image data and fall back to the full image
            // URL, and with neither the first metadata stays. If the player or its current track
            // is null, the exception is caught and reported and no artwork is loaded.
            if (!enabled)
                return;

            try {
                mediaSession.setMetadata(metadata);
            } catch (Exception e) {
                AppLogger.reportException(e);
            }

            try {
                Track trackToLoad = playerService.getCurrentTrack();
                if (trackToLoad.isOnline()) {
                    loadArtworkFromAlbum(trackToLoad.getImageUrl(), metadata);
                } else {
                    String albumArtUrl = null;
                    if (TextUtils.isEmpty(albumArtUrl)) {
                        if (null != playerService && null != playerService.getCurrentTrack()) {
                            albumArtUrl = AdUnitResolver.getThumbnailUrl(trackToLoad.getImageData());
                            if (TextUtils.isEmpty(albumArtUrl))
                                albumArtUrl = AdUnitResolver.getImageUrl(trackToLoad.getImageData());
                        }
                    }

                    if (!TextUtils.isEmpty(albumArtUrl)) {
                        loadArtworkFromUrl(albumArtUrl, metadata);
                    }
                }


            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }

        private void loadArtworkFromUrl(String albumArtUrl, final MediaMetadataCompat metadata) {
            // Loads the URL through Glide as a bitmap; when it arrives, the metadata captured at
            // call time is copied with METADATA_KEY_ALBUM_ART added and set on the session. Errors
            // as well as exceptions from building or setting are caught and reported separately.
            Glide.with(getApplicationContext()).asBitmap().load(albumArtUrl).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    try {
                        MediaMetadataCompat metadataCompat = new MediaMetadataCompat.Builder(metadata)
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                                .build();

                        mediaSession.setMetadata(metadataCompat);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    } catch (Error e) {
                        AppLogger.reportError(e);
                    }
                }
            });
        }

        private void loadArtworkFromAlbum(String imageUrl, final MediaMetadataCompat metadata) {
            // Same steps as loadArtworkFromUrl but through the app's ImageLoader; a failed load
            // does nothing, leaving the metadata without art.
            ImageLoader.getInstance(getApplicationContext()).loadBitmap(imageUrl, new ImageLoader.ImageLoadCallback2() {

                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    try {
                        MediaMetadataCompat metadataCompat = new MediaMetadataCompat.Builder(metadata)
                                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                                .build();

                        mediaSession.setMetadata(metadataCompat);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    } catch (Error e) {
                        AppLogger.reportError(e);
                    }
                }

                @Override
                public void onLoadFailed(Drawable errorDrawable) {

                }
            });
        }

        @Override
        public void onReset() {
            super.onReset();
        }

        @Override
        public void onPlaybackStateUpdated(PlaybackStateCompat newState) {
            // The session always receives the new state, even when disabled, so controllers stay
            // in step. Then STOPPED only resets the foreground flag, PAUSED posts a delayed
            // notification update and PLAYING enters or refreshes the foreground notification; any
            // other state leaves the notification untouched.
            mediaSession.setPlaybackState(newState);

            if (!enabled) return;

            switch (newState.getState()) {

                case PlaybackStateCompat.STATE_STOPPED:
                    notificationController.handleStopped(newState);
                    break;
                case PlaybackStateCompat.STATE_PAUSED:
                    notificationController.updateNotificationDelayed(newState);
                    break;
                case PlaybackStateCompat.STATE_PLAYING:
                    notificationController.showForegroundNotification(newState);
                    break;
            }
        }
    }

    /**
     * Receives transport commands from every session controller. Play, pause and the skips first
     * look at HomeActivity's current tab: the third tab index sends play and pause to the linear
     * TV activity, and the second tab sends them to the video view. onPlay, the skips and onSeekTo
     * ignore the command on any other tab that is not the start tab, while onPause still pauses
     * music there; with no HomeActivity, commands go straight to the music player.
     */
    public class SessionCallback extends MediaSessionCompat.Callback {

        /**
         * Reset to null by updateMetadataForTrack and clearAndRefreshMetadata before new metadata
         * is built.
         */
        private MediaMetadataCompat currentMetadata;

        private boolean hasQueue() {
            // Reflects the service's queueItems list, not the player's own queue.
            return !queueItems.isEmpty();
        }


        @Override
        public void onAddQueueItem(MediaDescriptionCompat description) {
        }

        @Override
        public void onAddQueueItem(MediaDescriptionCompat description, int index) {
        }

        @Override
        public void onSkipToQueueItem(long id) {
            super.onSkipToQueueItem(id);

            // Finds the position whose queue id equals id and switches the player to it; the
            // position only matches the player while queueItems is in the player's track order.
            // Example: ids [10, 11, 12] and id 12 switch to index 2. An unknown id, an empty queue
            // or a null player does nothing.
            AppLogger.logVerbose(logTag, "onSkipToQueueItem id = [" + id + "]");
            if (AppUtils2.isEmpty(queueItems) || playerService == null)
                return;

            for (int i = 0; i < queueItems.size(); i++) {
                if (queueItems.get(i).getQueueId() == id) {
                    AppLogger.logVerbose(logTag, "onSkipToQueueItem position = [" + i + "]");
                    playerService.switchToIndex(i);
                    return;
                }
            }
        }

        @Override
        public void onPrepare() {
            if (queueItems.isEmpty()) {
            }
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            super.onPlayFromMediaId(mediaId, extras);

            // Plays an id published by one of the listings, choosing the branch by prefix. Most
            // branches read the optional "pos" and "bucket" extras (0 and an empty string when
            // absent) for artwork-tap analytics, look the object up in homeListingContents before
            // mediaItemsById, and start the matching loader; an id found in neither map is
            // ignored. Prefix order matters: "artist" also matches ids such as artist42 from
            // ArtistsLoader, and the last block treats any remaining id as a bare numeric track
            // id.
            if (mediaId.startsWith("live_radio")) {
                // A live radio id must be present in one of the two maps, but the loader itself
                // only needs the number taken from the id.
                if ((null != homeListingContents && homeListingContents.containsKey(mediaId)) || mediaItemsById.containsKey(mediaId)) {
                    int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                    String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";
                    CommonAnalytics.trackArtworkTapped(currentSource(), bucket, "Radio", item);
                    // The station id is the third part of the id split on underscores:
                    // live_radio_81 gives [live, radio, 81], so 81 is requested.
                    new LiveStationLoader(mediaId.split("_")[2]);
                }
                return;
            } else if (mediaId.startsWith("artist")) {
                int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";
                CommonAnalytics.trackArtworkTapped(currentSource(), bucket, "Artist", item);
                // An artist entry from a listing is converted by the loader from its listing
                // object; one from a My Music or recently played list is passed on as stored.
                if (null != homeListingContents && homeListingContents.containsKey(mediaId)) {
                    new TopArtistsRadioLoader(homeListingContents.get(mediaId), null);
                } else if (null != mediaItemsById && mediaItemsById.containsKey(mediaId)) {
                    new TopArtistsRadioLoader(null, mediaItemsById.get(mediaId));
                }
                return;
            } else if (mediaId.startsWith("era_radio")) {
                int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";
                CommonAnalytics.trackArtworkTapped(currentSource(), bucket, "Radio", item);
                // era_radio ids from the radio listing resolve through homeListingContents; those
                // of recently played artists resolve through mediaItemsById.
                if (null != homeListingContents && homeListingContents.containsKey(mediaId)) {
                    new ArtistRadioLoader(homeListingContents.get(mediaId), null);
                } else if (mediaItemsById.containsKey(mediaId)) {
                    new ArtistRadioLoader(null, mediaItemsById.get(mediaId));
                }
                return;
            } else if (mediaId.startsWith("mood")) {
                // Mood ids are only looked up in homeListingContents; without an entry there,
                // nothing happens.
                if (null != homeListingContents && homeListingContents.containsKey(mediaId)) {
                    new MoodRadioLoader(homeListingContents.get(mediaId));
                }
                return;
            }

            else if (mediaId.startsWith("my_playlist_")) {
                int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";
                CommonAnalytics.trackArtworkTapped(currentSource(), bucket, "Playlist", item);
                // User playlists are only looked up in mediaItemsById, which the Created and
                // Downloaded playlist loaders fill.
                if (null != mediaItemsById && mediaItemsById.containsKey(mediaId)) {
                    new PlaylistTracksLoader(mediaItemsById.get(mediaId));
                }
                return;
            }

            // These prefixes cover the home listing, bucket lists, recently played items, the
            // fetched playlist list and search suggestions; the analytics item type is Playlist
            // only for the playlist prefix.
            if (mediaId.startsWith("album") || mediaId.startsWith("playlist")) {
                String item_type = mediaId.startsWith("playlist") ? "Playlist" : "Album";
                int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";
                CommonAnalytics.trackArtworkTapped(currentSource(), bucket, item_type, item);
                if (null != homeListingContents && homeListingContents.containsKey(mediaId)) {
                    new AlbumPlaylistLoader(homeListingContents.get(mediaId), null);
                } else if (mediaItemsById.containsKey(mediaId)) {
                    new AlbumPlaylistLoader(null, mediaItemsById.get(mediaId));
                }
                return;
            }

            // Song ids come from the favourited songs list and search suggestions and must be in
            // mediaItemsById. With need_to_add_queue true, the whole mediaItems list becomes the
            // queue and play starts at pos: [A, B, C] tapped at B (pos 1) queues all three and
            // starts at index 1. Without it, only the tapped song is played.
            if (mediaId.startsWith("song")) {
                if (mediaItemsById.containsKey(mediaId)) {
                    int item = (extras != null && extras.containsKey("pos")) ? extras.getInt("pos") : 0;
                    String bucket = (extras != null && extras.containsKey("bucket")) ? extras.getString("bucket") : "";

                    ArrayList<Track> tracks = new ArrayList<>();

                    // The flag is read only when present; suggestion items never set it, so they
                    // play alone.
                    boolean needToAddQueue = (extras != null && extras.containsKey("need_to_add_queue")) ? extras.getBoolean("need_to_add_queue", false) : false;

                    int index = 0;
                    if(needToAddQueue){
                        // The artwork-tap event fires inside the loop only at the tapped index, so
                        // a pos beyond the list records no event but is still used as the start
                        // index.
                        for(int i=0; mediaItems != null && i<mediaItems.size(); i++) {
                            MediaItem it = mediaItems.get(i);
                            Track t = new Track(it.getId(), it.getTitle(), it.getAlbumName(), it.getArtistName(), it.getThumbnailUrl(), it.getLargeImageUrl(), it.getImages(), it.getAlbumId(), it.getSourceSection());
                            t.setSourceHistory(sourceHistory);
                            t.setExtraInfo(it.getExtraInfo());
                            tracks.add(t);

                            if (i == item)
                                CommonAnalytics.trackArtworkTapped(currentSource(), bucket, "Song", item);
                        }
                        index = item;
                    } else {
                        MediaItem it = mediaItemsById.get(mediaId);
                        Track t = new Track(it.getId(), it.getTitle(), it.getAlbumName(), it.getArtistName(), it.getThumbnailUrl(), it.getLargeImageUrl(), it.getImages(), it.getAlbumId(), it.getSourceSection());
                        tracks.add(t);
                        t.setExtraInfo(it.getExtraInfo());
                        t.setSourceHistory(sourceHistory);
                    }

                    playTracks(tracks, index);

                }
                return;
            }


            // Fallback for bare numeric ids published by MediaSetLoader: the id is matched against
            // currentTracks and the whole list is queued from that position, e.g. 12345 matching
            // currentTracks[2] plays from index 2. A non-numeric id reaching this loop throws
            // NumberFormatException from Long.parseLong.
            if (!AppUtils2.isEmpty(currentTracks)) {
                for (int i = 0; i < currentTracks.size(); i++) {
                    if (currentTracks.get(i).getId() == Long.parseLong(mediaId)) {
                        if (playerService != null) {
                            if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                                PlayerService.stopRemotePlayback();
                                playerService.stopPlayback();
                                playerService.stopLiveRadio();

                            }

                            mediaSession.setFlags(7);
                            final int position = i;
                            // Two-stage start used by every list play path: the player calls
                            // onQueueCleared once its queue is emptied, that step calls
                            // updateQueue, and only the nested onQueueUpdated calls playFromIndex.
                            // The outer onQueueUpdated and the inner onQueueCleared are left
                            // empty.
                            playerService.setPlayerCallback(new LoadCallback() {
                                @Override
                                public void onQueueCleared() {
                                    if (playerService != null) {
                                        playerService.updateQueue(currentTracks, position, new LoadCallback() {
                                            @Override
                                            public void onQueueCleared() {

                                            }

                                            @Override
                                            public void onQueueUpdated() {
                                                if (playerService != null) {
                                                    playerService.playFromIndex(currentTracks, position);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onQueueUpdated() {

                                }
                            });
                        }
                        return;
                    }
                }
            }
        }

        @Override
        public void onPlayFromUri(Uri uri, Bundle extras) {
            super.onPlayFromUri(uri, extras);
            // Only logged; URIs are not played.
            AppLogger.logVerbose(logTag, "onPlayFromUri uri = [" + uri + "], extras = [" + extras + "]");
            // Not supported
        }

        @Override
        public void onPlayFromSearch(String query, Bundle extras) {
            super.onPlayFromSearch(query, extras);
            AppLogger.logVerbose(logTag, "onPlayFromSearch query = [" + query + "], extras = [" + extras + "]");
            // A null result sends the query down the play path, where the first search results
            // replace the queue and play from index 0.
            performSearch(query, extras, null);
        }

        @Override
        public void onCustomAction(String action, Bundle extras) {
            super.onCustomAction(action, extras);
            AppLogger.logNotice("action = [" + action + "], extras = [" + extras + "]");
            // Actions other than the three named strings are ignored, and so are all three while
            // the player is null.
            if (action.equals("custom.action.FAVOURITE")) {
                if (playerService != null) {
                    playerService.toggleFavorite();
                }
            } else if (action.equals("custom.action.REPEAT")) {
                if (playerService != null) {
                    playerService.cycleRepeatMode();
                }
            } else if (action.equals("custom.action.SHUFFLE")) {
                if (playerService != null) {
                    playerService.toggleShuffle();
                }
            }
        }

        @Override
        public void onSkipToNext() {

            // Routing comes first: with the second tab showing a video, the skip goes to the video
            // player if it is playing, showing an ad or loading the next video and is not closed,
            // and the method returns either way; any other tab except the start tab drops the
            // skip. On the music side a skip needs the player's playback-started flag to be false,
            // a mode other than live station radio and a next track, and is refused while the
            // state is INTIALIZED or another skip is pending.
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.secondTabIndex && HomeActivity.instance.isVideoVisible()) {
                VideoActivityView currentVideoPlayer = HomeActivity.instance.getVideoView();
                if (currentVideoPlayer != null && (currentVideoPlayer.isVideoPlaying() || currentVideoPlayer.adHandler.isAdPlaying || currentVideoPlayer.isLoadingNextVideo() ) && !currentVideoPlayer.isDraggableClosed()) {
                    currentVideoPlayer.nextPlayButtonPerform();
                }
                return;
            } else if (HomeActivity.instance != null && HomeActivity.getCurrentTab() != LanguageConfig.startTabIndex) {
                return;
            }

            if (playerService != null && !playerService.isPlaybackStarted() && playerService.getPlayMode() != PlayerMode.LIVE_STATION_RADIO && playerService.hasNext()) {
                AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Next1 :::: " + skipPending);
                if ((playerService != null && playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) || skipPending) {
                    AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Next :::: " + playerService.getPlaybackState() + " " + skipPending);
                    return;
                }
                AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Next :::: Next");
                // skipPending is raised before nextTrack and playTrack, so a second press that
                // arrives before the first skip is cleared is dropped.
                skipPending = true;
                playerService.nextTrack();
                playerService.playTrack();
            }
        }

        @Override
        public void onSkipToPrevious() {
            // Follows onSkipToNext with one difference: the music path requires the mode to be
            // exactly MUSIC, so every other mode blocks it, while a next skip is blocked only in
            // live station radio.
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.secondTabIndex && HomeActivity.instance.isVideoVisible()) {
                VideoActivityView currentVideoPlayer = HomeActivity.instance.getVideoView();
                if (currentVideoPlayer != null && (currentVideoPlayer.isVideoPlaying() || currentVideoPlayer.adHandler.isAdPlaying || currentVideoPlayer.isLoadingNextVideo() )&& !currentVideoPlayer.isDraggableClosed()) {
                    currentVideoPlayer.previousPlayButtonPerform();
                }
                return;
            } else if (HomeActivity.instance != null && HomeActivity.getCurrentTab() != LanguageConfig.startTabIndex) {
                return;
            }

            if (playerService != null && !playerService.isPlaybackStarted() && playerService.getPlayMode() == PlayerMode.MUSIC && playerService.hasPrevious()) {
                AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Previous :::: " + skipPending);
                if ((playerService != null && playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED) || skipPending) {
                    AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Previous :::: " + playerService.getPlaybackState() + " " + skipPending);
                    return;
                }
                AppLogger.logInfo("onSkipToNext", "onSkipTo :::: Previous :::: Prev");
                skipPending = true;
                playerService.previousTrack();
                playerService.playTrack();
            }
        }

        @Override
        public void onFastForward() {
            // Only logged before the default handling.
            AppLogger.logInfo("onFastForward", "onFastForward::: 1: ");
            super.onFastForward();
        }

        @Override
        public void onSetRating(RatingCompat rating) {
            // Ratings are only logged; nothing is stored.
            AppLogger.logInfo("onSetRating", "onSetRating::: ");
        }

        @Override
        public void onSetRating(RatingCompat rating, Bundle extras) {
            AppLogger.logInfo("onSetRating", "onSetRating::: 1: ");
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            // Commands go to the default handling and are logged; none is answered here.
            super.onCommand(command, extras, cb);

            AppLogger.logVerbose(logTag, "onCommand command = [" + command + "], extras = [" + extras + "], cb = [" + cb + "]");

        }

        @Override
        public void onPause() {
            // The third tab index hands the press to the linear TV activity, and the second tab to
            // the video view when its player is available, not closed, not showing an ad and not
            // loading the next video. On any other tab the music player pauses if its
            // playback-started flag is false, and detachForeground leaves the notification up
            // without keeping the service in the foreground.
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.thirdTabIndex) {
                LinearTvActivity activity = LinearTvActivity.activeInstance;
                if (activity != null)
                    activity.performPlayPauseClick();
                return;
            }
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.secondTabIndex) {
                VideoActivityView currentVideoPlayer = HomeActivity.instance.getVideoView();
                if (currentVideoPlayer != null && !currentVideoPlayer.isDraggableClosed() && !currentVideoPlayer.adHandler.isAdPlaying && !currentVideoPlayer.isLoadingNextVideo() && currentVideoPlayer.isVideoPlayerAvailable()) {
                    currentVideoPlayer.playButtonPerform();
                }
                return;
            }
            if (playerService != null && !playerService.isPlaybackStarted()) {
                playerService.pausePlayback();
                detachForeground();
            }
        }

        @Override
        public void onPlay() {
            // Routes the third and second tabs like onPause. On the music side it refuses to play
            // while queueItems is empty, a check made before the tab test, and on any tab other
            // than the start tab; a null player does nothing.
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.thirdTabIndex) {
                LinearTvActivity activity = LinearTvActivity.activeInstance;
                if (activity != null)
                    activity.clickPlayPause();
                return;
            } else if (HomeActivity.instance != null && HomeActivity.getCurrentTab() == LanguageConfig.secondTabIndex) {
                VideoActivityView currentVideoPlayer = HomeActivity.instance.getVideoView();
                if (currentVideoPlayer != null && !currentVideoPlayer.isDraggableClosed() && !currentVideoPlayer.adHandler.isAdPlaying && !currentVideoPlayer.isLoadingNextVideo() && currentVideoPlayer.isVideoPlayerAvailable()) {
                    currentVideoPlayer.playButtonPerform();
                }
                return;
            } else if (!hasQueue()) {
                return;
            } else if (HomeActivity.instance != null && HomeActivity.getCurrentTab() != LanguageConfig.startTabIndex) {
                return;
            } else if (playerService != null) {
                playerService.playTrack();
            }
        }

        @Override
        public void onStop() {
            // Set the session inactive
            mediaSession.setActive(false);
        }

        @Override
        public void onSeekTo(long position) {
            // Ignored on tabs other than the start tab; the seek goes to the engine directly
            // rather than through PlayerService.
            if (HomeActivity.instance != null && HomeActivity.getCurrentTab() != LanguageConfig.startTabIndex) {
                return;
            }

            playerController.seekTo(position);
        }

        @Override
        public void onRemoveQueueItem(MediaDescriptionCompat description) {
            // The first queue item with the same media id as the description is removed; the
            // updated list is then pushed to the session.
            for (int i = 0; i < queueItems.size(); i++) {
                if (TextUtils.equals(queueItems.get(i).getDescription().getMediaId(), description.getMediaId())) {
                    queueItems.remove(i);
                    break;
                }
            }
            // Only the session's queue changes; no call reaches the player.
            mediaSession.setQueue(queueItems);
        }
    }

    /**
     * Builds the Home menu. The constructor requests page 1 through fetchSongs; on response code
     * 200462 the list starts with up to six recently played items, followed by each bucket's items
     * in order. Items become playable entries grouped under their bucket title, with "pos" set to
     * their index within the bucket and "bucket" to its title. Any other code, or a null response,
     * sends an empty list.
     */
    private class HomeBucketLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public HomeBucketLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager.getInstance(MusicService.this.getApplicationContext()).fetchSongs(this, 1);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200462) {
                HomeListingResponse homeListingResponse = (HomeListingResponse) response.get("response");
                if (null != homeListingResponse) {
                    List<HomeListingData> homeListingDataList = homeListingResponse.getData();

                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    // The map is replaced, so entries from the last Radio or Playlists listing are
                    // gone; recently played objects go to mediaItemsById instead.
                    homeListingContents = new HashMap<>();
                    addRecentlyPlayed(mediaItems);

                    for (int i = 0; i < homeListingDataList.size(); i++) {
                        HomeListingData data = homeListingDataList.get(i);
                        List<HomeListingContent> contentListData = data.getItems();
                        if (contentListData != null && contentListData.size() > 0) {
                            for (int j = 0; j < contentListData.size(); j++) {
                                HomeListingContent content = contentListData.get(j);
                                String prefix;

                                // Type "1" becomes album_, playlist becomes playlist_,
                                // artist_detail becomes artist_, and anything else keeps its bare
                                // id. Example: id 55 of type "1" in bucket Top is published as
                                // album_55 with pos j and bucket Top, and tapping it finds this
                                // entry and runs AlbumPlaylistLoader.
                                if (content.getType().equals("1")) {
                                    prefix = "album_";
                                } else if (content.getType().equals("playlist")) {
                                    prefix = "playlist_";
                                } else if (content.getType().equals("artist_detail")) {
                                    prefix = "artist_";
                                } else {
                                    prefix = "";
                                }

                                MediaBrowserCompat.MediaItem item = buildTitledItem(prefix + content.getId(), content.getTitle(), Uri.parse(content.getImageUrl()), data.getTitle());
                                Bundle b = item.getDescription().getExtras();
                                if (b != null) {
                                    b.putInt("pos", j);
                                    b.putString("bucket", data.getTitle());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("pos", j);
                                }
                                mediaItems.add(item);
                                homeListingContents.put(prefix + content.getId(), content);
                            }
                        }
                    }
                    resultCallback.sendResult(mediaItems);
                } else
                    sendEmptyResult(resultCallback);
            } else
                sendEmptyResult(resultCallback);
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            // Only failure code 200012 is answered, with an empty list.
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Adds up to six continue-listening entries from the cache to mediaItems, each titled and
     * grouped under Recently Played, and stores the MediaItem built for it under its prefixed id
     * in mediaItemsById. The prefix follows the media type: ALBUM album_, PLAYLIST and MY_PLAYLIST
     * playlist_, LIVE live_radio_, ARTIST era_radio_, ARTIST_OLD artist_, and any other type keeps
     * the album_ default. Any exception is printed and swallowed, leaving whatever items were
     * already added.
     */
    private void addRecentlyPlayed(List<MediaBrowserCompat.MediaItem> mediaItems) {
        try {
            recentlyPlayedItems = AudioCacheManager2.getContinueListeningItems();
            if (null != recentlyPlayedItems && recentlyPlayedItems.size() > 0) {
                int size = recentlyPlayedItems.size();
                // Capped at six: nine cached entries publish the first six, in cache order.
                if (size >= 6) size = 6;
                for (int i = 0; i < size; i++) {
                    ContinueListeningItem recent = recentlyPlayedItems.get(i);
                    String iconUrl = "";
                    String prefix = "album_";
                    MediaItem mediaItem = null;
                    if (recent.getMediaType() == MediaType.ALBUM) {
                        iconUrl = recent.getImageData() != null ? AdUnitResolver.getImageUrl(recent.getImageData()) : "";
                        mediaItem = new MediaItem(recent.getId(), recent.getTitle(), recent.getTitle(), null, null, null, MediaType.ALBUM.toString(), 0, 0, recent.getAlbumId(), 0L, PageSource.recently_played.toString());
                        mediaItem.setSourcePage("recently_played");
                    } else if (recent.getMediaType() == MediaType.PLAYLIST || recent.getMediaType() == MediaType.MY_PLAYLIST) {
                        prefix = "playlist_";
                        iconUrl = recent.getImageUrl();
                        // A playlist prefers its stored image URL and otherwise takes the first
                        // URL resolved from its image data.
                        if (TextUtils.isEmpty(iconUrl)) {
                            if (null != recent.getImageData()) {
                                String[] urls = AdUnitResolver.getPlaylistImageUrls(recent.getImageData(), 0, DataManager.getCachedDensity());
                                if (null != urls && urls.length > 0)
                                    iconUrl = urls[0];
                            }
                        }
                        mediaItem = new MediaItem(recent.getId(), recent.getTitle(), recent.getTitle(), null, null, null, MediaType.PLAYLIST.toString(), 0, 0, recent.getAlbumId(), 0L, PageSource.recently_played.toString());
                        mediaItem.setPlaylistArtworkUrl(recent.getImageUrl());
                        mediaItem.setSourcePage("recently_played");
                    } else if (recent.getMediaType() == MediaType.LIVE || recent.getMediaType() == MediaType.ARTIST || recent.getMediaType() == MediaType.ARTIST_OLD) {
                        mediaItem = new MediaItem(recent.getId(), recent.getTitle(), recent.getTitle(), null, null, null, recent.getMediaType().toString(), 0, 0, recent.getAlbumId(), 0L, PageSource.recently_played.toString());
                        mediaItem.setSourcePage("recently_played");
                        prefix = "live_radio_";
                        if (recent.getMediaType() == MediaType.ARTIST) {
                            prefix = "era_radio_";
                        } else if (recent.getMediaType() == MediaType.ARTIST_OLD) {
                            prefix = "artist_";
                        }
                        if (null != recent.getImageData()) {
                            if (recent.getMediaType() == MediaType.ARTIST_OLD) {
                                iconUrl = AdUnitResolver.getArtistImageUrl(recent.getImageData());
                            } else {
                                iconUrl = AdUnitResolver.getImageUrl(recent.getImageData());
                            }
                        }
                    } else {
                        iconUrl = recent.getImageData() != null ? AdUnitResolver.getImageUrl(recent.getImageData()) : "";
                    }

                    MediaBrowserCompat.MediaItem item = buildTitledItem(prefix + recent.getId(), recent.getTitle(), Uri.parse(iconUrl), "Recently Played");
                    Bundle b = item.getDescription().getExtras();
                    if (b != null) {
                        b.putInt("pos", i);
                        b.putString("bucket", "Recently Played");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("pos", i);
                    }
                    mediaItems.add(item);
                    AppLogger.logDebug("continue", "mediaid: " + prefix + recent.getId() + " type:" + recent.getMediaType().toString());
                    mediaItemsById.put(prefix + recent.getId(), mediaItem);

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the Playlists menu from fetchRadioList page 1, accepted on code 200418. Buckets of
     * type genreBucketList are skipped; items of browseBucketList buckets get the
     * browseBucketList_ prefix, which onLoadChildren sends to BucketListLoader, and all other
     * items keep their bare id, which falls through to BucketLoader. Every item is browsable and
     * grouped under its bucket title, and homeListingContents is replaced with the new entries.
     */
    private class HomeListingLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public HomeListingLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager.getInstance(MusicService.this.getApplicationContext()).fetchRadioList(this, 1);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200418) {
                HomeListingResponse homeListingResponse = (HomeListingResponse) response.get("response");
                if (null != homeListingResponse) {
                    List<HomeListingData> homeListingDataList = homeListingResponse.getData();
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    homeListingContents = new HashMap<>();

                    for (int i = 0; i < homeListingDataList.size(); i++) {
                        HomeListingData data = homeListingDataList.get(i);
                        if (homeListingDataList.get(i).getType().equalsIgnoreCase("genreBucketList"))
                            continue;
                        String prefix = "";
                        if (homeListingDataList.get(i).getType().equalsIgnoreCase("browseBucketList")) {
                            prefix = "browseBucketList_";
                        }

                        // Local drawables for known browse keys, rebuilt for each bucket; an item
                        // whose browse key is empty or not in this map keeps its remote image.
                        HashMap<String, Integer> browseIcons = new HashMap<>();
                        browseIcons.put("party", R.drawable.ic_playlists_browse_party);
                        browseIcons.put("love", R.drawable.ic_playlists_browse_love);
                        browseIcons.put("chill", R.drawable.ic_playlists_browse_chill);
                        browseIcons.put("workout", R.drawable.ic_playlists_browse_workout);
                        browseIcons.put("classics", R.drawable.ic_playlists_browse_classics);
                        browseIcons.put("travel", R.drawable.ic_playlists_browse_travel);
                        browseIcons.put("happy", R.drawable.ic_playlists_browse_happy);
                        browseIcons.put("meditation", R.drawable.ic_playlists_browse_meditation);
                        browseIcons.put("instrumental", R.drawable.ic_playlists_browse_instrumental);

                        List<HomeListingContent> contentListData = data.getContents();
                        if (contentListData != null && contentListData.size() > 0) {
                            for (int j2 = 0; j2 < contentListData.size(); j2++) {
                                HomeListingContent homeListingContent = contentListData.get(j2);
                                Uri url = Uri.parse(homeListingContent.getImageUrl());
                                if (homeListingDataList.get(i).getType().equalsIgnoreCase("browseBucketList")) {
                                    if (!TextUtils.isEmpty(homeListingContent.getBrowseKey()) && browseIcons.containsKey(homeListingContent.getBrowseKey()))
                                        url = resourceUri(getApplicationContext(), browseIcons.get(homeListingContent.getBrowseKey()));
                                }
                                mediaItems.add(buildBrowsableItem(prefix + homeListingContent.getId(), homeListingContent.getTitle(), url, data.getTitle(), true));
                                homeListingContents.put(prefix + homeListingContent.getId(), homeListingContent);
                            }
                        }
                    }
                    resultCallback.sendResult(mediaItems);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else
                sendEmptyResult(resultCallback);
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            // Only a failure carrying 200418 is answered with an empty list.
            if (responseCode == 200418)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Builds the Radio menu from fetchTrending page 1, accepted on code 200410. Items of
     * live_radio buckets get live_radio_ and of era_radio buckets era_radio_; items of artist
     * buckets, and mood-typed items outside those two bucket types, are skipped, and the rest keep
     * bare ids. Items are playable, grouped by bucket title, and homeListingContents is replaced;
     * e.g. item 81 of a live_radio bucket is published as live_radio_81 and later played by
     * LiveStationLoader with station id 81.
     */
    private class RadioListingLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public RadioListingLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager.getInstance(MusicService.this.getApplicationContext()).fetchTrending(this, 1);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200410) {
                HomeListingResponse homeListingResponse = (HomeListingResponse) response.get("response");
                if (null != homeListingResponse) {
                    List<HomeListingData> homeListingDataList = homeListingResponse.getData();
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    homeListingContents = new HashMap<>();

                    for (int i = 0; i < homeListingDataList.size(); i++) {
                        HomeListingData data = homeListingDataList.get(i);
                        List<HomeListingContent> contentListData = data.getContents();
                        if (contentListData != null && contentListData.size() > 0) {
                            for (int j = 0; j < contentListData.size(); j++) {
                                HomeListingContent content = contentListData.get(j);
                                String prefix = "";
                                if (data.getType().equals("live_radio")) {
                                    prefix = "live_radio_";
                                } else if (data.getType().equals("era_radio")) {
                                    prefix = "era_radio_";
                                } else if (data.getType().equals("artist") || content.getType().equals("mood")) {
                                    continue;
                                }
                                MediaBrowserCompat.MediaItem item = buildTitledPlayableItem(prefix + content.getId(), content.getTitle(), Uri.parse(content.getImageUrl()), data.getTitle());
                                Bundle b = item.getDescription().getExtras();
                                if (b != null) {
                                    b.putInt("pos", j);
                                    b.putString("bucket", data.getTitle());
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("pos", j);
                                }
                                mediaItems.add(item);
                                homeListingContents.put(prefix + content.getId(), content);
                            }
                        }
                    }
                    resultCallback.sendResult(mediaItems);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else
                sendEmptyResult(resultCallback);
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Lists one genre or browse bucket. Precondition: parentId is a key of homeListingContents put
     * there by HomeListingLoader. Example: a browse entry titled Party gives bucketTitle
     * Playlist_Listing_Browse_Party and pushes Playlist_Listing_Browse_Party_Listing; a type that
     * is neither kind gets an empty key and just its title. On code 200405 its items become
     * playable album_ or playlist_ entries added to homeListingContents, so they stay playable
     * next to the listing that led here.
     */
    private class BucketListLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;
        String bucketTitle = "";

        public BucketListLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            String key = "";
            bucketTitle = "";
            this.resultCallback = resultCallback;
            HomeListingContent data = homeListingContents.get(parentId);
            DataManager manager = DataManager.getInstance(MusicService.this.getApplicationContext());
            if (data.getType().equals("genreBucketList")) {
                key = data.getGenreKey();
                bucketTitle = "Playlist_Listing_Genres_";
            } else if (data.getType().equals("browseBucketList")) {
                key = data.getBrowseKey();
                bucketTitle = "Playlist_Listing_Browse_";
            }
            bucketTitle = bucketTitle + data.getTitle();
            pushSource(bucketTitle + "_Listing");
            manager.fetchGenreBucket(this, 1, data.getType(), key);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200405) {
                BucketViewItem bucketViewItem = (BucketViewItem) response.get("response");
                if (null != bucketViewItem) {
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    List<HomeListingContent> contents = bucketViewItem.getContents();
                    if (contents != null && contents.size() > 0) {
                        for (int i = 0; i < contents.size(); i++) {
                            HomeListingContent content = contents.get(i);
                            String prefix = "";
                            if (content.getType().equals("1")) {
                                prefix = "album_";
                            } else if (content.getType().equals("playlist")) {
                                prefix = "playlist_";
                            }
                            MediaBrowserCompat.MediaItem item = buildTitledItem(prefix + content.getId(), content.getTitle(), Uri.parse(content.getImageUrl()), null);
                            Bundle b = item.getDescription().getExtras();
                            if (b != null) {
                                b.putInt("pos", i);
                                b.putString("bucket", bucketTitle);
                            } else {
                                Bundle bundle = new Bundle();
                                bundle.putInt("pos", i);
                            }
                            mediaItems.add(item);
                            // Entries are added into the existing map; an id already present is
                            // overwritten with the bucket's copy.
                            homeListingContents.put(prefix + content.getId(), content);
                        }
                        resultCallback.sendResult(mediaItems);
                    } else {
                        sendEmptyResult(resultCallback);
                    }
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else
                sendEmptyResult(resultCallback);
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200405)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Lists a chart by the raw parentId through fetchCharts, accepted on code 200405. Album and
     * playlist items get album_ or playlist_ prefixes and are browsable, so opening one lists its
     * tracks through MediaSetLoader; items of other types keep bare ids. Nothing is stored in the
     * maps here.
     */
    private class BucketLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public BucketLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager.getInstance(MusicService.this.getApplicationContext()).fetchCharts(this, 1, parentId);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200405) {
                BucketViewItem bucketViewItem = (BucketViewItem) response.get("response");
                if (null != bucketViewItem) {
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    List<HomeListingContent> contents = bucketViewItem.getContents();
                    if (contents != null && contents.size() > 0) {
                        for (int i = 0; i < contents.size(); i++) {
                            HomeListingContent content = contents.get(i);
                            String prefix = "";
                            if (content.getType().equals("1")) {
                                prefix = "album_";
                            } else if (content.getType().equals("playlist")) {
                                prefix = "playlist_";
                            }
                            mediaItems.add(buildBrowsableItem(prefix + content.getId(), content.getTitle(), Uri.parse(content.getImageUrl()), null, true));
                        }
                        resultCallback.sendResult(mediaItems);
                    } else {
                        sendEmptyResult(resultCallback);
                    }
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else
                sendEmptyResult(resultCallback);
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Lists the tracks of an album_ or playlist_ id. The second underscore-separated part becomes
     * a MediaItem id, e.g. album_42 requests album 42; a non-numeric part throws
     * NumberFormatException out of onLoadChildren. On code 200015 the details' tracks replace
     * currentTracks and are published under bare numeric ids, which onPlayFromMediaId's last block
     * matches against that same list.
     */
    private class MediaSetLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public MediaSetLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager dataManager = DataManager.getInstance(MusicService.this.getApplicationContext());
            MediaItem mediaItem = null;
            if (parentId.startsWith("album_")) {
                mediaItem = new MediaItem(Long.parseLong(parentId.split("_")[1]), "", "", "", "", "", MediaType.ALBUM.toString(), 0, 0L, "");
            } else if (parentId.startsWith("playlist_")) {
                mediaItem = new MediaItem(Long.parseLong(parentId.split("_")[1]), "", "", "", "", "", MediaType.PLAYLIST.toString(), 0, 0L, "");
            }
            if (null != mediaItem) {
                // The second argument is null; this loader is the listener that receives the
                // details.
                dataManager.playMedia(mediaItem, null, this);
            } else {
                sendEmptyResult(resultCallback);
            }
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200015) {
                MediaSetDetails mediaSetDetails = (MediaSetDetails) response.get("response_key_media_details");
                if (mediaSetDetails != null) {
                    currentTracks = mediaSetDetails.getTracks("");
                    if (!AppUtils2.isEmpty(currentTracks)) {
                        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                        for (int i = 0; i < currentTracks.size(); i++) {
                            Track track = currentTracks.get(i);
                            mediaItems.add(buildPlayableItem("" + track.getId(), track.getTitle(), Uri.parse(AdUnitResolver.getThumbnailUrl(track.getImageData()))));
                        }
                        resultCallback.sendResult(mediaItems);
                    } else
                        sendEmptyResult(resultCallback);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else {
                sendEmptyResult(resultCallback);
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Plays a user playlist taken from mediaItemsById. Cached details are played at once from
     * their playlist items; otherwise the tracks are fetched 20 at a time, cached as details JSON
     * and then played. All paths queue from index 0.
     */
    private class PlaylistTracksLoader implements ResponseListener {
        private int trackCount;
        private DataManager dataManager;

        public PlaylistTracksLoader(MediaItem mediaItem) {
            trackCount = 0;
            this.dataManager = DataManager.getInstance(getApplicationContext());

            MediaSetDetails mediaSetDetails = AudioCacheManager2.getMediaSetDetails(getApplicationContext(), "" + mediaItem.getId());
            PlaylistCM playlist = new PlaylistCM(mediaItem.getId(), mediaItem.getTitle(), ContentType.playlist);

            if (null != mediaSetDetails) {
                ArrayList<PlaylistItemCM> tracklist = mediaSetDetails.getPlaylistItems();
                if (null == tracklist)
                    tracklist = new ArrayList<>();
                // The cached path builds tracks without the source page and source section that
                // the fetched path sets.
                currentTracks = new ArrayList<>();
                for (PlaylistItemCM item : tracklist) {
                    currentTracks.add(new Track(item, playlist));
                }

                if (!AppUtils2.isEmpty(currentTracks) && playerService != null) {
                    if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                        PlayerService.stopRemotePlayback();
                        playerService.stopPlayback();
                        playerService.stopLiveRadio();

                    }

                    mediaSession.setFlags(7);
                    playerService.setPlayerCallback(new LoadCallback() {
                        @Override
                        public void onQueueCleared() {
                            if (playerService != null) {
                                playerService.updateQueue(currentTracks, 0, new LoadCallback() {
                                    @Override
                                    public void onQueueCleared() {

                                    }

                                    @Override
                                    public void onQueueUpdated() {
                                        if (playerService != null) {
                                            playerService.playFromIndex(currentTracks, 0);
                                        }
                                    }
                                });
                            }
                        }

                        @Override
                        public void onQueueUpdated() {

                        }
                    });
                }
            } else {
                // The first request passes 1, 1 and 20; later requests move the second value to
                // trackCount + 1.
                dataManager.fetchPlaylistTracks(this, playlist, 1, 1, 20);
            }
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            // Accepts only a TRACKLIST answer whose status code is 200. trackCount, the number of
            // tracks received so far, is the only state kept between pages.
            if (responseCode == 200400 && (PlaylistAction) response.get("method") == PlaylistAction.TRACKLIST) {
                PlaylistCM playlist = (PlaylistCM) response.get("response_key_playist");
                UserPlaylistTracklistStatus status = (UserPlaylistTracklistStatus) response.get("response_key_track_list");
                int page = (Integer) response.get("response_key_action");
                if (null != status && status.getCode().intValue() == 200) {
                    try {
                        if (null != status.getData()) {
                            // The first page starts a new currentTracks; later pages keep
                            // appending to it and rebuild the playlist items starting from those
                            // already on the answer's playlist.
                            if (trackCount == 0)
                                currentTracks = new ArrayList<>();
                            ArrayList<PlaylistItemCM> playlistItems = new ArrayList<>();
                            if (trackCount > 0 && null != playlist.getItems())
                                playlistItems.addAll(playlist.getItems());
                            if (null != status.getData().getTracks()) {
                                for (UserPlaylistTrack track : status.getData().getTracks()) {
                                    PlaylistItemCM playlistItemCM = new PlaylistItemCM(track);
                                    currentTracks.add(new Track(playlistItemCM, playlist));
                                    playlistItems.add(playlistItemCM);
                                }
                                playlist.setItems(playlistItems);
                                trackCount += status.getData().getTracks().size();
                            }
                            // Keep requesting pages until all tracks of the playlist are loaded
                            if ((status.getData().getTotalCount() > trackCount)) {
                                // Example: a total of 45 gives requests starting at 1, 21 and 41;
                                // trackCount goes 20, 40, 45, and the third answer falls through
                                // to caching and play. The page value read from the answer is sent
                                // back unchanged.
                                dataManager.fetchPlaylistTracks(this, playlist, page, trackCount + 1, 20);
                                return;
                            }
                            MediaSetDetails mediaSetDetails = new MediaSetDetails(playlist, true);
                            List<String> byteImages = new ArrayList<>();
                            // Up to six item image URLs become the cached artwork under
                            // image_500x500; with none the artwork stays unset.
                            for (PlaylistItemCM item : playlist.getItems()) {
                                byteImages.add(item.getImageUrl());
                                if (byteImages.size() >= 6) {
                                    break;
                                }
                            }

                            if (byteImages.size() > 0) {
                                Map<String, List<String>> artwork_size = new HashMap<>();
                                artwork_size.put("image_500x500", byteImages);
                                mediaSetDetails.setImages(artwork_size);
                            }

                            mediaSetDetails.setTrackCount(playlist.getItems().size());

                            Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
                            AudioCacheManager2.savePlaylistDetails(getApplicationContext(), "" + playlist.getId(), null, gson.toJson(mediaSetDetails), false);

                            // Playback only starts when the final answer reports page 1; tracks
                            // are then tied to this playlist and the my_playlist_me source before
                            // the usual stop, queue and play steps.
                            if (page == 1) {
                                for (Track track : currentTracks) {
                                    track.setPlaylist(playlist);
                                    track.sourcesection = PageSource.my_playlist_me.toString();
                                    track.setSourcePage("my_playlist_me");
                                }
                                if (!AppUtils2.isEmpty(currentTracks) && playerService != null) {
                                    if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                                        PlayerService.stopRemotePlayback();
                                        playerService.stopPlayback();
                                        playerService.stopLiveRadio();
                                    }

                                    mediaSession.setFlags(7);
                                    playerService.setPlayerCallback(new LoadCallback() {
                                        @Override
                                        public void onQueueCleared() {
                                            if (playerService != null) {
                                                playerService.updateQueue(currentTracks, 0, new LoadCallback() {
                                                    @Override
                                                    public void onQueueCleared() {

                                                    }

                                                    @Override
                                                    public void onQueueUpdated() {
                                                        if (playerService != null) {
                                                            playerService.playFromIndex(currentTracks, 0);
                                                        }
                                                    }
                                                });
                                            }
                                        }

                                        @Override
                                        public void onQueueUpdated() {

                                        }
                                    });
                                }
                                // Counted once for each fetched playlist whose final answer
                                // reports page 1.
                                ApsalarTracker.trackEvent(getApplicationContext(), "PLC", "Played");
                            }
                            // Returns once data has been handled; a null status, a code other than
                            // 200 or null data falls out with nothing played.
                            return;
                        }
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Plays a mood from a listing. The listing id, cast to int, becomes a Mood inside a fresh
     * Discover titled with the editore_categories_title string, and searchDiscover is called with
     * that id. On code 200421 with a non-empty result the player's current discover is kept as
     * lastDiscover, the new one is copied in, play stops, flags are set to 3 and the songs play in
     * DISCOVERY_MUSIC mode once the queue is cleared.
     */
    private class MoodRadioLoader implements ResponseListener {

        public MoodRadioLoader(HomeListingContent homeListingContent) {
            Mood mood = new Mood((int) homeListingContent.getId(), homeListingContent.getTitle(), "", "");
            Discover discover = Discover.newInstance();
            discover.setMood(mood);
            discover.setTitle(getResources().getString(R.string.editore_categories_title));
            DataManager.getInstance(getApplicationContext()).searchDiscover(String.valueOf(homeListingContent.getId()), null, this, discover);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200421) {
                try {
                    Discover discover = (Discover) response.get("result_key_discover_items");
                    List<MediaItem> mediaItems = (List<MediaItem>) response.get("result_key_media_items");
                    if (!AppUtils2.isEmpty(mediaItems)) {
                        if (playerService != null && playerService.discover != null) {

                            playerService.lastDiscover = playerService.discover.copy();
                        }
                        if (playerService != null)
                            playerService.discover = discover.copy();

                        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            PlayerService.stopRemotePlayback();
                            playerService.stopPlayback();
                            playerService.stopLiveRadio();
                        }

                        // Flags 3 leave out the queue-command flag that list play sets with 7, so
                        // controllers are not offered queue actions for radio-style play.
                        mediaSession.setFlags(3);
                        final List<Track> mediaItemsWithRadio = HomeActivity.toTracks(mediaItems);
                        playerService.setPlayerCallback(new LoadCallback() {
                            @Override
                            public void onQueueCleared() {
                                if (playerService != null)
                                    playerService.playDiscoverySongs(mediaItemsWithRadio, PlayerMode.DISCOVERY_MUSIC);

                            }

                            @Override
                            public void onQueueUpdated() {

                            }
                        });
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Plays an artist radio. The MediaItem comes from mediaItemsById or is converted from the
     * listing entry, is tagged with the radio source section and is sent to fetchRadioTracks. On
     * code 200063 the player bar gets the radio id and the favourite value, artwork is filled in
     * when absent, every track is tied to the item and the source history, play stops, the item is
     * cached and added to recently played, and the tracks play in TOP_ARTISTS_RADIO mode after the
     * queue is cleared.
     */
    private class TopArtistsRadioLoader implements ResponseListener {

        public TopArtistsRadioLoader(HomeListingContent homeListingContent, MediaItem item) {

            if (null == item) {
                item = AppUtils2.toMediaItem(homeListingContent);
            }

            item.setSourceSection(PageSource.radio.toString());
            DataManager.getInstance(getApplicationContext()).fetchRadioTracks(item, this);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200063) {
                try {
                    final List<Track> tracks = (List<Track>) response.get("result_key_object_tracks");
                    MediaItem mediaItem = (MediaItem) response.get("result_key_object_media_item");
                    // A missing favourite value fails to unbox and throws; the catch below reports
                    // it and nothing plays.
                    int favourite = (Integer) response.get("result_key_object_user_favorite");
                    if (mediaItem != null) {
                        PlayerBarFragment.setRadioId(mediaItem.getId());
                        PlayerBarFragment.setSourceSectionId(favourite);
                        Map<String, List<String>> artworks = mediaItem.getImages();
                        // Artwork fallback when the item has no images: the thumbnail URL is
                        // preferred, else the large image URL; both are stored under the
                        // image_100x100 key, and an item with neither keeps null artwork.
                        if (null == artworks && !TextUtils.isEmpty(mediaItem.getThumbnailUrl())) {
                            List<String> artwork100 = new ArrayList<>();
                            artwork100.add(mediaItem.getThumbnailUrl());
                            artworks = new HashMap<>();
                            artworks.put("image_100x100", artwork100);
                            mediaItem.setImages(artworks);
                        } else if (null == artworks && !TextUtils.isEmpty(mediaItem.getLargeImageUrl())) {
                            List<String> artwork500 = new ArrayList<>();
                            artwork500.add(mediaItem.getLargeImageUrl());
                            artworks = new HashMap<>();
                            artworks.put("image_100x100", artwork500);
                            mediaItem.setImages(artworks);
                        }
                        String sourceSection = mediaItem.getSourceSection();
                        for (Track t : tracks) {
                            t.setMediaItem(mediaItem);
                            t.sourcesection = sourceSection;
                            t.setSourcePage(mediaItem.getSourcePage());
                            t.setSourceHistory(sourceHistory);
                        }
                        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            PlayerService.stopRemotePlayback();
                            playerService.stopPlayback();
                            playerService.stopLiveRadio();
                        }

                        AudioCacheManager2.saveMediaDetails(getApplicationContext(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaItem));
                        // Recording it as recently played lets addRecentlyPlayed list it in the
                        // Home menu's first row.
                        AudioCacheManager2.addToRecentlyPlayed(getApplicationContext(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(), mediaItem.getTitle(), artworks, null, null);


                        mediaSession.setFlags(3);

                        playerService.setPlayerCallback(new LoadCallback() {
                            @Override
                            public void onQueueCleared() {
                                if (playerService != null)
                                    playerService.playRadio(tracks, PlayerMode.TOP_ARTISTS_RADIO);

                            }

                            @Override
                            public void onQueueUpdated() {

                            }
                        });
                    }

                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Same flow as TopArtistsRadioLoader, used for era_radio ids. A MediaItem converted from a
     * listing entry is first given type ARTIST and its artist-radio flag; one from mediaItemsById
     * is used as stored. Playback also runs in TOP_ARTISTS_RADIO mode.
     */
    private class ArtistRadioLoader implements ResponseListener {

        public ArtistRadioLoader(HomeListingContent homeListingContent, MediaItem item) {

            if (null == item) {
                item = AppUtils2.toMediaItem(homeListingContent);
                item.setMediaType(MediaType.ARTIST);
                item.setArtistRadio(true);
            }

            item.setSourceSection(PageSource.radio.toString());
            DataManager.getInstance(getApplicationContext()).fetchRadioTracks(item, this);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200063) {
                try {
                    final List<Track> tracks = (List<Track>) response.get("result_key_object_tracks");
                    MediaItem mediaItem = (MediaItem) response.get("result_key_object_media_item");
                    int favourite = (Integer) response.get("result_key_object_user_favorite");
                    if (mediaItem != null) {
                        PlayerBarFragment.setRadioId(mediaItem.getId());
                        PlayerBarFragment.setSourceSectionId(favourite);
                        Map<String, List<String>> artworks = mediaItem.getImages();
                        if (null == artworks && !TextUtils.isEmpty(mediaItem.getThumbnailUrl())) {
                            List<String> artwork100 = new ArrayList<>();
                            artwork100.add(mediaItem.getThumbnailUrl());
                            artworks = new HashMap<>();
                            artworks.put("image_100x100", artwork100);
                            mediaItem.setImages(artworks);
                        } else if (null == artworks && !TextUtils.isEmpty(mediaItem.getLargeImageUrl())) {
                            List<String> artwork500 = new ArrayList<>();
                            artwork500.add(mediaItem.getLargeImageUrl());
                            artworks = new HashMap<>();
                            artworks.put("image_100x100", artwork500);
                            mediaItem.setImages(artworks);
                        }
                        String sourceSection = mediaItem.getSourceSection();
                        for (Track t : tracks) {
                            t.setMediaItem(mediaItem);
                            t.sourcesection = sourceSection;
                            t.setSourcePage(mediaItem.getSourcePage());
                            t.setSourceHistory(sourceHistory);
                        }
                        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            PlayerService.stopRemotePlayback();
                            playerService.stopPlayback();
                            playerService.stopLiveRadio();
                        }

                        AudioCacheManager2.saveMediaDetails(getApplicationContext(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(mediaItem));
                        AudioCacheManager2.addToRecentlyPlayed(getApplicationContext(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(), mediaItem.getTitle(), artworks, null, null);


                        mediaSession.setFlags(3);

                        playerService.setPlayerCallback(new LoadCallback() {
                            @Override
                            public void onQueueCleared() {
                                if (playerService != null)
                                    playerService.playRadio(tracks, PlayerMode.TOP_ARTISTS_RADIO);

                            }

                            @Override
                            public void onQueueUpdated() {

                            }
                        });
                    }

                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Plays one live station by id. On code 200064 the returned item is cast to LiveStation and
     * turned into a single Track, with the station description in the album position and the
     * thumbnail as both the small and the large image.
     */
    private class LiveStationLoader implements ResponseListener {

        public LiveStationLoader(String liveStationId) {
            DataManager.getInstance(getApplicationContext()).fetchLiveStation(liveStationId, null, null, this);
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200064) {
                try {
                    MediaItem mediaItem = (MediaItem) response.get("result_key_object_media_item");
                    if (null != mediaItem) {
                        LiveStation liveStation = (LiveStation) mediaItem;
                        Track track = new Track(liveStation.getId(),
                                liveStation.getTitle(),
                                liveStation.getStationDescription(),
                                null,
                                liveStation.getThumbnailUrl(),
                                liveStation.getThumbnailUrl(),
                                mediaItem.getImages(),
                                mediaItem.getAlbumId(),
                                mediaItem.getSourceSection());
                        track.setSourcePage(mediaItem.getSourcePage());
                        track.setLiveStationId(liveStation.getLiveStationId());

                        // With AudioCacheManager enabled, the high quality URL is used if set,
                        // else the medium one; when disabled, or when neither is set, the plain
                        // streaming URL is used. Example: enabled, with an empty high URL and a
                        // medium URL m, plays m.
                        boolean isAudioCacheEnable = AudioCacheManager.isEnabled(getApplicationContext());
                        if (isAudioCacheEnable && !TextUtils.isEmpty(liveStation.getHighQualityUrl()))
                            track.setStreamingUrl(liveStation.getHighQualityUrl());
                        else if (isAudioCacheEnable && !TextUtils.isEmpty(liveStation.getMediumQualityUrl()))
                            track.setStreamingUrl(liveStation.getMediumQualityUrl());
                        else
                            track.setStreamingUrl(liveStation.getStreamingUrl());

                        // A one-track list; onSkipToNext also refuses to skip in
                        // LIVE_STATION_RADIO mode.
                        final List<Track> tracks = new ArrayList<>();
                        tracks.add(track);

                        for (Track t : tracks) {
                            t.setMediaItem(liveStation);
                            t.setSourceHistory(sourceHistory);
                        }

                        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            PlayerService.stopRemotePlayback();
                            playerService.stopPlayback();
                            playerService.stopLiveRadio();
                        }

                        mediaSession.setFlags(3);

                        // Saved with type LIVE, which addRecentlyPlayed maps to the live_radio_
                        // prefix.
                        AudioCacheManager2.saveMediaDetails(getApplicationContext(), "" + liveStation.getId(), MediaType.LIVE.toString(), JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).toJson(liveStation));
                        AudioCacheManager2.addToRecentlyPlayed(getApplicationContext(), "" + liveStation.getId(), MediaType.LIVE.toString(), liveStation.getTitle(), liveStation.getImages(), null, null);

                        playerService.setPlayerCallback(new LoadCallback() {
                            @Override
                            public void onQueueCleared() {
                                if (playerService != null)
                                    playerService.playRadio(tracks, PlayerMode.LIVE_STATION_RADIO);

                            }

                            @Override
                            public void onQueueUpdated() {

                            }
                        });
                    }

                } catch (Exception e) {
                    AppLogger.reportException(e);
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Plays an album or playlist from its first track. The MediaItem comes from mediaItemsById or
     * is converted from the listing entry; if neither yields one, no request is made. On code
     * 200015, with tracks and a non-null player, tracks are tagged by type, the details are cached
     * under the item's id and type, and the usual stop, flags 7, queue and play-from-0 steps
     * follow.
     */
    private class AlbumPlaylistLoader implements ResponseListener {
        private MediaItem mediaItem;

        public AlbumPlaylistLoader(HomeListingContent homeListingContent, MediaItem item) {
            DataManager dataManager = DataManager.getInstance(getApplicationContext());

            mediaItem = item;
            if (null == item)
                mediaItem = AppUtils2.toMediaItem(homeListingContent);
            if (null != mediaItem) {
                dataManager.playMedia(mediaItem, null, this);
            }
        }

        @Override
        public void onStart(int responseCode) {
        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200015) {
                MediaSetDetails mediaSetDetails = (MediaSetDetails) response.get("response_key_media_details");
                if (mediaSetDetails != null) {
                    // Items whose source section equals RecentlyPlayed keep that section on their
                    // tracks; every other item uses the music page source.
                    if (!TextUtils.isEmpty(mediaItem.getSourceSection()) && mediaItem.getSourceSection().equals(AnalyticsCategory.RecentlyPlayed.toString()))
                        currentTracks = mediaSetDetails.getTracks(AnalyticsCategory.RecentlyPlayed.toString());
                    else
                        currentTracks = mediaSetDetails.getTracks(PageSource.music.toString());
                    if (!AppUtils2.isEmpty(currentTracks) && playerService != null) {
                        // Playlists also store the playlist artwork URL and albums the album info;
                        // items of any other media type are queued without tagging.
                        if (mediaItem.getMediaType() == MediaType.PLAYLIST) {
                            mediaItem.setPlaylistArtworkUrl(mediaSetDetails.getPlaylistArtworkUrl());
                            for (Track track : currentTracks) {
                                track.setMediaItem(mediaItem);
                                track.setSourcePage("music_home");
                                track.setCategory(mediaSetDetails.getCategory());
                                track.setSourceHistory(sourceHistory);
                            }
                        } else if (mediaItem.getMediaType() == MediaType.ALBUM) {
                            for (Track track : currentTracks) {
                                track.setMediaItem(mediaItem);
                                track.setAlbumInfo(mediaSetDetails.getAlbumInfo());
                                track.setSourcePage("music_home");
                                track.setCategory(mediaSetDetails.getCategory());
                                track.setSourceHistory(sourceHistory);
                            }
                        }

                        Gson gson = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT);
                        AudioCacheManager2.saveMediaDetails(getApplicationContext(), "" + mediaItem.getId(), mediaItem.getMediaType().toString(), gson.toJson(mediaSetDetails));

                        if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                            PlayerService.stopRemotePlayback();
                            playerService.stopPlayback();
                            playerService.stopLiveRadio();
                        }
                        mediaSession.setFlags(7);
                        playerService.setPlayerCallback(new LoadCallback() {
                            @Override
                            public void onQueueCleared() {
                                if (playerService != null) {
                                    playerService.updateQueue(currentTracks, 0, new LoadCallback() {
                                        @Override
                                        public void onQueueCleared() {

                                        }

                                        @Override
                                        public void onQueueUpdated() {
                                            if (playerService != null) {
                                                playerService.playFromIndex(currentTracks, 0);
                                            }
                                        }
                                    });
                                }
                            }

                            @Override
                            public void onQueueUpdated() {

                            }
                        });
                    }
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Lists the user's own playlists read from the cache and answers within the constructor, so
     * the detach in onLoadChildren is followed by sendResult in the same call. mediaItemsById is
     * cleared first; each playlist is published as my_playlist_<id> with its position,
     * need_to_add_queue and the Created Playlist bucket, and mediaItems is refilled in the same
     * order.
     */
    private class MyPlaylistsLoader {

        public MyPlaylistsLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {

            if (mediaItemsById != null)
                mediaItemsById.clear();

            List<PlaylistCM> playlists = AudioCacheManager2.getPlaylists(getApplicationContext(), null);
            List<MediaItem> favoritePlaylists = new ArrayList<>();

            if (!AppUtils2.isEmpty(playlists)) {
                for (PlaylistCM playlist : playlists) {
                    Map<String, List<String>> artworks = null;
                    // Up to six image URLs go under image_100x100; a playlist with none leaves
                    // artworks null and falls back to the default tile drawable below.
                    if (playlist.getImageUrls(6).size() > 0) {
                        artworks = new HashMap<>();
                        artworks.put("image_100x100", playlist.getImageUrls(6));
                    }

                    MediaItem item2 = new MediaItem(playlist.getId(), playlist.getTitle(), null, null, null, playlist.getDescription(), MediaType.PLAYLIST.name().toLowerCase(), 0, 0L, PageSource.my_playlist_me.toString());
                    item2.setSourcePage("my_playlist_me");
                    item2.setMediaType(MediaType.PLAYLIST);
                    item2.setImages(artworks);
                    item2.setTrackCount(playlist.getTrackCount());
                    item2.setMediaContentType(MediaContentType.MUSIC);
                    item2.setPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                    favoritePlaylists.add(item2);
                }
            }

            List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
            int count = 0;
            for (MediaItem item : favoritePlaylists) {
                item.setSourcePage("my_favorites_artists");
                String iconUrl = AdUnitResolver.getImageUrl(item.getImageData());
                Uri iconUri;
                if(!TextUtils.isEmpty(iconUrl))
                    iconUri = Uri.parse(iconUrl);
                else
                    iconUri = resourceUri(getApplicationContext(), R.drawable.background_home_tile_album_default);
                MediaBrowserCompat.MediaItem browsableItem = buildPlayableItem("my_playlist_" + item.getId(), item.getTitle(), iconUri);
                Bundle b = browsableItem.getDescription().getExtras();
                if (b != null) {
                    b.putInt("pos", count);
                    b.putBoolean("need_to_add_queue", true);
                    b.putString("bucket", "Created Playlist");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", count);
                }
                mediaItems.add(browsableItem);
                count++;
                mediaItemsById.put("my_playlist_" + item.getId(), item);
            }

            MusicService.this.mediaItems.clear();
            MusicService.this.mediaItems.addAll(favoritePlaylists);
            resultCallback.sendResult(mediaItems);
        }
    }

    /**
     * Lists downloaded playlists from two cache sources: saved playlist details first, then user
     * playlists whose cache state column holds CACHED. Both are published as my_playlist_<id>;
     * when the two sources share an id, the later one wins in mediaItemsById. This loader adds to
     * the map without clearing it.
     */
    private class DownloadedPlaylistsLoader {
        public DownloadedPlaylistsLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            List<MediaItem> mediaItems = new ArrayList<>();

            List<MediaSetDetails> tracks = AudioCacheManager2.getCachedPlaylists(getApplicationContext());
            for (MediaSetDetails mediaSetDetails : tracks) {
                MediaItem mediaItem = new MediaItem(mediaSetDetails);
                mediaItem.screensource = PageSource.my_playlist_downloads.toString();
                mediaItem.setSourcePage("my_playlist_downloads");
                mediaItem.setPlaylistType(MediaItem.USER_OFFLINE_PLAYLIST);
                mediaItem.setMediaType(MediaType.PLAYLIST);
                mediaItems.add(mediaItem);
            }

            // The condition compares one column of the cache tables, picked by fixed indices into
            // CacheTables.columns, with the CACHED state name.
            String condition = CacheTables.columns[3][6] + "='" + AudioCacheHolder.CacheState.CACHED.toString() + "'";
            List<PlaylistCM> playlists = AudioCacheManager2.getPlaylists(getApplicationContext(), condition);
            for (PlaylistCM playlist : playlists) {
                MediaItem item3 = new MediaItem(playlist);
                item3.setPlaylistType(MediaItem.USER_CREATE_PLAYLIST);
                item3.screensource = PageSource.my_playlist_downloads.toString();
                item3.setSourcePage("my_playlist_downloads");
                item3.setMediaType(MediaType.PLAYLIST);
                mediaItems.add(item3);
            }
            List<MediaBrowserCompat.MediaItem> mediaBrowserItems = new ArrayList<>();
            int count = 0;
            for (MediaItem item : mediaItems) {
                // Artwork order: the playlist artwork URL, then the first image URL, then the
                // first tile image URL, then the default tile drawable. Example: no artwork URL
                // and an empty image array with tile URLs [t1, t2] gives t1.
                String imageArray[] = AdUnitResolver.getImageUrls(item.getImageData(), 2, DataManager.getCachedDensity());
                if (null == imageArray || imageArray.length == 0)
                    imageArray = AdUnitResolver.getTileImageUrls(item.getImageData(), 0, DataManager.getCachedDensity());
                String artwork;
                if (!TextUtils.isEmpty(item.getPlaylistArtworkUrl()))
                    artwork = item.getPlaylistArtworkUrl();
                else if (null != imageArray && imageArray.length > 0 && !TextUtils.isEmpty(imageArray[0]))
                    artwork = imageArray[0];
                else
                    artwork = "";
                Uri iconUri;
                if(!TextUtils.isEmpty(artwork))
                    iconUri = Uri.parse(artwork);
                else
                    iconUri = resourceUri(getApplicationContext(), R.drawable.background_home_tile_album_default);
                MediaBrowserCompat.MediaItem browsableItem = buildPlayableItem("my_playlist_" + item.getId(), item.getTitle(), iconUri);
                Bundle b = browsableItem.getDescription().getExtras();
                if (b != null) {
                    b.putInt("pos", count);
                    b.putBoolean("need_to_add_queue", true);
                    b.putString("bucket", "Downloaded Playlist");
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pos", count);
                }
                mediaBrowserItems.add(browsableItem);
                count++;
                mediaItemsById.put("my_playlist_" + item.getId(), item);
            }

            MusicService.this.mediaItems.clear();
            MusicService.this.mediaItems.addAll(mediaItems);
            resultCallback.sendResult(mediaBrowserItems);
        }
    }

    /**
     * Fetches the user's playlist media page with the arguments 0 and 100 and, on code 200097,
     * publishes each item as playlist_<id>, so tapping one goes through the album/playlist branch
     * to AlbumPlaylistLoader with the stored item. A response that is missing or of the wrong type
     * is reported and answered with an empty list.
     */
    private class FavoritedPlaylistsLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public FavoritedPlaylistsLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager artistManager = DataManager.getInstance(MusicService.this.getApplicationContext());
            String profId = UserPreferences.getInstance(MusicService.this.getApplicationContext()).getUserId();
            artistManager.fetchMediaPage(getApplicationContext(),
                    MediaType.PLAYLIST,
                    profId,
                    0, 100, this);
        }

        @Override
        public void onStart(int responseCode) {

        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200097) {
                List<MediaItem> favoritePlaylists = null;

                try {
                    favoritePlaylists = ((ProfileFavoriteMediaItems) response.get("result_key_profile_favorite_media_items")).mediaItems;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                // The map is cleared even when the list failed to parse, dropping ids published by
                // earlier lists.
                if (null != mediaItemsById)
                    mediaItemsById.clear();
                if (null != favoritePlaylists) {
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    int count = 0;
                    for (MediaItem item : favoritePlaylists) {
                        if (item.getMediaType() == MediaType.ARTIST)
                            item.setMediaContentType(MediaContentType.RADIO);

                        item.setSourcePage("my_favorites_artists");
                        MediaBrowserCompat.MediaItem browseItem = buildPlayableItem("playlist_" + item.getId(), item.getTitle(), Uri.parse(AdUnitResolver.getThumbnailUrl(item.getImageData())));
                        Bundle b = browseItem.getDescription().getExtras();
                        if (b != null) {
                            b.putInt("pos", count);
                            b.putBoolean("need_to_add_queue", true);
                            b.putString("bucket", "Favorited Playlist");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pos", count);
                        }
                        mediaItems.add(browseItem);
                        count++;
                        mediaItemsById.put("playlist_" + item.getId(), item);
                    }

                    MusicService.this.mediaItems.clear();
                    MusicService.this.mediaItems.addAll(favoritePlaylists);
                    resultCallback.sendResult(mediaItems);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else {
                sendEmptyResult(resultCallback);
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Same request shape with MediaType.TRACK. Songs are published as song<id>, without an
     * underscore, with need_to_add_queue set, so a tap queues the whole mediaItems list from the
     * tapped position.
     */
    private class FavoritedSongsLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public FavoritedSongsLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;

            DataManager artistManager = DataManager.getInstance(MusicService.this.getApplicationContext());
            String profId = UserPreferences.getInstance(MusicService.this.getApplicationContext()).getUserId();
            artistManager.fetchMediaPage(getApplicationContext(), MediaType.TRACK,
                    profId,
                    0, 100, this);
        }

        @Override
        public void onStart(int responseCode) {

        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200097) {
                List<MediaItem> favoritePlaylists;

                try {
                    favoritePlaylists = ((ProfileFavoriteMediaItems) response.get("result_key_profile_favorite_media_items")).mediaItems;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                    favoritePlaylists = null;
                }

                if (null != mediaItemsById)
                    mediaItemsById.clear();
                if (null != favoritePlaylists) {
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    int count = 0;
                    for (MediaItem item : favoritePlaylists) {
                        if (item.getMediaType() == MediaType.ARTIST)
                            item.setMediaContentType(MediaContentType.RADIO);

                        item.setSourcePage("my_favorites_artists");
                        MediaBrowserCompat.MediaItem browseItem = buildTitledItem("song" + item.getId(), item.getTitle(), Uri.parse(AdUnitResolver.getThumbnailUrl(item.getImageData())), null);
                        Bundle b = browseItem.getDescription().getExtras();
                        if (b != null) {
                            b.putInt("pos", count);
                            b.putBoolean("need_to_add_queue", true);
                            b.putString("bucket", "Favorited Songs");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pos", count);
                        }
                        mediaItems.add(browseItem);
                        count++;
                        mediaItemsById.put("song" + item.getId(), item);
                    }

                    MusicService.this.mediaItems.clear();
                    MusicService.this.mediaItems.addAll(favoritePlaylists);
                    resultCallback.sendResult(mediaItems);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else {
                sendEmptyResult(resultCallback);
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    private class DownloadedSongsTask implements Runnable {
        public DownloadedSongsTask(MusicService component, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {

        }

        @Override
        public void run() {
        }
    }

    /**
     * Fetches followed artists with the arguments 0 and 100 and, on code 200416, publishes each as
     * artist<id> with its artist image. Tapping one reaches the artist branch of onPlayFromMediaId
     * and starts TopArtistsRadioLoader with the stored item.
     */
    private class ArtistsLoader implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public ArtistsLoader(String parentId, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;

            DataManager artistManager = DataManager.getInstance(MusicService.this.getApplicationContext());
            UserPreferences.getInstance(MusicService.this.getApplicationContext()).getUserId();
            artistManager.fetchFollowedArtists(this, 0, 100);
        }

        @Override
        public void onStart(int responseCode) {

        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200416) {
                List<MediaItem> favoritePlaylists = null;

                try {
                    favoritePlaylists = ((ArtistFollowedMediaItems) response.get("result_key_profile_favorite_media_items")).mediaItems;
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

                if (null != mediaItemsById)
                    mediaItemsById.clear();
                if (null != favoritePlaylists) {
                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    int count = 0;
                    for (MediaItem item : favoritePlaylists) {
                        if (item.getMediaType() == MediaType.ARTIST)
                            item.setMediaContentType(MediaContentType.RADIO);
                        MediaBrowserCompat.MediaItem browsableItem = buildPlayableItem("artist" + item.getId(), item.getTitle(), Uri.parse(AdUnitResolver.getArtistImageUrl(item.getImageData())));
                        Bundle b = browsableItem.getDescription().getExtras();
                        if (b != null) {
                            b.putInt("pos", count);
                            b.putBoolean("need_to_add_queue", true);
                            b.putString("bucket", "My Music Artists");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putInt("pos", count);
                        }
                        mediaItems.add(browsableItem);
                        count++;
                        mediaItemsById.put("artist" + item.getId(), item);
                    }

                    MusicService.this.mediaItems.clear();
                    MusicService.this.mediaItems.addAll(favoritePlaylists);
                    resultCallback.sendResult(mediaItems);
                } else {
                    sendEmptyResult(resultCallback);
                }
            } else {
                sendEmptyResult(resultCallback);
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            if (responseCode == 200012)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Plays the results of a search query. On code 200023 an answer carrying a toast key plays
     * nothing; otherwise the search response is given its query, type and type id, and its media
     * items become currentTracks, queued and played from index 0 with flags 7.
     */
    private class SearchSongCallback implements ResponseListener {

        public SearchSongCallback(String query) {
            DataManager.getInstance(MusicService.this.getApplicationContext()).searchMusic(query, this, "", "");
        }

        @Override
        public void onStart(int responseCode) {

        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200023) {
                if (response.containsKey("response_key_toast")) {
                    return;
                } else {
                    final SearchResponse resultSearch = (SearchResponse) response.get("response_key_search");
                    final String query = (String) response.get("response_key_query");
                    final String type = (String) response.get("response_key_type");
                    final String typeId = (String) response.get("response_key_type_id");

                    resultSearch.setQuery(query);
                    resultSearch.setType(type);
                    resultSearch.setTypeId(typeId);
                    List<MediaItem> searchResults = resultSearch.getMediaItems();
                    if (!AppUtils2.isEmpty(searchResults)) {
                        currentTracks = AppUtils2.toTracks(searchResults);
                        if (!AppUtils2.isEmpty(currentTracks) && playerService != null) {
                            if (playerService != null && playerService.getPlaybackState() != PlayerService.PlaybackState.IDLE) {
                                PlayerService.stopRemotePlayback();
                                playerService.stopPlayback();
                                playerService.stopLiveRadio();
                            }

                            mediaSession.setFlags(7);
                            playerService.setPlayerCallback(new LoadCallback() {
                                @Override
                                public void onQueueCleared() {
                                    if (playerService != null) {
                                        playerService.updateQueue(currentTracks, 0, new LoadCallback() {
                                            @Override
                                            public void onQueueCleared() {

                                            }

                                            @Override
                                            public void onQueueUpdated() {
                                                if (playerService != null) {
                                                    playerService.playFromIndex(currentTracks, 0);
                                                }
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void onQueueUpdated() {

                                }
                            });
                        }
                    }
                }
            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
        }
    }

    /**
     * Answers a car search with suggestions. The request passes the query length as a string along
     * with the query. On code 200022 a blank query gets an empty list; otherwise each suggested
     * item is published with a prefix chosen by media type and stored in mediaItemsById, which is
     * added to, not cleared.
     */
    private class SearchSuggestionCallback implements ResponseListener {
        Result<List<MediaBrowserCompat.MediaItem>> resultCallback;

        public SearchSuggestionCallback(String query, Result<List<MediaBrowserCompat.MediaItem>> resultCallback) {
            this.resultCallback = resultCallback;
            DataManager.getInstance(MusicService.this.getApplicationContext()).fetchSearchSuggestions(String.valueOf(query.length()), query, this, false, false);
        }

        @Override
        public void onStart(int responseCode) {

        }

        @Override
        public void onSuccess(int responseCode, Map<String, Object> response) {
            if (responseCode == 200022) {
                try {
                    final String query = (String) response.get("query");
                    boolean fromInstantSearch;
                    try {
                        // A missing flag unboxes null and throws; the catch turns that into false.
                        fromInstantSearch = (Boolean) response.get("fromInstantSearch");
                    } catch (Exception e) {
                        e.printStackTrace();
                        fromInstantSearch = false;
                    }

                    String message;
                    try {
                        message = (String) response.get("message");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A blank query, or one that is only whitespace, is reported as no result and
                    // answered with an empty list.
                    String finalQuery = query.trim();
                    if (TextUtils.isEmpty(finalQuery) || TextUtils.isEmpty(query)) {
                        IxtaniaAnalytics.sendSearchResultPopulated(query, "0");
                        sendEmptyResult(resultCallback);
                        return;
                    }
                    if (!query.trim().equals(finalQuery)) {
                        IxtaniaAnalytics.sendSearchResultPopulated(query, "0");
                        return;
                    }

                    List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
                    List<MediaItem> suggestedKeywords = (List<MediaItem>) response.get("result_key_list_suggested_keywords");

                    // Searches with results are saved and logged as search events unless they came
                    // from instant search, and are reported to analytics as populated either way.
                    if (suggestedKeywords.size() > 0 && !TextUtils.isEmpty(query)) {
                        if (!fromInstantSearch) {
                            AudioCacheManager2.saveSearchQuery(getApplicationContext(), query.trim());
                            HashMap<String, String> map = new HashMap<>();
                            map.put("keyword", query.trim());
                            ContentEventTracker.logEventWithParams("search", map);
                        }
                        CommonAnalytics.trackSearchResultPopulated(query);
                        IxtaniaAnalytics.sendSearchResultPopulated(query, "1");
                    } else {
                        IxtaniaAnalytics.sendSearchResultPopulated(query, "0");
                    }

                    DataManager dm = DataManager.getInstance(MusicService.this.getApplicationContext());
                    for (int count = 0; count < suggestedKeywords.size(); count++) {
                        MediaItem item = suggestedKeywords.get(count);
                        // Each suggestion is listed with its own id, title and icon; the prefix
                        // follows its media type, as in the home list, and a song takes the "song"
                        // prefix of the song branch of onPlayFromMediaId.
                        String iconUrl = "";
                        // Icon: the first resolved image URL at the data manager's density bucket,
                        // else the item's thumbnail URL.
                        String albumArtUrl[] = AdUnitResolver.getImageUrls(item.getImageData(), 0, dm.getDensityBucket());
                        if(null != albumArtUrl && albumArtUrl.length >0)
                            iconUrl = albumArtUrl[0];
                        if(TextUtils.isEmpty(iconUrl))
                            iconUrl = item.getThumbnailUrl();
                        String prefix = "album_";
                        if (item.getMediaType() == MediaType.TRACK) {
                            prefix = "song";
                        } else if (item.getMediaType() == MediaType.PLAYLIST || item.getMediaType() == MediaType.MY_PLAYLIST) {
                            prefix = "playlist_";
                        } else if (item.getMediaType() == MediaType.LIVE || item.getMediaType() == MediaType.ARTIST || item.getMediaType() == MediaType.ARTIST_OLD) {
                            prefix = "live_radio_";
                            if (item.getMediaType() == MediaType.ARTIST) {
                                prefix = "era_radio_";
                            } else if (item.getMediaType() == MediaType.ARTIST_OLD) {
                                prefix = "artist_";
                            }
                        }

                        AppLogger.logDebug("continue", "mediaid: " + prefix + item.getId() + " type:" + item.getMediaType());
                        mediaItems.add(buildTitledItem(prefix + item.getId(), item.getTitle(), Uri.parse(iconUrl), null));
                        mediaItemsById.put(prefix + item.getId(), item);

                    }

                    if (null != resultCallback) {
                        resultCallback.sendResult(mediaItems);
                    }
                } catch (Exception e) {
                    AppLogger.reportException(e);
                }

            }
        }

        @Override
        public void onFailure(int responseCode, ApiClient.ErrorType errorType, String message) {
            // A failed request is answered with an empty list when a result is waiting.
            if (null != resultCallback)
                sendEmptyResult(resultCallback);
        }
    }

    /**
     * Starts playback of the given tracks once the player queue has been cleared
     */
    private class PlayTracksCallback implements LoadCallback {
        /**
         * Kept for both stages: updateQueue and playFromIndex receive the same list and index.
         */
        private final ArrayList<Track> tracks;
        private final int index;

        public PlayTracksCallback(MusicService musicService, ArrayList<Track> tracks, int index) {
            this.tracks = tracks;
            this.index = index;
        }


        @Override
        public void onQueueCleared() {
            // First stage: the player reports its queue cleared and the list is installed at
            // index; the nested callback's onQueueUpdated then starts play from index. A null
            // player at either stage ends the chain.
            if (playerService != null) {
                playerService.updateQueue(tracks, index, new LoadCallback() {
                    @Override
                    public void onQueueCleared() {

                    }

                    @Override
                    public void onQueueUpdated() {
                        if (playerService != null) {
                            playerService.playFromIndex(tracks, index);
                        }
                    }
                });
            }
        }

        @Override
        public void onQueueUpdated() {

        }
    }

    /**
     * Set up the media browser & session.
     */
    private void setupMediaBrowser() {
        // The connection targets PlayerService; its controller callback receives the queue changes
        // that release the queue waiters.
        mediaBrowserConnection = new MediaBrowserConnection(this);
        mediaBrowserConnection.setControllerCallback(new ControllerCallback());
        connectMediaBrowser();
    }

    /**
     * Connect to the MediaCompatBrowser
     */
    private void connectMediaBrowser() {
        mediaBrowserConnection.connect();
    }

    /**
     * Disconnect from MediaCompatBrowser
     */
    private void disconnectMediaBrowser() {
        mediaBrowserConnection.disconnect();
    }

    private class MediaBrowserConnection extends BrowserConnection {
        private MediaBrowserConnection(Context context) {
            super(context, PlayerService.class);
        }

        @Override
        protected void onConnected(MediaControllerCompat mediaController) {
            // On connect, any tracks already queued in the player are copied into this session's
            // queue through appendToQueue, so controllers see the existing queue; the callback
            // only logs once the queue shows up.
            AppLogger.logNotice("MusicService MediaBrowserConnection ::::::::::: onConnected");
            if(playerService != null){

                List<Track> tracksInQueue  = playerService.getQueueTracks();
                if(null != tracksInQueue && tracksInQueue.size() > 0) {
                    appendToQueue(tracksInQueue, new LoadCallback() {
                        @Override
                        public void onQueueCleared() {}
                        @Override
                        public void onQueueUpdated() {
                            AppLogger.logInfo("PlayerService", "OnQueueAddUpdateSuccessfully FirstTime");
                        }
                    });
                }

            }

        }

        @Override
        protected void onChildrenLoaded(String parentId, List<MediaBrowserCompat.MediaItem> children) {
            // Only defers to the base class.
            super.onChildrenLoaded(parentId, children);
        }
    }

    /**
     * Inserts new queue items right after the player's current index in the controller's current
     * queue. Example: queue [a, b, c, d] with current index 1 and new items [x, y] becomes [a, b,
     * x, y, c, d]. With no existing queue the new items are the whole queue; with no new items
     * nothing is pushed, though pendingCallback is still replaced. The current index plus one must
     * not exceed the queue size, or addAll throws IndexOutOfBoundsException; playerService must be
     * non-null.
     */
    public void addToQueueNext(List<Track> tracks, LoadCallback callback) {
        pendingCallback = callback;
        // This method uses buildQueueItems, while the other queue methods use buildQueueItemsFrom.
        queueItems = mediaBrowserConnection.buildQueueItems(tracks);
        if (queueItems.size() > 0) {
            if (mediaSession != null && mediaSession.getController() != null) {
                List<MediaSessionCompat.QueueItem> newqueue = mediaSession.getController().getQueue();
                if (null != newqueue && newqueue.size() > 0) {
                    newqueue.addAll(playerService.getCurrentIndex() + 1, queueItems);
                    queueItems = newqueue;
                }
            }

            mediaSession.setQueue(queueItems);

        }
    }

    /**
     * Replaces the session queue with items built from tracks and titles it Queue; no callback is
     * set. An empty build leaves the session queue as it was while queueItems is already empty, so
     * onPlay refuses to play until a later queue call.
     */
    public void replaceQueue(List<Track> tracks) {
        queueItems = mediaBrowserConnection.buildQueueItemsFrom(tracks);
        if (queueItems.size() > 0) {
            if (mediaSession != null && mediaSession.getController() != null) {
                mediaSession.setQueueTitle("Queue");
                mediaSession.setQueue(queueItems);
            }
        }
    }

    /**
     * Appends the new items after the controller's existing queue: existing [a, b] plus new [c]
     * gives [a, b, c]. The list is pushed with the Queue title, and pendingCallback fires once the
     * controller sees a non-empty queue.
     */
    public void playQueueAt(List<Track> tracks, int index, LoadCallback callback) {
        pendingCallback = callback;
        queueItems = mediaBrowserConnection.buildQueueItemsFrom(tracks);
        if (queueItems.size() > 0) {
            if (mediaSession != null && mediaSession.getController() != null) {
                List<MediaSessionCompat.QueueItem> newqueue = mediaSession.getController().getQueue();
                if (null != newqueue && newqueue.size() > 0)
                    queueItems.addAll(0, newqueue);
            }
            mediaSession.setQueueTitle("Queue");
            mediaSession.setQueue(queueItems);

        }
    }

    /**
     * Builds metadata for track, sets it on the session, activates the session if needed so
     * controllers show it, and hands it to the engine. Exceptions are reported and leave the
     * previous metadata in place.
     */
    protected void updateMetadataForTrack(Track track) {
        if (null != sessionCallback)
            sessionCallback.currentMetadata = null;

        try {
            MediaMetadataCompat metadataCompat = BrowserConnection.buildMetadata(track);

            mediaSession.setMetadata(metadataCompat);
            if (!mediaSession.isActive())
                mediaSession.setActive(true);
            playerController.playMetadata(metadataCompat);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }
    }

    protected void clearAndRefreshMetadata() {
        // Clears the cached metadata, then rebuilds it from the player's current track.
        if (null != sessionCallback)
            sessionCallback.currentMetadata = null;

        refreshCurrentMetadata();
    }

    private void refreshCurrentMetadata() {
        // Uses buildPlayingMetadata rather than buildMetadata; a null player throws inside the try
        // and is reported.
        try {
            MediaMetadataCompat metadataCompat = BrowserConnection.buildPlayingMetadata(playerService.getCurrentTrack());
            mediaSession.setMetadata(metadataCompat);
            if (!mediaSession.isActive())
                mediaSession.setActive(true);
            playerController.playMetadata(metadataCompat);
        } catch (Exception e) {
            AppLogger.reportException(e);
        }

    }

    /**
     * Stops the Foreground Notification.
     */
    public void stopForegroundNotification() {
        // Does nothing until onCreate has built the PlaybackListener.
        if (notificationController != null) {
            notificationController.removeForegroundNotification();
        }
    }

    public void detachForeground() {
        // Passing false keeps the notification on screen while leaving foreground state.
        // isForegroundStarted keeps its value, so the next PLAYING state calls startForeground
        // without starting the service again.
        stopForeground(false);
    }

    public void enableAutoPlay() {
        // Passes true to the notification helper's updateNotification, where disableAutoPlay
        // passes false; both do nothing before onCreate.
        if (notificationHelper != null) {
            notificationHelper.updateNotification(true);
        }
    }

    public void disableAutoPlay() {
        if (notificationHelper != null) {
            notificationHelper.updateNotification(false);
        }
    }

    final void sendEmptyResult(Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Sends an empty list rather than null, so the host shows an empty folder; the signed-out
        // root in onLoadChildren is the only place that sends null.
        List<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        result.sendResult(mediaItems);
    }

    public void cancelNotification() {
        // Same effect as stopForegroundNotification.
        stopForegroundNotification();

    }

    public boolean clearQueue() {
        // Returns true only when a controller exists and its queue is null or empty. A non-empty
        // queue is replaced with an empty list and false is returned; a missing controller also
        // returns false. queueItems is left as it was.
        if (mediaSession != null && mediaSession.getController() != null) {
            List<MediaSessionCompat.QueueItem> newqueue = mediaSession.getController().getQueue();
            if (null != newqueue && newqueue.size() > 0) {
                mediaSession.setQueue(new ArrayList<MediaSessionCompat.QueueItem>());
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    public void appendToQueue(List<Track> tracks, LoadCallback callback) {
        // Sets the session queue to exactly the items built from tracks, without keeping earlier
        // session items. An empty build pushes nothing but still replaces queueItems and
        // pendingCallback.
        pendingCallback = callback;
        queueItems = mediaBrowserConnection.buildQueueItemsFrom(tracks);
        if (queueItems.size() > 0) {
            mediaSession.setQueue(queueItems);
        }
    }

}
