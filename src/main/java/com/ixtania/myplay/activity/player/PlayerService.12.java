package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.LiveStationDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AnalyticsUtils;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.CallbackHolder;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.MediaEventCategory;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.LanguageConfig.PlaybackType;
import com.ixtania.myplay.activity.util.SourcePage;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerService extends MusicService implements ItemAcceptor,
        ObjectCallback, BufferingCallbacks, CallbackHolder.CastCallback,
        ResponseListener, com.tritondigital.ads.b_2.a_2 {

	private static boolean globalFlag;
	public static final Object LOCK = new Object();
	private Context context;
	private DataManager dataManager;
	private volatile PlaybackState playbackState;
	private ServiceHandler serviceHandler;
	private String sessionId;
	public Track nextTrack;
	private ServiceReceiver serviceReceiver;
	private int currentIndex;
	private ActionReceiver actionReceiver;
	UserPreferences playerSettings;
	private PlaybackTimer playbackTimer;
	private Object pendingObject;
	private LiveStationListener liveStationListener;
	private boolean cachePlaying = false;
	private boolean enabledFlag = true;
	private String pendingSource = null;
	private volatile boolean countDownFinished = false;
	private PlayQueue playQueue = null;
	private boolean stoppedFlag = false;
	public Handler handler2 = new Handler();
	private ContentPingIxtania contentPing = null;
	private Set<PlayerLoadListener> loadListeners = new HashSet<>();
	private Handler mainHandler = new Handler();
	// Checks every second whether the live radio task is gone.
	private Runnable liveRadioWatcher = new Runnable() {
		@Override
		public void run() {
			try {
				if (PlayerService.this.liveRadioTask == null) {
					PlayerService.this.onLiveRadioTaskStopped();
				} else {
					PlayerService.this.mainHandler.postDelayed(PlayerService.this.liveRadioWatcher, 1000L);
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}
	};
	public int pendingIndex = -1;
	public long pendingTime = -1L;
	boolean pendingFlag = false;
	boolean resumeFlag = false;
	private String lastMessage = null;
	private BackgroundThread backgroundThread = null;
	private int counter = 0;

	public interface PlayerLoadListener {
		public void onLoadResult(int percentage, String formatted);
	}

	public enum PlaybackState {
		IDLE,
		INTIALIZED,
		PREPARED,
		PLAYING,
		PAUSED,
		STOPPED,
		COMPLETED,
		COMPLETED_QUEUE
	}

	public enum PlayerError implements Serializable {
		NO_CONNECTIVITY(1), SERVER_ERROR(2), DATA_ERROR(3), TRACK_SKIPPED(4);

		private final int id;

		PlayerError(int id) {
			this.id = id;
		}

		/**
		 * Any unknown id, including 3, maps to DATA_ERROR.
		 */
		public final static PlayerError getErrorById(int id) {
			if (id == NO_CONNECTIVITY.getId()) {
				return NO_CONNECTIVITY;
			} else if (id == SERVER_ERROR.getId()) {
				return SERVER_ERROR;
			} else if (id == TRACK_SKIPPED.getId()) {
				return TRACK_SKIPPED;
			}
			return DATA_ERROR;
		}

		public int getId() {
			return id;
		}
	}

	public interface LyricsCallback {
		void onFailed(String errorMsg);

		void onLoaded(String lyrics, LoadState loadState, long trackId);
	}

	private class StopReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.debug("onReceive", "onReceive");
			refreshPlayerState();
		}
	}

	private class LiveRadioTask implements Runnable {
		private Track track;
		private WeakReference<PlayerService> serviceRef = null;
		private boolean cancelled = false;
		private LiveStationDetails currentDetails, lastDetails;

		private boolean isCancelled() {
			return cancelled;
		}

		public LiveRadioTask(PlayerService service, Track track) {
			super();
			this.serviceRef = new WeakReference<PlayerService>(service);
			this.track = track;
			initSession(service);
		}

		@Override
		public void run() {
			doInBackground();
			postProgressUpdate();
		}

		private void postProgressUpdate() {
			mainHandler.post(new Runnable() {

				@Override
				public void run() {
					onProgressUpdate();
				}
			});
		}

		/**
		 * Cancelling posts the played events for the last shown details, so the item playing at
		 * stop time is still counted.
		 */
		public void cancel(boolean cancel) {
			cancelled = cancel;
			if (cancel) {
				try {
					PlayerService service = serviceRef.get();
					if (service != null) {
						if (lastDetails != null)
							postPlayedEvents(service, lastDetails, false);
					}
				} catch (Exception ex) {
					AppLogger.debug("PlayerService", "cancel ::::::: Exception");
					AppLogger.logException(ex);
				}
			}
		}

		private void postPlayedEvents(PlayerService service,
				LiveStationDetails details, boolean isFromProgress) {
			if (track != null) {
				clearCurrentTrack();
				Map<String, String> params = new HashMap<String, String>();
				params.put(SourcePage.Title.toString(), track.getTitle());
				params.put(SourcePage.Duration.toString(), String.valueOf(0));
				params.put(SourcePage.Type.toString(),
						MediaEventCategory.LiveRadio.toString());
				AnalyticsTracker.logEvent(
						AnalyticsEvent.SongPlayed.toString(), params);
				AppLogger.setTraceFlag("GA Event posted.",false);

				PlaybackType playbackType = hasCastSession() ? PlaybackType.CAST
						: PlaybackType.STREAM;
				AppLogger.debug("PlayerService", "track id:" + details.getId()+" id:"+track.getId() + " "+playbackType);
				ContentPingIxtania ping = new ContentPingIxtania();
				ping.setContentId("" + details.getId());
				ping.setTitle("" + details.getTitle());
				ping.setSubtitle("" + details.getSubtitle());
				ping.setContentType("radio");
				ping.setStreamType("stream");
				ping.setSource(track.getSource());
				sendStreamAnalytics(false, false, track.getSource(), "", track.getPlayableTrack());
				try {
					if (details.getDataSourceId() != 0)
						ping.setDataSourceId(""+ details.getDataSourceId());
				} catch (Exception ex) {
					AppLogger.logException(ex);
				}
				// When casting, extra content params are read from the service's nextTrack, not
				// from this task's track.
				if (playbackType == PlaybackType.CAST) {
					HashMap<String, String> contentParams = new HashMap<String, String>();
					contentParams.put(
							"channel_index",
							String.valueOf(MusicService.playerService.nextTrack
									.getId()));
					contentParams
							.put("channel_name",
									MusicService.playerService.nextTrack
											.getTitle());
					contentParams.put("source",
							MusicService.playerService.nextTrack.getSource());
					ContentEventTracker.addCommonParams(service.getApplicationContext(),
							contentParams);
					contentParams.put("cast_device",
							"chromecast");
					ContentEventTracker.trackPlay(details.getId(), ContentType.track,
							String.valueOf(0), contentParams, 0, isFromProgress);
				}

				Bundle params2 = new Bundle();
				params2.putString("stream_type", "online");
				params2.putString("content_type", "song");
				params2.putString("subscription_type",
						playerSettings.getSubscriptionType());
				params2.putString("app_version",
						DataManager.getVersionName(context));
				params2.putString("content_id", "" + details.getId());
				// The key becomes "source1" through string concatenation.
				params2.putString("source" + 1, "radio_live");

				// Sections already naming recently played live radio get no default source added.
				if (track.getSourceSection() != null
						&& track.getSourceSection().contains("Recently_played_radio_live")) {
					BundleHelper.addSource(params2, track.getSourceSection(), null);
				} else {
					BundleHelper.addSource(params2, track.getSourceSection(),
							"radio_live");
				}

				if (playerSettings.isLoggedIn()) {
					params2.putString("login_type", "logged_in");
				} else {
					// Not logged in splits into logged out or silent, based on the stored login
					// state.
					if (playerSettings.getLoginState().equalsIgnoreCase(
							AppboyEvents.LOGGED_OUT)) {
						params2.putString("login_type", "logged_out");
					} else {
						params2.putString("login_type", "silent");
					}
				}
				BundleHelper.logStreamEvent(context, params2);
				AnalyticsUtils.CommonAnalytics.trackStreamStart(context, "Radio",
						String.valueOf(details.getId()));
				String dataSrc = "", language_id = "";
				// Data source and language id are sent only when a non-zero data source id exists;
				// otherwise both stay empty strings.
				if (details.getDataSourceId() != 0) {
					dataSrc = "" + details.getDataSourceId();
					language_id = "1";
				}

				AnalyticsUtils.IxtaniaAnalytics.sendMediaStreamStartEvent(
						String.valueOf(details.getId()), dataSrc, "21", language_id,
						"1", (int) (PlayerBarFragment.getPlayedDuration() / 1000L),"radio_live");
				ping.setDuration(PlayerBarFragment.getPlayedDuration());
				service.dataManager.addPingEvent(context, ping);
				 ApsalarTracker.logEvent(getApplicationContext(), "RPO");
				 ApsalarTracker.logEvent(getApplicationContext(), "MPO");
				 
				 MediaItem item = new MediaItem(details.getId(),
							track.getTitle(),"", "", "", "",
							MediaType.TRACK.toString(), 0, 0, track.getSource());
				 if(!AppUtils2.isEmpty(track.getSourceSection())){
					 if(track.getSourceSection().contains("android_auto_radio")){
						 item.setSourceSection(track.getSourceSection());
						 item.getSources().add("radio_live");
					 }
				 }
				AppboyEvents.logSongPlayed(getApplicationContext(), item);
				AppLogger.setTraceFlag("Apsalar Event posted.RPO",false);

			}
			// Clearing the session id after posting means each played event belongs to a session
			// started by initSession.
			service.sessionId = null;
		}

		/**
		 * Gets a fresh session id and stores a ping without content id; storeDetailUpdate fills it
		 * in once details arrive.
		 */
		private void initSession(PlayerService service) {
			clearCurrentTrack();
			service.sessionId = (DeviceInfo
					.getInstance(service.context).getSessionId());
			storeStreamEvent();
		}

		private void storeStreamEvent() {
			try {
				if (track != null) {
					ContentPingIxtania ixtania = new ContentPingIxtania();
					ixtania.setContentType("radio");
					ixtania.setStreamType("stream");
					ixtania.setSource(track.getSource());
					sendStreamAnalytics(false, false, track.getSource(), "",
							track.getPlayableTrack());
					ixtania.setDuration(PlayerBarFragment.getPlayedDuration());
					contentPing = ixtania;
					String pingEvent = JsonUtils
							.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing);
					playerSettings.setStoredContentPing(pingEvent);
					AppLogger.debug("LiveRadioPlayedStreamEvent",
							"LiveRadioPlayedStreamEvent::::: Store");
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}

		/**
		 * Fills the stored ping only once: if it already has a content id, later updates leave it
		 * unchanged, so the first details of a session are the ones persisted.
		 */
		private void storeDetailUpdate(LiveStationDetails details) {
			try {
				if (track != null) {
					AppLogger.setTraceFlag("GA Event posted.",false);
					if (contentPing == null) {
						// Falls back to the persisted ping so an entry stored before a restart can
						// still be completed.
						contentPing = playerSettings.getStoredContentPing();
					}if(contentPing == null){
						return ;
					}
					if (!TextUtils.isEmpty(contentPing.getContentId())) {
						return;
					}

					PlaybackType playbackType = hasCastSession() ? PlaybackType.CAST
							: PlaybackType.STREAM;
					AppLogger.debug("PlayerService", "track id:" + details.getId()
							+ " id:" + track.getId() + " " + playbackType);
					contentPing.setContentId("" + details.getId());
					contentPing.setTitle("" + details.getTitle());
					contentPing.setSubtitle("" + details.getSubtitle());
					try {
						if (details.getDataSourceId() != 0)
							contentPing.setDataSourceId(""+ details.getDataSourceId());
					} catch (Exception ex) {
						AppLogger.logException(ex);
					}
					contentPing.setDuration(PlayerBarFragment.getPlayedDuration());
					String pingEvent = JsonUtils
							.getInstance().getGson(JsonUtils.DEFAULT_TYPE).toJson(contentPing);
					playerSettings.setStoredContentPing(pingEvent);
					AppLogger.debug("LiveRadioPlayedStreamEvent",
							"LiveRadioPlayedStreamEvent::::: Detail Update");
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}catch (Error er) {
				AppLogger.logError(er);
			}
		}

		// Fetches the live station details again once the countdown of ten seconds has run out.
		protected Void doInBackground(Void... params) {
			int countDown = 0;
			// Polls once per second; countDown is reset to 10 only after a 200 response, so a
			// failed or non-200 fetch is retried on the next second rather than after ten.
			while (!isCancelled()) {
				try {
					if (countDown <= 0) {
						PlayerService service = serviceRef.get();
						// serviceRef.get() is dereferenced without a null check here; a collected
						// service throws, which the outer catch turns into the end of the loop.
						if (service.isActive()) {
							String huid = playerSettings
									.getHuid();
							String extras = "&"
									+ "platform=live&property=radio&sub_property=music_android"
									+ "&channel="
									+ IxtaniaMusicApp.encodeUrl(
											nextTrack.getTitle().toLowerCase()
													.replace(" ", "-"), "utf-8")
									+ "&_huid="+ huid;
							try {
								String radioUrl;
								String url2 = nextTrack.getRadioUrl();
								if (TextUtils.isEmpty(url2)) {
									url2 = service
											.getResources()
											.getString(
													R.string.ixtania_server_url_live_radio);
									radioUrl = url2
											+ IxtaniaMusicApp.encodeUrl(
													track.getTitle(), "utf-8");
								} else {
									radioUrl = url2
											+ IxtaniaMusicApp.encodeUrl(
													track.getTitle(), "utf-8");
								}

								radioUrl = radioUrl + extras;
								if (!TextUtils.isEmpty(playerSettings
										.getSourceParam())) {
									radioUrl += "&source="
											+ playerSettings.getSourceParam();
								}
								if (!TextUtils.isEmpty(playerSettings.getDisplayLanguage())) {
									radioUrl += "&dlang="
											+ playerSettings.getDisplayLanguage();
								}
								URL url = new URL(radioUrl);
								AppLogger.print("" + "live radio URL :::: " + url.toString());
								AppLogger.verbose("Update", "" + track);

								OkHttpClient.Builder client = ApiClient.getClientBuilder();
								client.connectTimeout(
										15L,
										TimeUnit.SECONDS)
										.readTimeout(15L,
												TimeUnit.SECONDS)
										.writeTimeout(15L,
												TimeUnit.SECONDS);
								Request.Builder builder = ApiClient.getRequestBuilder(
										PlayerService.this, url);
								Request request = builder.build();
								Call configCall = client.build().newCall(request);
								Response configResponse = configCall.execute();
								if (configResponse.code() == 200) {
									String response = configResponse
											.body().string();
									AppLogger.print("" + "live radio :::: " + response);
									currentDetails = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT_TYPE).fromJson(
											response, LiveStationDetails.class);
									storeDetailUpdate(currentDetails);
									// Ten iterations of the one second sleep give roughly ten
									// seconds until the next fetch.
									countDown = 10;
									postProgressUpdate();
								}
							} catch (MalformedURLException exception) {
								AppLogger.logException(exception);
								// A null currentDetails makes onProgressUpdate report null to the
								// listener, so the UI learns the station data is unavailable.
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							} catch (IOException exception) {
								AppLogger.logException(exception);
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							} catch (Exception exception) {
								AppLogger.logException(exception);
								currentDetails = null;
								postProgressUpdate();
								AppLogger.debug("Error-response-", "" + exception);
							}
						}
						// Rechecked after the network call so a cancel during the blocking request
						// stops the loop before the one second sleep.
						if (isCancelled())
							break;
					}
					countDown--;

					// An interrupt during the sleep ends the task; any other exception also ends
					// it, so one unexpected error stops all further station updates.
					Thread.sleep(1000);
				} catch (InterruptedException ex) {
					AppLogger.info("PlayerService",
							"Cancelling playing progress update.");
					break;
				} catch (Exception ex) {
					AppLogger.logException(ex);
					break;
				}
			}
			return null;

		}

		protected void onProgressUpdate(Void... progress) {
			try {
				PlayerService service = serviceRef.get();
				if (service != null) {
					PlaybackState state = service.getPlaybackState();
					AppLogger.verbose("PlayerService", "Live Radio onProgressUpdate "
							+ state);
					if (state == PlaybackState.PLAYING && currentDetails != null) {
						if (service.liveStationListener != null) {
							service.liveStationListener
									.onLiveStationLoaded(currentDetails);
							playerController.syncPlaybackState();
						}
						try {
							// A change of station id means the previous item finished: its played
							// events are posted first, and only then does a new session start for
							// the new item.
							if (lastDetails != null
									&& lastDetails.getId() != currentDetails
											.getId()) {
								postPlayedEvents(service, lastDetails, true);
								initSession(service);
							}
						} catch (Exception ex) {
							AppLogger.verbose("PlayerService ",
									"Live Radio onProgressUpdate" + ex);
						}
						// Stored after the comparison so the next update compares against the
						// details last shown while playing.
						lastDetails = currentDetails;
					} else {
						if (service.liveStationListener != null) {
							service.liveStationListener
									.onLiveStationLoaded(null);
						}
					}
				}else{
					// With the service gone the task cancels itself; lastDetails is not posted
					// because cancel needs a live service.
					cancel(true);
				}
			} catch (Exception ex) {
				AppLogger.logException(ex);
			}
		}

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
			// Checked before each prefetch because stop or cancel can be requested from another
			// thread between the two steps.
			if (stopRequested || cancelled)
				return;
			Track prevTrack;
			if (playQueue.hasPrevious()
					&& !playerSettings.isPrefetchDisabled()) {
				prevTrack = playQueue.getPrevious();
				if (prevTrack != null && !prevTrack.isCached()) {
					try {
						prefetchTrack(prevTrack);
					} catch (Exception ex) {
						AppLogger.logException(ex);
						return;
					}
				}
			}
			if (stopRequested || cancelled)
				return;
			Track nxtTrack;
			if (playQueue.hasNext()
					&& !playerSettings.isPrefetchDisabled()) {
				nxtTrack = playQueue.getNext();
				if (nxtTrack != null && !nxtTrack.isCached()) {
					try {
						prefetchTrack(nxtTrack);
					} catch (Exception ex) {
						AppLogger.logException(ex);
					}
				}
			}

		}

	}

	private class AudioNoisyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Pauses only local playback when audio output becomes noisy, for example when
			// headphones are unplugged; a cast session keeps playing.
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
				if (playerService != null && playerService.isActive()){
					if (!playerService.isCastPlaying()) {

						AppLogger.debug("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");

						pausePlayback();
						sendBroadcast(new Intent(
								"com.ixtania.myplay.activity.intent.action.play_state_changed"));
					} else {
						AppLogger
								.debug("ACTION_AUDIO_BECOMING_NOISY",
										"ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
					}
				}

			}
		};
	};
	private class ServiceReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.debug("onReceive", "onReceive");
			toggleFavorite();
		}
	}

	private static final class CountDownReceiver extends BroadcastReceiver {
		private final WeakReference<PlayerService> serviceRef;

		CountDownReceiver(PlayerService service) {
			serviceRef = new WeakReference<PlayerService>(service);
		}

		/**
		 * Pauses playback when the count down has finished. While the track
		 * is still initialized or prepared, only remembers that the count
		 * down has finished.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equalsIgnoreCase(
					"com.ixtania.myplay.activity.intent.action.count_down_finished")) {
				PlayerService service = serviceRef.get();
				if (service != null) {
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

	public static class PlaybackTimer implements Runnable {
		private WeakReference<PlayerService> serviceRef = null;
		boolean cancelled = false;

		private PlaybackTimer(PlayerService service) {
			super();
			this.serviceRef = new WeakReference<PlayerService>(service);
		}

		private void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
		}

		private boolean isCancelled() {
			return cancelled;
		}

		/**
		 * Polls faster, every 300 ms, once playback has started and every second otherwise; any
		 * exception, including an interrupt, ends the loop.
		 */
		protected Void doInBackground(Void... params) {
			while (!isCancelled()) {
				try {
					onProgressUpdate();
					if (isCancelled())
						break;
					int sleepTime = 1000;
					try{
						PlayerService service = MusicService.playerService;
						if(service != null){
							if(service.isPlaybackStarted()){
								sleepTime = 300;
							}
						}
					} catch (Exception ex) {
						AppLogger
						.logException(ex);					}
					Thread.sleep(sleepTime);
				} catch (Exception ex) {
					AppLogger.info("PlayerService",
							"Cancelling playing progress update.");
					break;
				}
			}
			return null;
		}

		protected void onProgressUpdate(Void... progress) {
			final PlayerService service = serviceRef.get();
			if (service != null) {
				// Work is posted to handler2 so the listeners and player state are touched on the
				// handler's thread, not the timer thread.
				service.handler2.post(new Runnable() {

					@Override
					public void run() {
						service.reportPlayback();
                        PlaybackState state = service.getPlaybackState();
						try {
                            if (service.playerController != null && state == PlaybackState.PLAYING && (service.playerController.isPlaying() || service.isRemotePlaying())) {
								service.cachePlaying = false;
								// Percentage of playback position over getCurrentPosition; with
								// position 30000 and 120000 the result is 25. A zero divisor gives
								// a float infinity or NaN, which casts to an int without throwing.
								int progress = (int) ((float) service.getPlaybackPosition() / service.getCurrentPosition() * 100);
								String formatted = AppUtils2.formatDuration(service.getPlaybackPosition() / 1000)
										+ " / ";
								for (PlayerLoadListener listener : service.loadListeners) {
									listener.onLoadResult(progress, formatted);
								}
								if(MusicService.playerService.isPlaybackStarted()) {
									MusicService.playerService.handleAdProgress(progress);
								}
								// Integer division first: 120000/100*25 is 30000. The song start
								// is reported once this reaches two minutes, 120000 ms.
								if(service.getCurrentPosition() /100 *  progress >= 2 * 60 * 1000){
									service.reportSongStart();
								}
							}
						} catch (Exception e) {
							AppLogger.logException(e);
						}
					}
				});
			} else {
				// With the service gone the timer cancels itself so the loop ends.
				setCancelled(true);
			}
		}

		@Override
		public void run() {
			doInBackground();
		}
	}

	public class LocalBinder extends Binder {
		PlayerService service;

		/**
		 * Returns the service field, which stays null unless it is assigned elsewhere.
		 */
		public PlayerService getService() {
			return service;
		}
	}
}
