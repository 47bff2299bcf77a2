/*
 * Drives playback on a Cast receiver for the player service. play, pause and seekTo turn a Track
 * into a MediaInfo with custom data (item id, video flag, tag, device id) and pass it to the
 * remote media client; a listener registered in start() turns the client's status and metadata
 * updates into PlaybackState values and Callback events. State is split between this object
 * (current media id, position, state, radio and next-loading flags) and the static
 * MusicService.playerService, whose handler, casting handoff fields, ad flag, repeat mode and play
 * queue steer many branches. Only start() assigns mRemoteMediaClient, so it must run before calls
 * that use the client.
 */
package com.ixtania.myplay.activity.util.chromecast;

import android.media.session.PlaybackState;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.c_2;
import com.google.android.gms.cast.framework.d_2;
import com.google.android.gms.cast.framework.media.e_2;
import com.google.android.gms.common.images.WebImage;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.data.ImagesManager;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.player.PlayerService.RepeatMode;
import com.ixtania.myplay.activity.util.Logger;
import com.ixtania.myplay.activity.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An implementation of Playback that talks to Cast.
 */
public class CastPlayback implements ChromeCastPlayback {

    private String TAG = "CastChromeCastPlayback";
    private ChromeCastPlayback.Callback mCallback;
    /**
     * Despite its constant-style name this field changes: toCastMediaMetadata overwrites it on
     * every call, so it holds the type of the last track built.
     */
    private String MIME_TYPE = "audio/mp3";

    /**
     * Custom-data key carrying the media id; updateMetadata reads it back from the receiver's
     * MediaInfo to detect a track change.
     */
    private String ITEM_ID = "itemId";
    /**
     * Volatile so that writes made from listener callbacks and posted runnables are visible to
     * other threads reading these values.
     */
    private volatile String mCurrentMediaId;
    /**
     * Last known position; returned while no session is connected and used by StartMediaToCast as
     * the start offset of a load.
     */
    private volatile int mCurrentPosition;

    private com.google.android.gms.cast.framework.media.e_2 mRemoteMediaClient;
    private com.google.android.gms.cast.framework.media.e_2.b_2 mRemoteMediaClientListener;

    /**
     * Holds a PlaybackState STATE_* value; it starts at 0 (STATE_NONE) until the first status
     * update, play or stop.
     */
    private int mState;

    /**
     * Set on every play() call; selects the live-stream handling in toCastMediaMetadata and
     * updatePlaybackState.
     */
    boolean isRadio = false;
    /**
     * Set when s() is true during a status update and cleared only after the delayed playing
     * report for an idle-none update has been posted.
     */
    boolean isNextSongLoading=false;

    boolean isCompleteCalled = false;

    public CastPlayback() {
    }


    /**
     * Only a() and b() act, refreshing playback state and metadata; the other four callbacks do
     * nothing.
     */
    private class RemoteMediaClientListener implements e_2.b_2 {

        @Override
        public void a() {
            String TAG = CastPlayback.this.TAG;
            Log.d(TAG, "RemoteMediaClient.onStatusUpdated");

            updatePlaybackState();
        }

        @Override
        public void b() {
            String TAG = CastPlayback.this.TAG;
            Log.d(TAG, "RemoteMediaClient.onMetadataUpdated");
            updateMetadata();
        }

        @Override
        public void c() {

        }

        @Override
        public void d() {

        }

        @Override
        public void e() {

        }

        @Override
        public void f() {

        }

    }

