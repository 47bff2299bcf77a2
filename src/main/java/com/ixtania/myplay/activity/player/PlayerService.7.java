package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.util.AnalyticsAction;
import com.ixtania.myplay.activity.util.AnalyticsCategory;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.LabelType;
import com.ixtania.myplay.activity.util.MediaEventCategory;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.cast.CastPlaybackCallback;
import com.ixtania.myplay.activity.util.cast.ChromecastPlayback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PlayerService extends MusicService implements ItemAcceptor, ObjectCallback, BufferingCallbacks,
		CastPlaybackCallback, ResponseListener, com.tritondigital.ads.b_2.a_2 {

	public interface PlayerListener {

		/**
		 * Report that the given track is being prepared
		 */
		void onTrackPrepared(Track track);

		/**
		 * Report that playback started
		 */
		void onPlayStarted();

		/**
		 * Report the playback progress of the given track
		 */
		void onTrackProgress(Track track, int progress);

		/**
		 * Report a new current track
		 */
		void onCurrentTrackChanged(Track track);

		void onTrackStarted(Track track);

		void onTrackRemoved(Track track);

		void onAdStarted();

		void onAdFinished();

		void onPlaybackError(PlayerError errorCode);

		void onAdEvent(ActiveSession currentSession);

	}

	/**
	 * Represents the current state.
	 */
	public static enum PlaybackState {
		IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
	}

	/**
	 * Holds the name and duration of a track.
	 */
	public class StreamInfo {

		public String title;

		public long duration;

		public StreamInfo(Track from) {
			title = from.getName();
			duration = from.getDuration();
		}
	}

	public interface LiveStationListener {
		public void onLiveStationLoaded(LiveStationDetails lStationTrackDetails);
	}

	private static final class CountDownReceiver extends BroadcastReceiver {

		private final WeakReference<PlayerService> serviceRef;

		CountDownReceiver(PlayerService service) {
			serviceRef = new WeakReference<PlayerService>(service);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(
					"com.ixtania.myplay.activity.intent.action.count_down_finished")) {
				// The receiver holds the service only weakly, so a collected service makes the
				// broadcast a no-op.
				PlayerService service = serviceRef.get();
				if (service != null) {
					// An active player is paused at once; one still loading only gets
					// countDownFinished set, so the pause happens after loading.
					if (service.isActive()) {
						service.pausePlayback();
						service.sendBroadcast(new Intent(
								"com.ixtania.myplay.activity.intent.action.play_state_changed"));
					} else if (service.isInitializedOrPrepared()) {
						service.countDownFinished = true;
					}
				}
			}
		}
	}

	private static HashMap<String, StreamInfo> trackCache = new HashMap<String, StreamInfo>();

	static Bundle adBundle = null;

	DelayedTask delayedTask;

	private Context context;

	/**
	 * Current state.
	 */
	private volatile PlaybackState playbackState;

	private volatile Track currentTrack;

	boolean castListenerAdded;

	private PendingLoad liveRadioUpdater;
	private PauseReceiver pauseReceiver;
	private ChromecastPlayback castController;
	private Object castSession;
	private Object castContext;
	private Object castData;

	private boolean hasError = false;
	private Set<PlayerListener> listeners = new HashSet<PlayerListener>();
	private String currentId = null;
	private volatile PlayerMode playMode = PlayerMode.MUSIC;

	private PlayQueue playQueue = null;
	private PlayQueue nextQueue = null;

	private long lastPosition = -1;

	private boolean adPending = false;
	private boolean isPrepared = false;
	private int retryCount3 = 0;

	/**
	 * Whether a SongPlayed event is still to be sent
	 */
	private boolean gaEventPending = false;
	private boolean adPlaying2 = false;

	/**
	 * Each run reports progress and then schedules the next run, so updates repeat until
	 * stopPositionUpdates removes the callback. An exception ends the chain, because the
	 * reschedule is skipped.
	 */
	Runnable positionUpdater = new Runnable() {
		@Override
		public void run() {
			try {
				reportProgress();
				schedulePositionUpdate();
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
		}
	};

	private File cacheFile = null;

	private Handler mainHandler = new Handler();
	/**
	 * While an updater exists the poller re-posts itself every 1000 ms. Once the updater is null
	 * it builds a new one and stops re-posting.
	 */
	private Runnable liveRadioPoller = new Runnable() {
		@Override
		public void run() {
			try {
				if (liveRadioUpdater == null) {
					createLiveRadioUpdater();
				} else {
					mainHandler.postDelayed(liveRadioPoller, 1000L);
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}

		}
	};

	public int pendingIndex = -1;
	public long pendingTime = -1L;

	boolean castActive = false;
	int castDuration = 0;
	int cachedPosition = 0;
	boolean cachePlaying = false;

	// Last ad quartile that was reported (0, 25, 50 or 75)
	private int lastQuartile = 0;

	public void stopPlayback() {
		try{
			AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 0");
			if (playQueue != null && playQueue.size() > 0 ) {
				AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 1 "+playbackState.toString());
				this.releaseLoader();

				// Only states in which the player has reached PREPARED report playback and a
				// pending SongPlayed event; INTIALIZED just stops and resets.
				if (playbackState == PlaybackState.PREPARED
						|| playbackState == PlaybackState.PAUSED
						|| playbackState == PlaybackState.PLAYING
						|| playbackState == PlaybackState.COMPLETED
						|| playbackState == PlaybackState.COMPLETED_QUEUE) {
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 2");
					String eventType = MediaEventCategory.Music.toString();

					if (playMode == PlayerMode.MUSIC) {
						AppLogger.logInfo("Current Pos",  "stop Cast Cusrrent POs::::::::::"+getPlaybackPosition());
						// The playback position decides the report: a positive position counts as
						// complete only in COMPLETED or COMPLETED_QUEUE. Without a position, a
						// cast session with a known castDuration counts as complete, and a cached
						// position with a duration counts as partial.
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						eventType = MediaEventCategory.Music.toString();
					} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						
						eventType = MediaEventCategory.OnDemandRadio.toString();
					} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
						if(getPlaybackPosition()> 0){
							if( playbackState == PlaybackState.COMPLETED
									|| playbackState == PlaybackState.COMPLETED_QUEUE) {
								reportPlayback(true);
							}else{
								reportPlayback(false);
							}
						}else if(hasCastSession() && castDuration > 0){
							reportPlayback(true);
						}else if(cachedPosition > 0 && castDuration > 0 ){
							reportPlayback(false);
						}
						eventType = MediaEventCategory.DiscoveryMusic.toString();
					}
					// If a GA track event is pending- fire now!
					try {
						// gaEventPending is cleared even when the event is skipped for an error,
						// so each track posts SongPlayed at most once.
						if (gaEventPending && !hasError) {
							Map<String, String> trackInfo = new HashMap<String, String>();
							trackInfo.put(SourcePage.Title.toString(),
									currentTrack.getTitle());
							AppLogger.logInfo("PlayerService", "playCurrentPostion Duration: 1 "+getPlaybackPosition());
							
							trackInfo.put(SourcePage.Duration.toString(),
									String.valueOf(playerController.getDuration()));
							trackInfo.put(SourcePage.Type.toString(), eventType);
							AnalyticsTracker.trackEvent(
									AnalyticsEvent.SongPlayed.toString(),
									trackInfo);
							AppLogger.logVerbose("GA Event posted.",currentTrack.getInfo());
						}
						gaEventPending = false;
					} catch (Exception e) {
						AppLogger.logDebug(getClass().getName() + ":945",
								e.toString());
					}

					// Update state
					this.playbackState = PlaybackState.STOPPED;
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 3");
					playerController.stop();
					this.playerController.reset();

					updateState(1);
					
					
				}else if(playbackState == PlaybackState.INTIALIZED){
					this.playbackState = PlaybackState.STOPPED;
					playerController.stop();
					this.playerController.reset();

					updateState(1);
				}

				// lastPosition is cleared only when the queue is non-empty; an empty queue leaves
				// it untouched.
				this.lastPosition = -1;
			}else{
					AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 4");
			}
		}catch(Exception e){
			AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: 5");
			AppLogger.reportException(e);
		}
		// The cache file, widget, cast duration and cached position are cleared even when stopping
		// failed or the queue was empty.
		if (cacheFile != null) {
			cacheFile.delete();
			cacheFile = null;
		}

		AppLogger.logNotice(" ::::::::::::::stop:::::::::::::::::::: ");
		this.updateWidget(false);
		castDuration = 0;
		cachedPosition = 0;
		// Live station radio keeps currentId across a stop; every other mode clears it.
		if(playMode != PlayerMode.LIVE_STATION_RADIO)
			currentId = null;
	}

	public com.google.android.gms.cast.framework.media.e_2 getRemoteMediaClient() {
		return (com.google.android.gms.cast.framework.media.e_2) castSession;
	}

	@Override
	public void disableAutoPlay() {
		// If there's a current track
		if (currentTrack != null) {
			super.disableAutoPlay();
		}
	}

	public void detachCastListener() {

		if (castController != null) {
			castController.setCallback(null);
		}
	}

	public void registerCastListener() {

		if (!AppUtils2.isCastSupported(context)) {
			return;
		}

		try {
			castContext = com.google.android.gms.cast.framework.c_2.g(this);
			this.getCastSession().e().b(this.castListener,
					com.google.android.gms.cast.framework.d_2.class);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Check if player is prepared
	 * 
	 * @return
	 */
	public boolean isPlaybackStarted() {
		return isPrepared;
	}

	/**
	 * Get the current state of player
	 * 
	 * @return
	 */
	public PlaybackState getPlaybackState() {
		return playbackState;
	}

	/**
	 * The callback is cleared and the updater cancelled before the reference is dropped, so a load
	 * still in flight does not report back.
	 */
	public void stopLiveRadioUpdater(){
		AppLogger.logNotice("-----stopLiveRadioUpdater-----"+(liveRadioUpdater==null));
		try {
			mainHandler.removeCallbacks(liveRadioPoller);

			if (liveRadioUpdater != null) {
				liveRadioUpdater.callback = null;
				liveRadioUpdater.setCancelled(true);
			}

			liveRadioUpdater = null;
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	/**
	 * The tracks are inserted and the position set, but no playback is started here; only the
	 * current track and listeners of the broadcast are updated.
	 */
	public void playTracksAt(List<Track> tracks, int startIndex) {
		playQueue.insertTracks(tracks);
		playQueue.setCurrentPosition(startIndex);
		currentTrack = playQueue.getCurrentTrack();

		clearCastIntent();
		sendBroadcast(new Intent("action_add_to_queue_song"));
		this.refreshWidget();
	}

	/**
	 * Start playing tracks from the given index
	 * 
	 * @param tracks
	 *            An array of tracks
	 * @param startIndex
	 *            Start playing from the given index
	 */
	public void playNow(List<Track> tracks, int startIndex) {

		// Clean queue
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		AppLogger.logInfo(
				"",
				":::::::::::::::::::::::::::::::::::::: PlayNow:  IsLoading:"
						+ isInitializedOrPrepared() + "  :: IsPlaying:"
						+ isActive() + " :: adSkipCount:" + retryCount3);
		// If music is not playing / mode is music
		if ((retryCount3 < 1) && !isActive()) {
			if (playMode == PlayerMode.MUSIC) {
				retryCount3 = 0;
			}
		}

		playQueue.addTracks(tracks);
		updateCastQueue(tracks);
		playQueue.setStartIndex(startIndex);
		playTrack();

		// After playTrack, isInCall triggers reloadEngine.
		if (isInCall()) {
			reloadEngine();
		}

		sendBroadcast(new Intent("action_add_to_queue_song"));

	}

	/**
	 * Add tracks to the queue, or play them when the queue is empty
	 * 
	 * @param tracks
	 *            An array of tracks
	 */
	public void addTracksToQueue(List<Track> tracks) {

		// Any mode other than music resets the queue first, so radio tracks are never mixed with
		// the tracks being added.
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		// With a non-empty queue the tracks are inserted without playing. With an empty queue they
		// are played from index 0 once addToQueueNext reports them loaded; a load error plays
		// nothing.
		if (playQueue.size() > 0) {
			addToQueueNext(tracks, null);

			playQueue.insertTracks(tracks);
			updateCastQueue(tracks);
			sendBroadcast(new Intent("action_add_to_queue_song"));

			refreshWidget();

		} else {
			addToQueueNext(tracks, new LoadCallback() {
				@Override
				public void onLoaded() {
					playNow(tracks, 0);
				}

				@Override
				public void onError() {

				}

			});
		}
	}

	/**
	 * Append to play queue
	 * 
	 * @param tracks
	 */
	public void appendToQueue(final List<Track> tracks) {
		playQueue.addTracks(tracks);
		updateCastQueue(tracks);
		sendBroadcast(new Intent("action_add_to_queue_song"));

		refreshWidget();
	}

	/**
	 * Append to play queue
	 * 
	 * @param tracks
	 */
	public void enqueueTracks(final List<Track> tracks) {

		// Clean the queue ready to be attached
		if (playMode != PlayerMode.MUSIC) {
			this.resetPlayerQueue();
		}

		// With a non-empty queue the tracks are only appended. With an empty queue the first track
		// becomes current and listeners are told, but playback is not started.
		if (playQueue.size() > 0) {
			playQueue.addTracks(tracks);
			updateCastQueue(tracks);

			refreshWidget();

		}else{
			AppLogger.logInfo(
					"",
					":::::::::::::::::::::::::::::::::::::: PlayNow:  IsLoading:"
							+ isInitializedOrPrepared() + "  :: IsPlaying:"
							+ isActive() + " :: adSkipCount:" + retryCount3);
			// If music is not playing and not loading / in music mode
			if (!isInitializedOrPrepared() && !isActive()) {
				if (playMode == PlayerMode.MUSIC) {
					retryCount3 = 0;
				}
			}
			
			playQueue.addTracks(tracks);
			updateCastQueue(tracks);
			currentTrack = playQueue.getCurrentTrack();
	        for (PlayerListener listener : listeners) {
	            listener.onCurrentTrackChanged(currentTrack);
	        }

		}
		
		sendBroadcast(new Intent("action_add_to_queue_song"));

	}

	public void stopPositionUpdates() {
		mainHandler.removeCallbacks(positionUpdater);
	}

	// Sends the ad quartile events as the ad progress passes 25, 50 and 75
	public void trackAdProgress(int progress) {
		if (progress >= 25 && lastQuartile == 0) {
			lastQuartile = 25;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 25");
			com.tritondigital.ads.a_2.d(adBundle, "firstQuartile");
		} else if (progress >= 50 && lastQuartile == 25) {
			lastQuartile = 50;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 50");
			com.tritondigital.ads.a_2.d(adBundle, "midpoint");
		} else if (progress >= 75 && lastQuartile == 50) {
			lastQuartile = 75;
			AppLogger.logInfo("PlayerService", "handleAdEvent :: Duration: Send 75");
			com.tritondigital.ads.a_2.d(adBundle, "thirdQuartile");
		}
		AppLogger.logInfo("PlayerService", "progress: " + progress + " : Duration:" + getPlaybackPosition());
	}

	/**
	 * Checks if the queue has a next track
	 * 
	 * @return
	 */
	public boolean hasNext() {

		// A null queue is treated as having no next or previous track instead of failing.
		if(playQueue == null){
			return false;
		}else
		return playQueue.hasNext();
	}

	/**
	 * Checks if the queue has a previous track
	 * 
	 * @return
	 */
	public boolean hasPrevious() {

		if(playQueue == null){
			return false;
		}else
		return playQueue.hasPrevious();
	}

	public void playRadio(final List<Track> tracks, PlayerMode currentPlayingMode) {
		if (AppUtils2.isNullOrEmpty(tracks)) {
			return;
		}

		// Only live station and top artists radio modes are handled; any other mode is ignored.
		if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO || currentPlayingMode == PlayerMode.TOP_ARTISTS_RADIO) {

			HomeActivity homeActivity = HomeActivity.instance;
			if (homeActivity != null) {
				homeActivity.prepareForRadio();
			}

			this.removeCastQueueItems();

			// Current playback is stopped and reported before playMode changes, so the stop is
			// counted under the old mode.
			if (this.isActive() || this.isInitializedOrPrepared()) {
				this.stopPlayback();
			}

			// In music mode with isInCall true, the queue is switched before the mode becomes
			// radio.
			if (playMode == PlayerMode.MUSIC && isInCall()) {
				this.switchQueue();
			}
			AppLogger.logInfo("PlayerService", "Test :::::::::::::::::: mPlayMode playRadio = " + currentPlayingMode);

			playMode = currentPlayingMode;
			this.clearPendingState();

			if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO && tracks != null && tracks.size() > 0) {
				startLiveRadioUpdater(tracks.get(0));
			} else {
				stopLiveRadioUpdater();
			}

			// The radio always gets a new queue starting at index 0, replacing the old one.
			playQueue = new PlayQueue(tracks, 0, this);
			playTrack();
		}
	}

	/**
	 * This only starts or stops the live radio updater; the queue and playback are not changed.
	 */
	public void handleRadioStart(List<Track> tracks, PlayerMode currentPlayingMode) {
		if (AppUtils2.isNullOrEmpty(tracks)) {
			return;
		}

		if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO || currentPlayingMode == PlayerMode.TOP_ARTISTS_RADIO) {

			if (currentPlayingMode == PlayerMode.LIVE_STATION_RADIO && tracks != null && tracks.size() > 0) {
				startLiveRadioUpdater(tracks.get(0));
			} else {
				stopLiveRadioUpdater();
			}

		}
	}

	public void cacheTrackInfo(Track track) {
		if (trackCache == null) {
			trackCache = new HashMap<String, StreamInfo>();
		}

		StreamInfo info = new StreamInfo(track);

		// Entries are keyed by the track id as a string. A repeated id replaces the earlier entry.
		trackCache.put("" + track.getId(), info);
	}

	public void addToRadioQueue(List<Track> list) {

		// Radio tracks go only to nextQueue and only when isInCall is true; otherwise they are
		// dropped.
		if (this.isInCall()) {
			if (nextQueue != null) {
				nextQueue.appendRadioTracks(list);
			}
		}
	}

	public void queueRadioTracks(List<Track> list) {

		if (this.isInCall()) {
			if (nextQueue != null) {
				nextQueue.insertRadioTracks(list);
			}
		}
	}

	public void sendStreamAnalytics(boolean isLocal,
			boolean isOffline, String campaignName, String category,
			Track track) {
		String radioSource = resolveRadioName(campaignName, track);

		if (!TextUtils.isEmpty(category)) {
			category = resolvePlaylistName(category, track);
		}

		// Exactly one stream-count label is sent, with offline taking precedence over local and
		// local over online.
		if (isOffline) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Offline.toString(), 0L);
		} else if (isLocal) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Local.toString(), 0L);
		} else {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.StreamCount.toString(),
					LabelType.Online.toString(), 0L);
		}

		String userTypeLabel = AudioCacheManager
				.isProUser(getApplicationContext()) ? LabelType.Pro
				.toString() : LabelType.Free.toString();
		AnalyticsTracker.sendEvent(
				AnalyticsCategory.Streams.toString(),
				AnalyticsAction.ByUserType.toString(), userTypeLabel, 0L);

		AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
				AnalyticsAction.Source.toString(), radioSource, 0L);

		// The category source event is sent only when the resolved category is not empty.
		if (!TextUtils.isEmpty(category)) {
			AnalyticsTracker.sendEvent(AnalyticsCategory.Streams.toString(),
					AnalyticsAction.Source.toString(), category, 0L);
		}

	}

}
