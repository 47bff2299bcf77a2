/*
 * Connects the app's PlayerService to a Cast receiver through a RemoteMediaClient. It turns Track
 * objects into MediaInfo and queue items, and sends load, pause, seek and queue requests. It also
 * translates the receiver's status updates into integer states that it reports through a
 * CastCallback. registerListener must run before any method that uses remoteMediaClient, because
 * that field is only assigned there, from MusicService.playerService. currentMediaId and
 * currentPosition are written both by local requests (loadMedia, seekTo, pause) and by receiver
 * callbacks (updateMetadata), and together they decide the start offset of the next load.
 * listenMode, set by play, makes media building produce live streams and changes how idle updates
 * are read.
 */
package com.ixtania.myplay.activity.util.cast;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.common.images.WebImage;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.datamanager.AdUnitResolver;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChromecastPlayback {

    private String TAG = "CastChromeCastPlayback";
    private CastCallback callback;
    private RemoteMediaClient remoteMediaClient;
    private RemoteMediaClient.Listener remoteListener;
    /**
     * Item id, as text, of the last item loaded or reported by the receiver; loadMedia compares it
     * with the requested itemId to decide whether the start offset is kept or reset to 0.
     */
    private volatile String currentMediaId;
    /**
     * Start offset in milliseconds used by the next remoteMediaClient.load, which is why it is set
     * before every loadMedia call that should resume.
     */
    private volatile int currentPosition;
    /**
     * Last integer state reported to the callback: 6 on load and buffering, 3 for playing, 2 for
     * paused, 1 after stop. getPlaybackState returns it.
     */
    private int castState;
    /**
     * Overwritten by every buildMediaInfo call, so it holds the content type of the most recently
     * built item rather than a fixed default.
     */
    private String mimeType = "audio/mp3";
    /**
     * Key under which the item id is stored in customData; updateMetadata reads the same key back
     * from the receiver's MediaInfo.
     */
    private String itemIdKey = "itemId";
    /**
     * Set by play. When true, non-cached tracks are sent as live streams, and idle updates with no
     * reason are checked for a live stream.
     */
    boolean listenMode = false;

    /**
     * Set when the receiver reports it is loading the next queue item; the next idle update with
     * no reason posts a delayed playing state and clears it.
     */
    boolean pendingPlay = false;

    public ChromecastPlayback() {
    }

    public void setCurrentMediaId(String currentMediaId) {
        this.currentMediaId = currentMediaId;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;

    }

    /**
     * Chooses the start offset, then loads. Example: lastContentId 42, savedPosition 30000,
     * playback not started, itemId "42" and a current track present, so the load resumes at 30000.
     * A new itemId starts at 0. The same itemId keeps the offset unless the player is INTIALIZED
     * with repeat on, which restarts at 0.
     */
    public void loadMedia(Track track, boolean autoPlay, String itemId) throws JSONException {
        // Callers catch this IllegalArgumentException and pass its message to callback.onError.
        if (track == null) {
            throw new IllegalArgumentException("Invalid mediaId " + itemId);
        }

        PlayerService playerService = MusicService.playerService;
        // The saved-resume branch applies only when the PlayerService holds a saved item and
        // position and has not started playing locally.
        if (playerService != null && playerService.lastContentId != -1 && playerService.savedPosition != -1 && !playerService.isPlaybackStarted()) {
            if (MusicService.playerService.getCurrentTrack() != null && TextUtils.equals(itemId, "" + MusicService.playerService.lastContentId)) {
                currentMediaId = "" + track.getId();
                currentPosition = MusicService.playerService.savedPosition;
            } else if (!TextUtils.equals(itemId, currentMediaId)) {
                AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast1:");
                currentMediaId = itemId;
                currentPosition = 0;
            } else if (MusicService.playerService != null && MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED && MusicService.playerService.getRepeatMode() != PlayerService.RepeatMode.OFF) {
                currentMediaId = itemId;
                currentPosition = 0;
                AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast2:");
            }
            // Clearing the saved values makes the resume apply only to the first load after they
            // were stored.
            MusicService.playerService.lastContentId = -1;
            MusicService.playerService.savedPosition = -1;
        } else if (!TextUtils.equals(itemId, currentMediaId)) {
            AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast1:");
            currentMediaId = itemId;
            currentPosition = 0;
        } else if (MusicService.playerService != null && MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED && MusicService.playerService.getRepeatMode() != PlayerService.RepeatMode.OFF) {
            currentMediaId = itemId;
            currentPosition = 0;
            AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast2:");
        }

        AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast3: mCurrentPosition:" + currentPosition);

        // This customData travels with the load request itself; createMediaInfo builds a separate
        // object that is attached to the MediaInfo.
        final JSONObject customData = new JSONObject();
        customData.put(itemIdKey, itemId);
        customData.put("isVideo", "0");
        MediaInfo media = createMediaInfo(track, autoPlay, itemId);
        // The load uses currentPosition as decided above, so the branches before it must run
        // first; remoteMediaClient must already be set by registerListener.
        remoteMediaClient.load(media, autoPlay, currentPosition, customData);
    }

    /**
     * Returns null when the track has no media URL. The album name fills the subtitle,
     * album-artist and album-title fields. Failures while adding tag and DeviceId to customData
     * are ignored, so the item is still built.
     */
    private MediaInfo buildMediaInfo(Track track, JSONObject customData) {
        MediaMetadata musicMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);

        musicMetadata.putString(MediaMetadata.KEY_TITLE, track.getTitle() == null ? "" : track.getTitle());
        musicMetadata.putString(MediaMetadata.KEY_SUBTITLE, track.getAlbumName());
        musicMetadata.putString(MediaMetadata.KEY_ALBUM_ARTIST, track.getAlbumName());
        musicMetadata.putString(MediaMetadata.KEY_ALBUM_TITLE, track.getAlbumName());


        String rUrl = "";
        // The large image is used once local playback has started; before that the resolved
        // thumbnail from getImageUrl is used.
        if (MusicService.playerService != null && MusicService.playerService.isPlaybackStarted()) {
            rUrl = track.getBigImageUrl();
        } else {
            rUrl = getImageUrl(track);
        }

        AppLogger.logNotice("Cast Image :::::::::::::::::::::::: " + rUrl);

        if (rUrl != null) {
            musicMetadata.addImage(new WebImage(Uri.parse(rUrl)));
            musicMetadata.addImage(new WebImage(Uri.parse(rUrl)));
            musicMetadata.addImage(new WebImage(Uri.parse(rUrl)));
        }

        if (customData != null) {
            try {
                customData.put("isVideo", "0");
                customData.put("tag", "Music");
                customData.put("DeviceId", AppUtils2.getDeviceId(IxtaniaMusicApp.getContext()));
            } catch (Exception n) {
            }
        }

        String contentURL = track.getMediaUrl();
        AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: toCastMediaMetadata :" + contentURL);
        if (!TextUtils.isEmpty(contentURL)) {
            int stream_type = MediaInfo.STREAM_TYPE_BUFFERED;
            // Cached tracks are always sent as buffered audio/mp3. Otherwise the type comes from
            // getStreamMimeType, and listenMode overrides it with audio/mpeg as a live stream.
            if (track.isCached()) {
                mimeType = "audio/mp3";
            } else {
                mimeType = getStreamMimeType();
                if (listenMode) {
                    // The check keeps the suffix from being appended twice: a URL u becomes
                    // u;listen.mp3, and a URL that already contains ;listen.mp3 is left as is.
                    if (!contentURL.contains(";listen.mp3")) {
                        contentURL += ";listen.mp3";
                    }
                    mimeType = "audio/mpeg";
                    stream_type = MediaInfo.STREAM_TYPE_LIVE;
                }
            }

            AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: toCastMediaMetadata :" + contentURL);
            AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: stream_type :" + stream_type);
            MediaInfo.Builder builder = new MediaInfo.Builder(contentURL);
            builder.setContentType(mimeType);
            builder.setStreamType(stream_type);
            builder.setMetadata(musicMetadata);
            builder.setCustomData(customData);
            return builder.build();
        } else {
            return null;
        }
    }

    /**
     * Wraps buildMediaInfo with a fresh customData that carries the item id, so it can return null
     * for a track without a media URL.
     */
    public MediaInfo createMediaInfo(Track track, boolean autoPlay, String itemId) throws JSONException {
        final JSONObject customData = new JSONObject();
        customData.put(itemIdKey, itemId);
        customData.put("isVideo", "0");
        MediaInfo mediaInfo = buildMediaInfo(track, customData);
        return mediaInfo;
    }

    public int getPlaybackState() {
        return castState;
    }

    /**
     * Reads the session from the shared CastContext on each call, independent of
     * remoteMediaClient.
     */
    public boolean isConnected() {
        CastSession castSession = CastContext.getSharedInstance(IxtaniaMusicApp.getContext()).getSessionManager().getCurrentCastSession();
        return (castSession != null && castSession.isConnected());
    }

    public boolean isPlayingTrack(Track track, boolean forceLoad) {
        return false;
    }

    /**
     * With an active receiver session, pauses there and records the position. Without one, reloads
     * the current track with autoPlay false, so the receiver holds it paused at currentPosition.
     */
    public void pause() {
        try {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.pause();
                currentPosition = (int) remoteMediaClient.getApproximateStreamPosition();
            } else {
                // Not playing anything, so just resend the last requested
                // "play" with autoPlay = false.
                Track mCurrentTrack = getCurrentTrack();
                // No reload happens when the PlayerService is missing or inactive.
                if (mCurrentTrack == null) {
                    return;
                }

                loadMedia(mCurrentTrack, false, "" + mCurrentTrack.getId());

            }
        } catch (JSONException | IllegalArgumentException e) {
            AppLogger.logVerbose(TAG, "Exception pausing cast playback");
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    /**
     * With no PlayerService handler, the load runs at once; otherwise it is posted to handler2 and
     * runs 1500 ms later. In both paths listenMode is stored first so buildMediaInfo sees it, and
     * state 6 is reported only if loadMedia returns without throwing.
     */
    public void play(final Track track, boolean listenMode) {
        if (MusicService.playerService == null || MusicService.playerService.handler2 == null) {
            try {
                this.listenMode = listenMode;
                AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: CastPlayBack play:");
                loadMedia(track, true, "" + track.getId());
                castState = 6;
                // Update playback state after we get tell remote media client
                // to play.
                if (callback != null) {
                    callback.onStateChanged(castState);
                }
            } catch (JSONException | IllegalArgumentException e) {
                AppLogger.logVerbose(TAG, "Exception loading media ");
                if (callback != null) {
                    callback.onError(e.getMessage());
                }
            } catch (Exception w) {
                AppLogger.logVerbose(TAG, "Exception loading media ");
                if (callback != null) {
                    callback.onError(w.getMessage());
                }
            }

        } else {
            this.listenMode = listenMode;
            AppLogger.logVerbose(TAG, " Cast::::::::::::::::::::::::::: CastPlayBack play:");
            // The delayed load reads track and remoteMediaClient when it runs, not when it is
            // posted.
            MusicService.playerService.handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {

                        loadMedia(track, true, "" + track.getId());
                        castState = 6;
                        // Update playback state after we get tell remote media client
                        // to play.
                        if (callback != null) {
                            callback.onStateChanged(castState);
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        AppLogger.logVerbose(TAG, "Exception loading media ");
                        if (callback != null) {
                            callback.onError(e.getMessage());
                        }
                    } catch (Exception w) {
                        AppLogger.logVerbose(TAG, "Exception loading media ");
                        if (callback != null) {
                            callback.onError(w.getMessage());
                        }
                    }
                }
            }, 1500);
        }
    }

    /**
     * Does nothing when the PlayerService already has a non-empty queue. Otherwise it loads the
     * given tracks as the receiver queue, starting at index 0 with repeat off; failures are only
     * printed.
     */
    public void loadQueue(List<Track> tracks) {
        try {
            if (MusicService.playerService != null) {
                List<Track> queueTracks = MusicService.playerService.getQueueTracks();
                if (queueTracks != null && queueTracks.size() > 0) {
                    return;
                }
            }
        } catch (Exception w) {
            w.printStackTrace();
        }

        MediaQueueItem[] items = buildQueueItems(tracks);

        try {
            // An empty array is sent when no track could be built.
            remoteMediaClient.queueLoad(items, 0, MediaStatus.REPEAT_MODE_REPEAT_OFF, null);
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    /**
     * Builds one queue item per track; tracks that cannot be built are left out. On failure, the
     * items built so far are returned.
     */
    private MediaQueueItem[] buildQueueItems(List<Track> tracks) {

        List<MediaQueueItem> items = new ArrayList<>();

        try {
            // A failure on one track stops the loop, so later tracks are not added.
            for (int i = 0; i < tracks.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(itemIdKey, tracks.get(i).getId());
                jsonObject.put("isVideo", "0");
                MediaInfo mediaInfo = buildMediaInfo(tracks.get(i), jsonObject);
                if (mediaInfo != null) {
                    items.add(new MediaQueueItem.Builder(mediaInfo).build());
                }
            }
        } catch (Exception w) {
            w.printStackTrace();
        }

        return items.toArray(new MediaQueueItem[0]);
    }

    /**
     * Uses the same non-empty-queue guard as loadQueue, then appends one item built through
     * createMediaInfo.
     */
    public void queueTrack(final Track track) {
        try {
            if (MusicService.playerService != null) {
                List<Track> queueTracks = MusicService.playerService.getQueueTracks();
                if (queueTracks != null && queueTracks.size() > 0) {
                    return;
                }
            }
        } catch (Exception w) {
            w.printStackTrace();
        }

        JSONObject jsonObject = new JSONObject();
        String itemId = "";
        try {
            itemId = track.getId() + "";
            jsonObject.put(itemIdKey, itemId);
            jsonObject.put("isVideo", "0");
            MediaInfo mediaInfo = createMediaInfo(track, false, itemId);
            MediaQueueItem.Builder builder2 = new MediaQueueItem.Builder(mediaInfo);

            remoteMediaClient.queueAppendItem(builder2.build(), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Requires a known currentMediaId. With a receiver session it seeks directly; without one it
     * stores the position and reloads the current track paused.
     */
    public void seekTo(final int position) {
        if (currentMediaId == null) {
            if (callback != null) {
                callback.onError("seekTo cannot be calling in the absence of mediaId.");
            }
            return;
        }
        try {
            if (remoteMediaClient.hasMediaSession()) {
                remoteMediaClient.seek(position);
                currentPosition = position;
            } else {
                // Not playing anything, so reload the current track at the requested position.
                currentPosition = position;

                Track mCurrentTrack = getCurrentTrack();
                if (mCurrentTrack == null) {
                    return;
                }

                // loadMedia keeps the stored position only if the track id matches currentMediaId.
                // Example: currentMediaId "42" and current track 42 resumes at the position;
                // current track 43 resets it to 0.
                loadMedia(mCurrentTrack, false, "" + mCurrentTrack.getId());

            }
        } catch (JSONException | IllegalArgumentException e) {
            if (callback != null) {
                callback.onError(e.getMessage());
            }
        }
    }

    public void setCallback(CastCallback callback) {
        AppLogger.logInfo("PlayerService", "Player Service Casting: callback : " + callback);
        this.callback = callback;
    }

    /**
     * Returns the last stored offset when no cast session is connected; otherwise returns the
     * receiver's estimate in milliseconds.
     */
    public int getCurrentPosition() {
        if (!isConnected()) {
            return currentPosition;
        }
        return (int) remoteMediaClient.getApproximateStreamPosition();
    }

    /**
     * Detaches any earlier listener from the earlier client first, so repeated calls do not stack
     * listeners. It then fetches the client from the PlayerService and attaches a new
     * RemoteListener. If the PlayerService is null, the fields keep their old values but the
     * listener stays detached.
     */
    public void registerListener() {
        try {
            if (remoteMediaClient != null && remoteListener != null) {
                remoteMediaClient.removeListener(remoteListener);
            }
        } catch (Exception w) {
            w.printStackTrace();
        }

        if (MusicService.playerService != null) {
            try {
                remoteMediaClient = MusicService.playerService.getRemoteMediaClient();
                remoteListener = new RemoteListener();
                remoteMediaClient.addListener(remoteListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * After the listener is removed, no receiver status reaches the callback. State 1 is stored
     * either way but is announced only when notify is true.
     */
    public void stop(boolean notify) {
        remoteMediaClient.removeListener(remoteListener);
        castState = 1;
        if (notify) {
            if (callback != null) {
                callback.onStateChanged(castState);
            }
        }
    }

    /**
     * Returns null when the PlayerService is absent or inactive, which makes pause and seekTo
     * return without reloading.
     */
    private Track getCurrentTrack() {
        if (MusicService.playerService != null && MusicService.playerService.isActive()) {
            return MusicService.playerService.getCurrentTrack();
        } else {
            return null;
        }
    }

    /**
     * Updates currentMediaId when the item being played on the cast device
     * is different from the item that is in the Music Player.
     */
    private void updateMetadata() {
        // Reads the id that buildMediaInfo placed in the item's customData; items without
        // customData or without the key leave currentMediaId unchanged.
        try {
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo == null) {
                return;
            }

            JSONObject customData = mediaInfo.getCustomData();
            if (customData == null || !customData.has(itemIdKey)) {
                return;
            }
            String itemId = customData.getString(itemIdKey);
            if (!TextUtils.equals(currentMediaId, itemId)) {
                currentMediaId = itemId;
                if (callback != null) {
                    callback.onMediaIdChanged(currentMediaId);
                }
                // Refreshing the position after an id change lets a later load of the same id
                // resume there.
                currentPosition = getCurrentPosition();
            }

        } catch (JSONException e) {
            AppLogger.logVerbose(TAG, "Exception processing update metadata");
        }
    }

    /**
     * Uses the track's own thumbnail first. The details thumbnail is used only when the track's is
     * null and details exist; either result goes through AdUnitResolver.resolveUrl.
     */
    public static String getImageUrl(Track track) {
        if (track.details != null) {
            if (track.getThumbnailUrl() == null) {
                return AdUnitResolver.resolveUrl(track.details.getThumbnailUrl());
            }
        }
        return AdUnitResolver.resolveUrl(track.getThumbnailUrl());
    }

    private void onRemoteStatusUpdated() {
        int playerState = remoteMediaClient.getPlayerState();
        int idleReason = remoteMediaClient.getIdleReason();
        AppLogger.logVerbose(TAG, "onRemoteMediaPlayerStatusUpdatedNew " + playerState + " ::idleReason:" + idleReason + " ::IsPlaying::" + remoteMediaClient.isPlaying() +
                " ::Next:" + remoteMediaClient.isLoadingNextItem() + "  ::PlayState:" + (MusicService.playerService != null ? MusicService.playerService.getPlaybackState() : null));

        // Remembers that the receiver is moving to the next queue item, for the idle handling
        // below.
        if (remoteMediaClient.isLoadingNextItem()) {
            pendingPlay = true;
        }

        switch (playerState) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                castState = 3;
                updateMetadata();
                if (callback != null) {
                    callback.onStateChanged(castState);
                }
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                castState = 2;
                updateMetadata();
                if (callback != null) {
                    callback.onStateChanged(castState);
                }
                break;

            case MediaStatus.PLAYER_STATE_IDLE:
                // A finished item triggers onComplete only when a callback and PlayerService exist
                // and the player is not in the INTIALIZED state.
                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    if (callback != null) {
                        if (MusicService.playerService != null && MusicService.playerService.getPlaybackState() != PlayerService.PlaybackState.INTIALIZED) {
                            AppLogger.logVerbose(TAG, "onRemoteMediaPlayerStatusUpdatedNew onComplete Called");
                            callback.onComplete();
                        }
                    }
                } else if (idleReason == MediaStatus.IDLE_REASON_NONE) {
                    // In listen mode, an idle update with no reason on a live stream is reported
                    // as playing (3).
                    if (listenMode) {
                        boolean isPlaying = false;
                        try {
                            isPlaying = remoteMediaClient.isPlaying();
                        } catch (Exception w) {
                            w.printStackTrace();
                        }

                        boolean isLive = false;
                        try {
                            isLive = remoteMediaClient.isLiveStream();
                        } catch (Exception w) {
                            w.printStackTrace();
                        }
                        if (isLive) {
                            castState = 3;
                            updateMetadata();
                            if (callback != null) {
                                callback.onStateChanged(castState);
                            }
                        }

                        AppLogger.logVerbose(TAG, "onRemoteMediaPlayerStatusUpdatedNew " + playerState + " :: idleReason:" + idleReason + " :: IsPlaying:" + isPlaying + " ::  IsLive:" + isLive);
                    } else {
                        // Outside listen mode, the idle gap between queue items is reported as
                        // playing after 1000 ms, once per pendingPlay.
                        if (pendingPlay && MusicService.playerService != null && MusicService.playerService.handler2 != null) {
                            MusicService.playerService.handler2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    castState = 3;
                                    AppLogger.logVerbose(TAG, "onRemoteMediaPlayerStatusUpdatedNew ::: State::: Playing");
                                    updateMetadata();
                                    if (callback != null) {
                                        callback.onStateChanged(castState);
                                    }
                                }
                            }, 1000);
                            pendingPlay = false;
                        }
                    }
                }
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                boolean isLiveStream = false;
                try {
                    isLiveStream = remoteMediaClient.isLiveStream();
                } catch (Exception w) {
                    w.printStackTrace();
                }
                // A live stream in listen mode reports playing once, skipping the callback when
                // the state is already 3; any other buffering reports 6.
                if (isLiveStream && listenMode) {
                    if (castState != 3) {
                        castState = 3;
                        updateMetadata();
                        if (callback != null) {
                            callback.onStateChanged(castState);
                        }
                    }
                } else {
                    castState = 6;
                    if (callback != null) {
                        callback.onStateChanged(castState);
                    }
                }
                break;
            case MediaStatus.PLAYER_STATE_UNKNOWN:
            default:
                AppLogger.logVerbose(TAG, "State default : " + playerState);
        }
    }


    /**
     * Forwards status and metadata updates to the outer instance; the other events are ignored.
     */
    private class RemoteListener implements RemoteMediaClient.Listener {
        @Override
        public void onAdBreakStatusUpdated() {

        }

        @Override
        public void onStatusUpdated() {
            ChromecastPlayback.this.onRemoteStatusUpdated();
        }

        @Override
        public void onMetadataUpdated() {
            ChromecastPlayback.this.updateMetadata();
        }

        @Override
        public void onSendingRemoteMediaRequest() {

        }

        @Override
        public void onPreloadStatusUpdated() {

        }

        @Override
        public void onQueueStatusUpdated() {

        }
    }

    /**
     * Non-cached streams use the HLS playlist type when HLS is enabled, and audio/mp3 otherwise.
     */
    private String getStreamMimeType() {
        if (AppUtils2.isHlsEnabled()) {
            return "application/x-mpegURL";
        } else {
            return "audio/mp3";
        }
    }
}
