package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.exceptions.AuthException;
import com.ixtania.myplay.activity.communication.exceptions.ConnectionException;
import com.ixtania.myplay.activity.communication.exceptions.InterruptedRequestException;
import com.ixtania.myplay.activity.communication.exceptions.ParsingException;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.network.request.ExtendedMediaHandleRequest;
import com.ixtania.myplay.activity.network.request.MediaHandleRequest;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.ActionCallback;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.cast.CastCallback;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerService extends MusicService
                            implements ItemAcceptor, ObjectCallback, BufferingCallbacks, CastCallback, ResponseListener,
                            com.tritondigital.ads.b_2.a_2 {

    private static int playCount;
    private static boolean isAdDisplayed;

    PrefetchTask prefetchTask;
    MusicTrackLoaderTask currentLoader2;

	private Context context;
    private LiveRadioTask liveRadioLoader;
    private volatile Track currentTrack;
    private ServiceHandler serviceHandler;
    private String currentContentTitle;

    public Track nextTrack;

    private long contentSize;
    private CommandReceiver commandReceiver;
    private int currentPlayType;
    private PlaybackReceiver playbackReceiver;
    private Object syncLock;
    UserPreferences playerSettings;
    private Object prepareLock;
    private boolean isInUnRegister;
    private boolean adPrefetch = true;
    public boolean isNotificationPlaying = false;
    private Set<PlayerListener> listeners = new HashSet<>();
    private String currentId = null;

    private volatile PlayerMode playMode = PlayerMode.MUSIC;

    private volatile boolean audioAdPlaying = false;
    private PlayQueue playQueue = null;
    private boolean initialized = false;
    private PlayerBarFragment playerBar = null;
    private boolean adPlaying2 = false;
    private int retryCount3 = 0;
    private ActiveSession activeSession = null;
    private Intent lastIntent = null;
    private boolean loadFailed = false;
    private Track adTrack = null;
    private boolean isLocalPlayback = false;
    private boolean isPrepared = false;
    public Handler handler2 = new Handler();
    Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            startCastPlayback();
        }
    };
    private boolean isReleased = false;

    /**
     * This polls every second until liveRadioUpdater exists. Once createLiveRadioUpdater runs, the
     * poller does not post itself again.
     */
    private Runnable liveRadioPoller = new Runnable(){
		@Override
		public void run() {
			try {
				if (liveRadioUpdater == null) {
					createLiveRadioUpdater();
				} else {
					mainHandler.postDelayed(liveRadioPoller, 1000);
				}
			} catch (Exception e) {
                AppLogger.reportException(e);
			}
		}
		
	};

    public long lastContentId = -1L;

    boolean castActive = false;

	int castDuration = 0;

    boolean cachePlaying = false;

    public interface LyricsCallback {
        void onFailed(final String error);
        void onLoaded(final String lyrics, final LoadState state, final long targetId);
    }

    public class StreamInfo {
        public String title;
        public long duration;

        public StreamInfo(Track bean) {
            // The stream URL is stored in title and the ttl in duration. The loader writes them
            // back as the URL and the fetch time.
            title = bean.getStreamUrl();
            duration = bean.getTtl();
        }
    }

    private class StopReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            AppLogger.logInfo("onReceive","onReceive");
            refreshPlayerState();
        }
    }

    private class NoisyAudioReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Pausing happens only for local playback. A cast session keeps playing when
            // headphones are unplugged.
            if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                PlayerService service = MusicService.playerService;
                if (service != null && service.isPlaying()) {
                    if (!MusicService.playerService.isCastPlaying()) {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        PlayerService.this.pause();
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
        void onLiveStationDetails(LiveStationDetails details);
    }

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

		@Override
		public void run() {
			// Stop flags are checked before each neighbour so that a stop request coming in
			// between them skips the previous-track prefetch.
			if (stopRequested || cancelled) {
				return;
			}
            if (playQueue.hasNext() && !playerSettings.isOfflineMode()) {
                Track nextMusicTrack = playQueue.getNext();
                if (nextMusicTrack != null && !nextMusicTrack.isCached()) {
                    try {
                        prefetchTrack(nextMusicTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return;
                    }
                }
            }

			if (stopRequested || cancelled) {
				return;
			}

            if (playQueue.hasPrevious() && !playerSettings.isOfflineMode()) {
                Track prevMusicTrack = playQueue.getPrevious();
                if (prevMusicTrack != null && !prevMusicTrack.isCached()) {
                    try {
                        prefetchTrack(prevMusicTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            }
		}
		
	};

    public enum PlayerError implements Serializable {

		NO_CONNECTIVITY(1),

		SERVER_ERROR(2),

		DATA_ERROR(3),

		TRACK_SKIPPED(4);


		private final int id;

		private PlayerError(final int id) {
			this.id = id;
		}

		/**
		 * Any id that is not 1, 2 or 4 maps to DATA_ERROR, including 3 and ids that are unknown.
		 */
		public static final PlayerError getErrorById(final int id) {
			return id == NO_CONNECTIVITY.getId() ? NO_CONNECTIVITY : id == SERVER_ERROR.getId() ? SERVER_ERROR :
					id == TRACK_SKIPPED.getId() ? TRACK_SKIPPED : DATA_ERROR;
		}

		public int getId() {
			return id;
		}

	}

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
                        handler2.post(refreshTask);
                    } else {
                        // This branch runs when the fetched track is not the current one. Its URL
                        // is written onto the track returned by getCurrentTrack2.
                        getCurrentTrack2().setStreamUrl(track.getStreamUrl());
                        handler2.post(refreshTask);
                    }
                }
			
			} catch (Exception e){
				AppLogger.logInfo("Chromecast",e.getMessage());
			}
			
		}
	}

    private class LiveRadioTask extends LoadTask {


        boolean cancelled = false;

        public LiveRadioTask(Handler h, Track b) {
            super(h, b);
        }

        public void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            // This registers itself as the active live loader before any stage message goes out.
            // The interruption and cancel checks sit between stages so that a stop sends message
            // 5.
            liveRadioLoader = this;
            sendCheckedMessage(1);

            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }

            sendCheckedMessage(2);

            if (Thread.currentThread().isInterrupted() || cancelled) {
                sendCheckedMessage(5);
                return;
            }

            String liveResourceLink = track.getStreamUrl();
            if (!TextUtils.isEmpty(liveResourceLink)) {
                AppLogger.logDebug("PlayerService", "Playing Live Radio URL: "
                        + liveResourceLink);

                if (Thread.currentThread().isInterrupted() || cancelled) {
                    sendCheckedMessage(5);
                    return;
                }

                // A non-empty URL goes straight to playLiveStream, and no handle request is made
                // for live radio.
                playLiveStream(this, liveResourceLink);
            } else {
                AppLogger.logDebug("PlayerService", "No loading uri for media item: "
                        + track.getId());
                sendErrorMessage(PlayerError.DATA_ERROR);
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
                isPrepared = loadAndPlayTrack(this, track);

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
                    } else if (playerBar != null && playerBar.isInterstitialLoaded() && playerBar.canShowInterstitial()) {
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
	};

}