    /**
     * Returns null when the track has no media handle; CreateMediaQueueItemList skips such tracks,
     * while getMediaInfo and StartMediaToCast pass the null on. The album name fills the subtitle,
     * album artist and album title fields, and a null title becomes an empty string.
     */
    private MediaInfo toCastMediaMetadata(Track track, JSONObject customData) {
        MediaMetadata mediaMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MUSIC_TRACK);
        mediaMetadata.a("com.google.android.gms.cast.metadata.TITLE", track.getTitle() == null ? "" : track.getTitle().toString());
        mediaMetadata.a("com.google.android.gms.cast.metadata.SUBTITLE", track.getAlbumName());
        mediaMetadata.a("com.google.android.gms.cast.metadata.ALBUM_ARTIST", track.getAlbumName());
        mediaMetadata.a("com.google.android.gms.cast.metadata.ALBUM_TITLE", track.getAlbumName());
        String image;
        // While an ad plays the big image URL is used; otherwise the small art URL comes from
        // getImageUrl.
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.isAdPlaying()) {
            image = track.getBigImageUrl();
        } else {
            image = getImageUrl(track);
        }

        Logger.s("Cast Image :::::::::::::::::::::::: "+image);
        // No image is attached when the URL is null.
        if (image != null) {
            mediaMetadata.a(new WebImage(Uri.parse(image)));
            mediaMetadata.a(new WebImage(Uri.parse(image)));
            mediaMetadata.a(new WebImage(Uri.parse(image)));
        }

        // The fields are added to the caller's JSON object in place, so the item id it already
        // holds travels with the tag and device id; put failures are ignored.
        if (customData != null) {
            try {
                customData.put("isVideo", "0");
                customData.put("tag", "Music");
                customData.put("DeviceId", Utils.getAndroidId(IxtaniaMusicApp.getContext()));
            } catch (Exception e) {
            }
        }

        String url = track.getMediaHandle();
        Logger.d(TAG, " Cast::::::::::::::::::::::::::: toCastMediaMetadata :" + url);
        if (!TextUtils.isEmpty(url)) {
            // 1 : BUFFERED
            // 2 : LIVE
            int stream_type = 1;
            // Local tracks go out as audio/mp3, and remote ones use getMIME_TYPE. Radio overrides
            // this with audio/mpeg, stream type 2 and a ";listen.mp3" suffix that is added only
            // once, so a URL ending in /stream becomes /stream;listen.mp3.
            if (track.isLocal()) {
                MIME_TYPE = "audio/mp3";
            } else {
                MIME_TYPE = getMIME_TYPE();
                if (isRadio) {
                    if (!url.contains(";listen.mp3")) {
                        url += ";listen.mp3";
                    }
                    stream_type = 2;
                    MIME_TYPE = "audio/mpeg";
                }
            }

            Logger.d(TAG, " Cast::::::::::::::::::::::::::: toCastMediaMetadata :" + url);
            Logger.d(TAG, " Cast::::::::::::::::::::::::::: stream_type :" + stream_type);
            return new MediaInfo.a_2(url)
                    .a(MIME_TYPE)
                    .a(stream_type)
                    .a(mediaMetadata)
                    .a(customData)
                    .a();
        } else {
            return null;
        }
    }


    /**
     * When the item id reported by the receiver differs from mCurrentMediaId, it adopts that id,
     * notifies the callback and refreshes mCurrentPosition through getCurrentStreamPosition.
     * Missing media info or a missing key leaves state unchanged; a malformed value is only
     * logged.
     */
    private void updateMetadata() {
        try {
            MediaInfo mediaInfo = mRemoteMediaClient.l();
            if (mediaInfo == null) {
                return;
            }
            JSONObject customData = mediaInfo.h();
            if (customData != null && customData.has(ITEM_ID)) {
                String remoteMediaId = customData.getString(ITEM_ID);
                // TextUtils.equals treats two nulls as equal, so an unchanged id raises no
                // callback.
                if (!TextUtils.equals(mCurrentMediaId, remoteMediaId)) {
                    mCurrentMediaId = remoteMediaId;
                    if (mCallback != null) {
                        mCallback.onMetadataChanged(remoteMediaId);
                    }
                    mCurrentPosition = getCurrentStreamPosition();
                }
            }
        } catch (JSONException e) {
            Logger.d(TAG, "Exception processing update metadata");
        }
    }

    /**
     * Maps the value of m() and the idle reason from n() onto MediaStatus player states and
     * reports the result. Playing and paused call updateMetadata before the status callback, so
     * listeners see the new id first.
     */
    private void updatePlaybackState() {
        int status = mRemoteMediaClient.m();
        int idleReason = mRemoteMediaClient.n();

        // This log reads the play state from com.ixtania.myplay.activity.player.MusicService.playerService only when the service
        // exists.
        Logger.d(TAG, "onRemoteMediaPlayerStatusUpdatedNew " + status + " ::idleReason:" + idleReason + " ::IsPlaying::" + mRemoteMediaClient.p() + " ::Next:" + mRemoteMediaClient.s() + "  ::PlayState:" + (com.ixtania.myplay.activity.player.MusicService.playerService != null ? com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() : null));
        // The flag is only ever set here, never cleared, so a later idle-none update can still
        // consume it.
        if (mRemoteMediaClient.s()){
            isNextSongLoading=true;
        }
        switch (status) {
            case MediaStatus.PLAYER_STATE_PLAYING:
                mState = PlaybackState.STATE_PLAYING;
                updateMetadata();
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState);
                }
                break;
            case MediaStatus.PLAYER_STATE_PAUSED:
                mState = PlaybackState.STATE_PAUSED;
                updateMetadata();
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState);
                }
                break;
            case MediaStatus.PLAYER_STATE_IDLE:

                if (idleReason == MediaStatus.IDLE_REASON_FINISHED) {
                    // onCompletion is skipped when no service exists or its state is INTIALIZED,
                    // so a finished status that arrives before local playback is set up raises no
                    // completion.
                    if (mCallback != null && com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() != PlayerService.PlaybackState.INTIALIZED) {
                        Logger.d(TAG, "onRemoteMediaPlayerStatusUpdatedNew onComplete Called");
                        mCallback.onCompletion();
                    }
                } else if (idleReason == MediaStatus.IDLE_REASON_NONE) {
                    // For radio, idle with no reason counts as playing only when o() is true; a
                    // probe that throws counts as false, and isPlaying is only logged.
                    if (isRadio) {

                        boolean isPlaying = false;
                        try {
                            isPlaying = mRemoteMediaClient.p();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        boolean isLive = false;
                        try {
                            isLive = mRemoteMediaClient.o();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (isLive) {
                            mState = PlaybackState.STATE_PLAYING;
                            updateMetadata();
                            if (mCallback != null) {
                                mCallback.onPlaybackStatusChanged(mState);
                            }
                        }
                        Logger.d(TAG, "onRemoteMediaPlayerStatusUpdatedNew " + status + " :: idleReason:" + idleReason + " :: IsPlaying:" + isPlaying + " ::  IsLive:" + isLive);
                    } else {
                        // The next item is loading: report playing again after a short delay.
                        if (isNextSongLoading && com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.handlerChromeCast != null) {
                            // The report runs 1000 ms later on the service handler. The flag is
                            // cleared at once, so each time s() sets it only one report is queued.
                            com.ixtania.myplay.activity.player.MusicService.playerService.handlerChromeCast.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // At run time the state is set to playing regardless of any
                                    // status update that arrived during the delay.
                                    mState = PlaybackState.STATE_PLAYING;
                                    Logger.d(TAG,"onRemoteMediaPlayerStatusUpdatedNew ::: State::: Playing");
                                    updateMetadata();
                                    if (mCallback != null) {
                                        mCallback.onPlaybackStatusChanged(mState);
                                    }
                                }
                            },1000);
                            isNextSongLoading=false;
                        }

                    }
                }
                break;
            case MediaStatus.PLAYER_STATE_BUFFERING:
                boolean isLive = false;
                try {
                    isLive = mRemoteMediaClient.o();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Live radio buffering counts as playing and is announced only on the transition,
                // so repeated buffering updates do not repeat the callback; any other buffering is
                // reported every time.
                if (isLive && isRadio) {
                    if (mState != PlaybackState.STATE_PLAYING) {
                        mState = PlaybackState.STATE_PLAYING;
                        updateMetadata();
                        if (mCallback != null) {
                            mCallback.onPlaybackStatusChanged(mState);
                        }
                    }
                } else {
                    mState = PlaybackState.STATE_BUFFERING;
                    if (mCallback != null) {
                        mCallback.onPlaybackStatusChanged(mState);
                    }
                }
                break;
            default:
                // Other states are only logged; mState and the callback are left untouched.
                Logger.d(TAG, "State default : " + status);
                break;
        }
    }

    @Override
    public void start() {
        // The previous listener is passed to the previous client's b() before a new client is
        // taken from the service and given a new listener through a(). Without a service the old
        // client is kept; exceptions are printed.
        try {
            if (mRemoteMediaClient != null && mRemoteMediaClientListener != null) {
                mRemoteMediaClient.b(mRemoteMediaClientListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null) {
            try {
                mRemoteMediaClient = com.ixtania.myplay.activity.player.MusicService.playerService.getRemoteMediaClient();
                mRemoteMediaClientListener = new RemoteMediaClientListener();
                mRemoteMediaClient.a(mRemoteMediaClientListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop(boolean notifyListeners) {
        // Relies on start() having set the client. The state always becomes STOPPED, but the
        // callback fires only when notifyListeners is true.
        mRemoteMediaClient.b(mRemoteMediaClientListener);
        mState = PlaybackState.STATE_STOPPED;
        if (notifyListeners && mCallback != null) {
            mCallback.onPlaybackStatusChanged(mState);
        }
    }

    @Override
    public void setState(int state) {
        this.mState = state;
    }

    @Override
    public int getState() {
        return mState;
    }

    @Override
    public boolean isConnected() {
        // A null session from this lookup means not connected; otherwise the session's g() result
        // decides. The lookup runs again on every call.
        d_2 castSession = c_2.a(IxtaniaMusicApp.getContext()).c()
                .b();
        if (castSession != null) {
            return castSession.g();
        } else {
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        try {
            // Any exception, including one from a null client before start(), yields false.
            return isConnected() && mRemoteMediaClient.p();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getCurrentStreamPosition() {
        // While disconnected the cached position is returned; otherwise h() from the client is
        // cast to int.
        if (!isConnected()) {
            return mCurrentPosition;
        }
        return (int) mRemoteMediaClient.h();
    }

    @Override
    public void setCurrentStreamPosition(int pos) {
        mCurrentPosition = pos;
    }

    @Override
    public void play(Track track, boolean isRadio) {
        // With a service handler present the load is deferred 1500 ms on that handler; otherwise
        // it runs at once. Both paths set isRadio first, load through StartMediaToCast with
        // autoplay and then report BUFFERING. A null track, a JSON error or any other exception
        // goes to onError instead.
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.handlerChromeCast != null) {
            this.isRadio = isRadio;
            Logger.d(TAG, " Cast::::::::::::::::::::::::::: CastPlayBack play:");
            com.ixtania.myplay.activity.player.MusicService.playerService.handlerChromeCast.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        StartMediaToCast(track, true, "" + track.getId());
                        mState = PlaybackState.STATE_BUFFERING;
                        if (mCallback != null) {
                            mCallback.onPlaybackStatusChanged(mState);
                        }
                    } catch (JSONException | IllegalArgumentException e) {
                        Logger.d(TAG, "Exception loading media ");
                        if (mCallback != null) {
                            mCallback.onError(e.getMessage());
                        }
                    } catch (Exception e) {
                        Logger.d(TAG, "Exception loading media ");
                        if (mCallback != null) {
                            mCallback.onError(e.getMessage());
                        }
                    }
                }
            }, 1500);
        } else {
            try {
                this.isRadio = isRadio;
                Logger.d(TAG, " Cast::::::::::::::::::::::::::: CastPlayBack play:");
                StartMediaToCast(track, true, "" + track.getId());
                mState = PlaybackState.STATE_BUFFERING;
                if (mCallback != null) {
                    mCallback.onPlaybackStatusChanged(mState);
                }
            } catch (JSONException | IllegalArgumentException e) {
                Logger.d(TAG, "Exception loading media ");
                if (mCallback != null) {
                    mCallback.onError(e.getMessage());
                }
            } catch (Exception e) {
                Logger.d(TAG, "Exception loading media ");
                if (mCallback != null) {
                    mCallback.onError(e.getMessage());
                }
            }
        }

    }

    /**
     * Returns the service's current track only while the service says it is playing; a null result
     * makes pause and seekTo skip the reload.
     */
    private Track getCurrentTrack() {
        Track track = null;
        if (com.ixtania.myplay.activity.player.MusicService.playerService != null && (com.ixtania.myplay.activity.player.MusicService.playerService.isPlaying())) {
            track = com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack();
        }
        return track;
    }

    @Override
    public void pause() {
        try {
            // If w() is true, b() is called and the position is saved from h(); otherwise the
            // current track is reloaded without autoplay, starting at mCurrentPosition.
            if (mRemoteMediaClient.w()) {
                mRemoteMediaClient.b();
                // Save current position
                mCurrentPosition = (int) mRemoteMediaClient.h();
            } else {
                Track track = getCurrentTrack();
                if (track != null) {
                    StartMediaToCast(track, false, "" + track.getId());
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            Logger.d(TAG, "Exception pausing cast playback");
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        }
    }

    public void stopPlayer() {
    }

    @Override
    public void seekTo(int position) {
        // Without a known media id nothing is sent; the callback gets an error instead.
        if (mCurrentMediaId == null) {
            if (mCallback != null) {
                mCallback.onError("seekTo cannot be calling in the absence of mediaId.");
            }
            return;
        }
        try {
            if (mRemoteMediaClient.w()) {
                mRemoteMediaClient.a(position);
                mCurrentPosition = position;
            } else {
                // The position is stored before the reload so StartMediaToCast starts there,
                // unless it resets the position to 0 for a different id or applies a pending
                // casting handoff.
                mCurrentPosition = position;
                Track track = getCurrentTrack();
                if (track != null) {
                    StartMediaToCast(track, false, "" + track.getId());
                }
            }
        } catch (JSONException | IllegalArgumentException e) {
            if (mCallback != null) {
                mCallback.onError(e.getMessage());
            }
        }
    }

    @Override
    public void setCurrentMediaId(String mediaId) {
        mCurrentMediaId = mediaId;
    }

    @Override
    public String getCurrentMediaId() {
        return mCurrentMediaId;
    }

    @Override
    public void setCallback(Callback callback) {
        Logger.i("PlayerService", "Player Service Casting: callback : " + callback);
        mCallback = callback;
    }

    /**
     * Chosen anew on each call from the Utils HLS flag.
     */
    private String getMIME_TYPE() {
        if (Utils.isNeedToUseHLSForMusic()) {
            return "application/x-mpegURL";
        } else {
            return "audio/mp3";
        }
    }

    public void StartMediaToCast(Track track, boolean mAutoPlay, String mediaId) throws JSONException {

        // A null track always throws IllegalArgumentException, which play and the other callers
        // catch.
        if (track == null) {
            throw new IllegalArgumentException("Invalid mediaId " + mediaId);
        } else {
            MediaInfo selectedMedia;
            JSONObject customData;

            // A pending casting handoff, where both service fields are not -1 and no ad is
            // playing, is consumed exactly once. Both fields are reset to -1 whichever branch ran.
            // For example, media id "42" with handoff id 42 and position 30000 loads from 30000.
            if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.trackIdForCasting != -1 && com.ixtania.myplay.activity.player.MusicService.playerService.seekPositionForCasting != -1 && !com.ixtania.myplay.activity.player.MusicService.playerService.isAdPlaying()) {

                if (com.ixtania.myplay.activity.player.MusicService.playerService.getCurrentTrack() != null && TextUtils.equals(mediaId, "" + com.ixtania.myplay.activity.player.MusicService.playerService.trackIdForCasting)) {
                    mCurrentMediaId = "" + track.getId();
                    mCurrentPosition = com.ixtania.myplay.activity.player.MusicService.playerService.seekPositionForCasting;
                } else if (!TextUtils.equals(mediaId, mCurrentMediaId)) {
                    Logger.d(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast1:");
                    mCurrentMediaId = mediaId;
                    mCurrentPosition = 0;
                } else if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED && com.ixtania.myplay.activity.player.MusicService.playerService.getRepeatMode() != RepeatMode.OFF) {
                    mCurrentMediaId = mediaId;
                    mCurrentPosition = 0;
                    Logger.d(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast2:");
                }

                com.ixtania.myplay.activity.player.MusicService.playerService.trackIdForCasting = -1;
                com.ixtania.myplay.activity.player.MusicService.playerService.seekPositionForCasting = -1;
            } else {
                if (!TextUtils.equals(mediaId, mCurrentMediaId)) {
                    Logger.d(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast1:");
                    mCurrentMediaId = mediaId;
                    mCurrentPosition = 0;
                } else if (com.ixtania.myplay.activity.player.MusicService.playerService != null && com.ixtania.myplay.activity.player.MusicService.playerService.getPlaybackState() == PlayerService.PlaybackState.INTIALIZED && com.ixtania.myplay.activity.player.MusicService.playerService.getRepeatMode() != RepeatMode.OFF) {
                    mCurrentMediaId = mediaId;
                    mCurrentPosition = 0;
                    Logger.d(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast2:");
                }
            }

            Logger.d(TAG, " Cast::::::::::::::::::::::::::: StartMediaToCast3: mCurrentPosition:" + mCurrentPosition);

            // Sent with the load call next to the MediaInfo's own custom data, which getMediaInfo
            // builds separately and which also carries the tag and device id.
            customData = new JSONObject();
            customData.put(ITEM_ID, mediaId);
            customData.put("isVideo", "0");

            selectedMedia = getMediaInfo(track, mAutoPlay, mediaId);

            mRemoteMediaClient.a(selectedMedia, mAutoPlay, mCurrentPosition, customData);
        }
    }

    /**
     * Builds fresh custom data with the id and video flag each call, so repeated calls never share
     * a JSON object.
     */
    public MediaInfo getMediaInfo(Track track, boolean mAutoPlay, String mediaId) throws JSONException {
        JSONObject customData = new JSONObject();
        customData.put(ITEM_ID, mediaId);
        customData.put("isVideo", "0");

        return toCastMediaMetadata(track, customData);
    }

    public boolean isTrackAvailable(Track track, boolean success) {
        return false;
    }

    /**
     * Adds a single track to the remote queue when the local playing queue is empty.
     */
    @Override
    public void addToQueue(Track track) {

        // Returns early when the service reports a non-empty play queue; a missing service, a null
        // queue or an exception during this check lets the add go ahead.
        try {
            PlayerService mPlayerService = com.ixtania.myplay.activity.player.MusicService.playerService;
            if (mPlayerService != null) {
                List<Track> list = mPlayerService.getPlayQueueTracks();
                if (list != null) {
                    if (list.size() > 0) {
                        return;
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        // Custom data for the queue call, separate from the copy built inside getMediaInfo; every
        // failure below is printed and swallowed.
        JSONObject customData = new JSONObject();
        try {

            String mediaId = "" + track.getId();
            customData.put(ITEM_ID, mediaId);
            customData.put("isVideo", "0");
            try {
                MediaInfo mediaInfo = getMediaInfo(track, false, mediaId);
                MediaQueueItem.a_2 mediaQueueItem = new MediaQueueItem.a_2(mediaInfo);
                mRemoteMediaClient.a(mediaQueueItem.a(), customData);
            } catch (Exception error) {
                error.printStackTrace();
            }
        } catch (JSONException error) {
            error.printStackTrace();
        } catch (Exception error) {
            error.printStackTrace();
        }

    }

    /**
     * Loads a list of tracks as the remote queue when the local playing queue is empty.
     */
    public void addListToQueue(List<Track> list) {

        // Same guard as addToQueue: a non-empty local play queue stops the load.
        try {
            PlayerService mPlayerService = com.ixtania.myplay.activity.player.MusicService.playerService;
            if (mPlayerService != null) {
                List<Track> playingQueue = mPlayerService.getPlayQueueTracks();
                if (playingQueue != null) {
                    if (playingQueue.size() > 0) {
                        return;
                    }
                }
            }
        } catch (Exception error) {
            error.printStackTrace();
        }

        // The queue starts at index 0 from position 0. Tracks that cannot be built are left out
        // of the array.
        MediaQueueItem[] mediaQueueItemList = CreateMediaQueueItemList(list);
        // No custom data accompanies the queue load.
        JSONObject customData = null;
        try {
            mRemoteMediaClient.a(mediaQueueItemList, 0, 0, customData);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Builds one item per track that has a media handle, in list order, storing the raw id under
     * the item id key. Any exception, including a null list, returns an empty array and discards
     * the items built so far.
     */
    private MediaQueueItem[] CreateMediaQueueItemList(List<Track> list) {
        MediaQueueItem[] queueItems = new MediaQueueItem[0];
        try {
            List<MediaQueueItem> items = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                JSONObject customData = new JSONObject();
                customData.put(ITEM_ID, list.get(i).getId());
                customData.put("isVideo", "0");
                MediaInfo mediaInfo = toCastMediaMetadata(list.get(i), customData);
                if (mediaInfo != null) {
                    items.add(new MediaQueueItem.a_2(mediaInfo).a());
                }
            }
            queueItems = items.toArray(new MediaQueueItem[0]);
        } catch (Exception error) {
            error.printStackTrace();
        }
        return queueItems;
    }

    @Override
    public void queueNext() {
        try {
            // Failures, including a client not yet set by start(), are printed and ignored.
            mRemoteMediaClient.e(null);
        } catch (Exception error) {
            error.printStackTrace();
        }
    }

    /**
     * Uses the details' image array only when the track has details and no image array of its own;
     * otherwise the track's own array is passed, even when null.
     */
    public String getImageUrl(Track track) {
        String imageUrl = "";
        if (track.details != null && track.getImagesUrlArray() == null) {
            imageUrl = ImagesManager.getMusicArtSmallImageUrl(track.details.getImagesUrlArray());
        } else
            imageUrl = ImagesManager.getMusicArtSmallImageUrl(track.getImagesUrlArray());
        return imageUrl;
    }
}
