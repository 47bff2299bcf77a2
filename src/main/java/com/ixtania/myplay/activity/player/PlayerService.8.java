package com.ixtania.myplay.activity.player;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.ExtendedMediaHandleRequest;
import com.ixtania.myplay.activity.network.request.MediaHandleRequest;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.Logger2;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.cast.ChromecastPlayback;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerService extends MusicService implements ItemAcceptor,
        ObjectCallback, BufferingCallbacks, CastCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {

    private static int playCount = 0;
    private static boolean adPlaying = false;
    private Context context;

    private volatile PlayerMode playMode = PlayerMode.MUSIC;

    public enum RepeatMode {
        OFF, ON, REAPLAY_SONG
    }

    private LoadingHandler messageHandler;

    private volatile Track currentTrack;
    private volatile RepeatMode repeatMode = RepeatMode.OFF;

    private boolean inCall = false;
    private PlayQueue playQueue = null;
    private PlayQueue nextQueue = null;

    private PauseReceiver stateReceiver;

    private Set<PlayerListener> listeners = new HashSet<>();

    public interface PlayerListener {
        void onTrackProgress(Track track, int progress);

        void onCurrentTrackChanged(Track track);

        void onPlaybackError(PlayerError error);

        void onPlayStarted();

        void onTrackStarted(Track startedTrack);

        void onTrackPrepared(Track preparedTrack);

        void onTrackRemoved(Track stoppedTrack);

        void onAdStarted();

        void onAdEvent(ActiveSession activeSession);

        void onAdFinished();
    }
    private boolean adPending = false;
    private volatile boolean cancelled = false;
    UserPreferences playerSettings;
    private PlayerBarFragment playerBar = null;
    private boolean adPlaying2 = false;
    private ActiveSession activeSession = null;

    private Intent pendingIntent = null;
    private boolean loadFailed = false;
    private ContentPingIxtania contentPing = null;
    private com.tritondigital.ads.d_2 adRequest;
    private com.tritondigital.ads.b_2 adManager;

    private int currentSecond = -1;
    private int retryCount = 0;
    private Set<PlayerLoadListener> loadListeners = new HashSet<PlayerLoadListener>();

    public interface PlayerLoadListener {
        void onLoadResult(int trackId, String errorType);
    }

    private Object castSession;
    private ChromecastPlayback castController;
    private boolean castReady = false;

    boolean progressUpdaterRunning;
    public Track lastTrack;
    private ProgressUpdater progressUpdater;
    private Object castSessionData;
    private boolean pendingStart;
    public long pendingSeekPosition = -1L;
    boolean restartPending = false;

    public void syncCastQueue() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        // The queue is touched only when the receiver has a current item or is playing; any
        // failure, including a null status or queue list, is swallowed so casting errors never
        // reach the caller.
        if (getRemoteMediaClient() != null && (hasCastMedia() || isRemotePlaying())) {
            try {
                MediaStatus remoteMediaStatus = getRemoteMediaClient().m();
                List<MediaQueueItem> queueItems = remoteMediaStatus == null ? null : remoteMediaStatus.getQueueItems();
                int currentItemIndex = queueItems.indexOf(getRemoteMediaClient().h());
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
        PlayerService service = MusicService.instance;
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
                MusicService.instance.playerController.setPlaybackState(isActive() ? 3 : 2);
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
        boolean hasCallback = clearQueue2();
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
        return (adPlaying || playCount == 0) && (!playerSettings.isSubscribed() || playerSettings.isTrialUser()) && (isAudioAdPosition(1) || activeSession == null) && playMode != PlayerMode.LIVE_STATION_RADIO && !playerSettings.isOfflineMode() && playCount < playerSettings.getAdLimit();
    }

    public boolean canPlayAd() {
        if (canStartAd()) {
            // Checking playability may also issue a fresh ad request when a new ad is allowed.
            updateAdRequest();
        }
        return adPlaying && (!playerSettings.isSubscribed() || playerSettings.isTrialUser()) && isAudioAdPosition(0)
                && playMode != PlayerMode.LIVE_STATION_RADIO && !playerSettings.isOfflineMode() && playCount < playerSettings.getAdLimit();
    }

    public void removeCastQueueItems() {
        if (!AppUtils2.isChromecastEnabled(context)) {
            return;
        }
        if (hasCastSession() && playMode != PlayerMode.LIVE_STATION_RADIO) {
            try {
                MediaStatus remoteMediaStatus = getRemoteMediaClient().m();
                List<MediaQueueItem> queueItems = (remoteMediaStatus == null) ? null
                        : remoteMediaStatus.getQueueItems();
                // Only queue items that return a non-null Z() are removed from the remote queue.
                for (int i = 0; i < queueItems.size(); i++) {
                    MediaQueueItem queueItem = queueItems.get(i);
                    if (queueItem.Z() != null) {
                        getRemoteMediaClient().L(queueItem.X(), queueItem.W());
                        Logger2.logInfo("removeSongs", "removeSongs: Removed Track:::" + queueItem.W());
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
            return hasCastSession() && getRemoteMediaClient().v();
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
                    if (getRemoteMediaClient().h() != null) {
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
            return getRemoteMediaClient().v();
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
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getState());
                castController.stop(true);
                castController = null;
                sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                updateWidget();
            } else if (castController != null && cancelled && isCastReady()) {
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getState());
                castController.stop(true);
                castController = null;
            } else if (castController != null && isActive() && isCastReady() && (repeatMode == RepeatMode.OFF)) {
                Logger2.logVerbose("PlayerService", "handleStopRequest: mState=" + castController.getState());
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
            getCastSession().e().h(castListener2,
                    com.google.android.gms.cast.framework.d_2.class);
        } catch (Exception e) {
            Logger2.reportException(e);
        }
    }

    public class StreamInfo {
        public String title;
        public long duration;

        public StreamInfo(Track track) {
            // The stream URL and fetch time are carried in the fields named title and duration.
            title = track.getStreamUrl();
            duration = track.getFetchTime();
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

    /**
     * Prefetches the current track and then the next one, checking the stop flags between them so
     * a stop or cancel skips the second request.
     */
    private class PrefetchTask implements Runnable {

        boolean stopRequested = false;
        boolean cancelled = false;

        public void cancel() {
            stop();
            cancelled = true;
        }

        public void stop() {
            stopRequested = true;
        }

        public void run() {
            if (stopRequested || cancelled) {
                return;
            }
            if (playQueue.hasCurrent() && !playerSettings.isOfflineMode()) {
                Track current = playQueue.peekCurrent();
                if (current != null && !current.isCached()) {
                    try {
                        prefetchTrack(current);
                    } catch (Exception e) {
                        Logger2.reportException(e);
                        // A failure on the current track ends the run without prefetching the next
                        // track.
                        return;
                    }
                }
            }

            if (stopRequested || cancelled) {
                return;
            }
            if (playQueue.hasNext() && !playerSettings.isOfflineMode()) {
                Track track = playQueue.getNextTrack();
                if (track != null && !track.isCached()) {
                    try {
                        prefetchTrack(track);
                    } catch (Exception e) {
                        Logger2.reportException(e);
                    }
                }
            }
        }
    }

    /**
     * This is a runnable for preparing the radio track. It organizes the
     * sequence of the actions of fetching the tune address and streaming
     * the tune.
     */
    private class LiveRadioTask extends LoadTask {

        boolean cancelled = false;

        public LiveRadioTask(Handler handler, Track track) {
            super(handler, track);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            LiveRadioTask trackTask = this;
            PlayerService.this.liveRadioLoader = trackTask;
            sendCheckedMessage(1);

            // Interruption and cancellation are checked between every step, and each exit sends
            // message 5 so the handler sees the load was aborted.
            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }
            sendCheckedMessage(2);

            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }

            if (!TextUtils.isEmpty(track.getStreamUrl())) {
                Logger2.logDebug("PlayerService", "Playing Live Radio URL: " + track.getStreamUrl());
                if (Thread.currentThread().isInterrupted() || cancelled) {
                    sendCheckedMessage(5);
                } else {
                    playLiveStream(trackTask, track.getStreamUrl());
                }
            } else {
                Logger2.logDebug("PlayerService", "No loading uri for media item: " + track.getId());
                // A radio track without a stream URL is reported as a data error instead of being
                // played.
                sendErrorMessage(PlayerError.DATA_ERROR);
            }
        }
    }

    public boolean isAutoPlayEnabled() {
        return closingPanel;
    }

    private class ServiceReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger2.logInfo("onReceive", "onReceive");
            toggleFavorite();
        }
    }

    private class NoisyAudioReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                PlayerService service = MusicService.instance;
                if (service != null && service.isActive()) {
                    if (!MusicService.instance.isCastPlaying()) {
                        Logger2.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        PlayerService.this.pausePlayback();
                        PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        Logger2.logInfo("ACTION_AUDIO_BECOMING_NOISY",
                                "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }
                }
            }
        }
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
        if (activeSession == null && (!playerSettings.isSubscribed() || playerSettings.isTrialUser())) {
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
}
