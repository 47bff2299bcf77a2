package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient.ApiResponse;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder.CacheState;
import com.ixtania.myplay.activity.data.audiocaching.StreamDecryptor;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AnalyticsUtils;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.CallbackHolder;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.tritondigital.ads.AdLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;

public class PlayerService extends MusicService implements ItemAcceptor,
        ObjectCallback, BufferingCallbacks,
        CallbackHolder.CastCallback, ResponseListener, AdLoader.AdLoaderListener {

    private static int playCount;

    private static boolean adPlaying;

    PrefetchTask prefetchTask;
    CastMediaTask currentLoader;
    MusicTrackLoaderTask currentLoader2;
    private Context context;
    private DataManager dataManager;
    private volatile Track currentTrack;
    private LoadTask loadTask;
    private ServiceHandler serviceHandler;
    private String currentSource;
    private GlobalBroadcastReceiver globalReceiver;
    private PlayerBroadcastReceiver playerReceiver;
    private int savedPosition;
    private ServiceBroadcastReceiver serviceReceiver;
    private MediaTrackDetails trackDetails;
    private Object callbackItem;
    private Object pendingItem;
    private boolean pendingPlay;
    private boolean hasError = false;
    private boolean adPrefetch = true;
    public boolean isRunning = false;
    private ForwardingHandler loadHandler = null;
    private Set<PlayerListener> listeners = new HashSet<>();
    private String currentId = null;
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    private volatile boolean isLoading = false;
    private PlayQueue playQueue = null;
    private PlayerBarFragment playerBar = null;
    private boolean adPlaying2 = false;
    private int retryCount2 = 0;
    private ActiveSession activeSession = null;
    private Track adTrack = null;
    private FileInputStream cacheStream = null;
    private File cacheFile = null;
    private Handler mainHandler = new Handler();
    public long lastEventTime = -1L;
    boolean waitingForAd = false;
    int adRetryCount = 0;
    boolean adShown = false;
    private String adUrl = null;

    public interface LiveStationListener {
        void onLiveStationLoaded(LiveStationDetails detail);
    }

    public interface PlayerListener {
        void onTrackPrepared(Track track);

        void onCurrentTrackChanged(Track track);

        void onTrackStarted(Track track);

        void onTrackStopped(Track track);

        void onPlayStarted();

        void onAdStarted();

        void onAdEvent(ActiveSession activeSession);

        void onAdFinished();

        void onPlaybackError(PlayerError error);

        void onTrackProgress(Track track, int progress);

    }

    public enum PlaybackState {
        IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
    }

    public enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

    public interface LyricsCallback {
        void onLoaded(String lrcFileLocation, LoadState state, long duration);

        void onFailed(String str);
    }

    private class StopReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            AppLogger.logInfo("onReceive", "onReceive");
            refreshPlayerState();
        }

    }

    private class ResetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Resetting also turns off shuffle, repeat and loop so the next session starts from
            // defaults.
            stopPlayerService();
            playerSettings.setShuffleEnabled(false);
            playerSettings.setRepeatEnabled(false);
            playerSettings.setLoopEnabled(false);
        }

    }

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

        /**
         * Prefetches the next and the previous track of the queue, if they exist and are not local.
         */
        @Override
        public void run() {
            if (!stopRequested && !cancelled) {
                if (playQueue.hasNextTrack() && !playerSettings.isAdFree()) {
                    Track nextTrack = playQueue.getNextTrack();
                    if (nextTrack != null && !nextTrack.isLocal()) {
                        try {
                            prefetchTrack(nextTrack);
                        } catch (Exception e) {
                            AppLogger.reportException(e);
                            return;
                        }
                    }
                }

                if (!stopRequested && !cancelled) {
                    if (playQueue.hasPreviousTrack() && !playerSettings.isAdFree()) {
                        Track previousTrack = playQueue.getPreviousTrack();
                        if (previousTrack != null && !previousTrack.isLocal()) {
                            try {
                                prefetchTrack(previousTrack);
                            } catch (Exception e) {
                                AppLogger.reportException(e);
                            }
                        }
                    }
                }
            }
        }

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
         * Using the track, play url and id - sends a message accordingly.
         */
        @Override
        public void run() {
            // Records itself as the live radio loader before the first message so it can be found
            // and cancelled.
            liveRadioLoader = this;

            sendCheckedMessage(1);

            // Cancellation is checked between each step; every early exit sends 5 so the handler
            // leaves its loading state.
            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }

            sendCheckedMessage(2);

            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }

            if (TextUtils.isEmpty(track.getUrl())) {

                AppLogger.logDebug("PlayerService", "No loading uri for media item: " + track.getId());
                sendErrorMessage(PlayerError.DATA_ERROR);
            } else {
                AppLogger.logDebug("PlayerService", "Playing Live Radio URL: " + track.getUrl());

                if (Thread.currentThread().isInterrupted() || cancelled) {
                    sendCheckedMessage(5);
                    return;
                }
                playLiveStream(this, track.getUrl());
            }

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
                        MediaType.TRACK.toString(), 0, track.getImageUrl(), track.getTitle());
                mediaItem.setImageUrl(track.getImageUrl());

                TrackDetailsRequest2 request = new TrackDetailsRequest2("", "", "", mediaItem, null, null);
                ApiResponse response = new ApiResponse();
                // Wraps the cached JSON in a fake 200 response so the normal request parser can be
                // reused.
                response.data = data;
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
                        MediaType.TRACK.toString(), 0, track.getImageUrl(), track.getTitle());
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
        clearCurrentTrack();

        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: " + logEvent);

        // Live station radio logs nothing here. Local and streamed tracks go to different
        // analytics paths.
        if (logEvent && playMode != PlayerMode.LIVE_STATION_RADIO) {

            if (currentTrack.isLocal()) {
                // log local music
                AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Local song played");

                AppboyEvents.logStringEvent(context, AppboyEvents.PLAYED_LOCAL_SONG, "");
                BundleHelper.incrementLocalPlayCount(context);

                AnalyticsUtils.AppsFlyerHelper.trackSimpleEvent(getApplicationContext(), "local_play");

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
                                    if (playerBar.hasAdvertisement()) {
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
                        builder.insert(builder.lastIndexOf("."), "decrypt");

                        FileOutputStream decryptedFile = new FileOutputStream(builder.toString());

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

                        decryptedFile.close();
                        decryptedFileInputStream.close();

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

}
