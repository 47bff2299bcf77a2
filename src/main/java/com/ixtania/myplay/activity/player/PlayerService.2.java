package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.text.TextUtils;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.ads.audio.ActiveSession;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.LanguageConfig.PlaybackType;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class PlayerService extends MusicService implements
		 ItemAcceptor, ObjectCallback, BufferingCallbacks, CastCallback, ResponseListener,
		 com.tritondigital.ads.b_2.a_2 {

	private static boolean adPlaying;

	public static final Object lock = new Object();

	public Discover discover;
	public Discover currentDiscover;

	private Context context;

	private DataManager dataManager;

	private volatile PlaybackState playbackState;

	/** current loading or loaded track */
	private volatile Track currentTrack;

	/** Holds an instance of the load task runnable. */
	private LoadTask loadTask;

	private LoadingHandler messageHandler;

	private CountDownReceiver countDownReceiver;

	private PauseReceiver stateReceiver;

	private Object castCallback;

	UserPreferences playerSettings;

	private Object castSession;

	private LiveStationListener liveStationListener;

	private boolean hasError = false;

	private boolean adPrefetch = true;

	public boolean initialized = false;

	/** Holds an instance of the load handler. */
	private ForwardingHandler loadHandler = null;

	/** current loading or loaded ID */
	private String currentId = null;

	private volatile PlayerMode playMode = PlayerMode.MUSIC;

	private volatile RepeatMode repeatMode = RepeatMode.OFF;

	/** Set when the sleep timer finishes while the player is not playing. */
	private volatile boolean countDownFinished = false;

	/* the play queue. if null no music will be played */
	private PlayQueue playQueue = null;

	private ActiveSession activeSession = null;

	private boolean gaEventPending = false;

	private boolean isLocalPlayback = false;

	public Handler handler2 = new Handler();

	private boolean adDismissed = false;

	private int lastPlayedSecond = -1;
	private int currentSecond = -1;
	private int retryCount = 0;

	public long lastTimestamp = -1L;

	boolean castActive = false;

	/**
	 * Cast Playback
	 */
	int castDuration = 0;
	int cachedPosition = 0;
	boolean cachePlaying = false;

	private Track autoPlayTrack = null;

	private int delayedCount = 0;

	public class LoadState {
		public String label;

		public boolean isDefault = false;
	}

	private class ServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			AppLogger.logInfo("onReceive", "onReceive");
			PlayerService.this.toggleFavorite();
		}
	}

	private class ResetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			PlayerService.this.stopPlayerService();
			PlayerService.this.playerSettings.setPlayerOpen(false);
			PlayerService.this.playerSettings.setMusicPlaying(false);
			PlayerService.this.playerSettings.setRadioPlaying(false);
		}
	}

	private class AudioNoisyReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent
					.getAction())) {
				PlayerService service = MusicService.playerService;
				// Playback pauses on headphone unplug only for local playback; cast playback keeps
				// going.
				if (service != null && service.isActive()) {
					if (!MusicService.playerService.isCastPlaying()) {
						AppLogger
								.logInfo("ACTION_AUDIO_BECOMING_NOISY",
										"ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
						PlayerService.this.pausePlayback();
						PlayerService.this.sendBroadcast(new Intent(
								"com.ixtania.myplay.activity.intent.action.play_state_changed"));
					} else {
						AppLogger
								.logInfo("ACTION_AUDIO_BECOMING_NOISY",
										"ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
					}
				}
			}
		}
	}

	private static final class CountDownReceiver extends BroadcastReceiver {

		/**
		 * The weak reference lets a registered receiver avoid keeping a destroyed service alive; a
		 * cleared reference ignores the broadcast.
		 */
		private final WeakReference<PlayerService> serviceRef;

		CountDownReceiver(PlayerService service) {
			serviceRef = new WeakReference<>(service);
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action
					.equalsIgnoreCase("com.ixtania.myplay.activity.intent.action.count_down_finished")) {
				PlayerService service = serviceRef.get();
				if (service != null) {
					// If the timer ends while playing, playback pauses now. If the player is only
					// initialized or prepared, countDownFinished is set for later, and otherwise
					// the broadcast is ignored.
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

	private class LiveRadioTask extends LoadTask {
		boolean cancelled = false;

		public LiveRadioTask(Handler messageHandler, Track item) {
			super(messageHandler, item);
		}

		public void cancel() {
			this.cancelled = true;
		}

		@Override
		public void run() {

			PlayerService.this.liveRadioLoader = this;
			sendCheckedMessage(1);
			// Cancellation or interruption is checked between each step, and message 5 reports the
			// abort instead of continuing.
			if (Thread.currentThread().isInterrupted() || cancelled) {
				sendCheckedMessage(5);
				return;
			}

			sendCheckedMessage(2);
			if (Thread.currentThread().isInterrupted() || cancelled) {
				sendCheckedMessage(5);
				return;
			}
			// A track with no URL ends the load with DATA_ERROR instead of starting a stream.
			if (!TextUtils.isEmpty(track.getUrl())) {
				AppLogger.logDebug("PlayerService", "Playing Live Radio URL: "
						+ track.getUrl());
				if (Thread.currentThread().isInterrupted() || cancelled) {
					sendCheckedMessage(5);
					return;
				} else {
					PlayerService.this.playLiveStream(this, track.getUrl());
				}
			} else {
				AppLogger.logDebug("PlayerService", "No loading uri for media item: "
						+ track.getId());
				sendErrorMessage(PlayerError.DATA_ERROR);
			}
		}
	}

	public class LocalBinder extends Binder {
		PlayerService service;

		public PlayerService getService() {
			return service;
		}
	}

	public enum RepeatMode {
		OFF, ON, REAPLAY_SONG
	}

	/**
	 * Appends the pending auto-play track to the queue while plain music
	 * without repeat is playing.
	 */
	private void loadSimilarTracks() {
		// Nothing is appended to an empty queue, or when playback is neither playing nor paused.
		if (playQueue == null || playQueue.getQueueSize() == 0 || !this.isPlayingOrPaused()) {
			AppLogger.logInfo("loadSimilarTrack",
					"loadSimilarTrack ::::::::::: Not added");
			return;
		}

		Track track;
		// autoPlayTrack is consumed only inside onLoaded; on failure it is kept for a later
		// attempt.
		if ((track = autoPlayTrack) == null || hasPrevious()) {
			return;
		}

		// Only plain music without repeat takes an auto-play track, since a repeat mode would
		// already keep playback going.
		if (playMode == PlayerMode.MUSIC && repeatMode == RepeatMode.OFF) {

			final ArrayList<Track> tracks = new ArrayList<Track>();
			tracks.add(track);

			this.playQueueAt(tracks, 0, new LoadCallback() {
				@Override
				public void onLoaded() {

					// The same one-element list is enqueued after loading, then the player bar and
					// widget are refreshed.
					enqueueTracks(tracks);
					if (HomeActivity.mainActivity != null
							&& HomeActivity.mainActivity.playerBarFragment != null) {
						HomeActivity.mainActivity.playerBarFragment.refreshQueueDisplay();
					}

					updateWidget();
					enableAutoPlay();
					autoPlayTrack = null;
					AppLogger
							.logInfo("loadSimilarTrack",
									"loadSimilarTrack ::::::::::: Added");

				}

				@Override
				public void onFailed() {

				}
			});
		}
	}

	/**
	 * Cancels the running load task and drops its pending messages.
	 */
	private void releaseLoader() {
		// The task is cancelled through its flag before handler messages are removed, so a task
		// that is still running stops at its next check and queued callbacks are dropped.
		if (loadTask != null) {
			if (loadTask instanceof MusicTrackLoaderTask) {
				((MusicTrackLoaderTask) loadTask).cancel();
			} else if (loadTask instanceof LiveRadioTask) {
				((LiveRadioTask) loadTask).cancel();
			}
			loadHandler.removeCallbacksAndMessages(null);
			loadTask = null;
		}
	}

	/**
	 * Reports the playback of the current track to the ping, cast and
	 * analytics services.
	 */
	private void reportPlayback(boolean isFinished) {
		// clearCurrentTrack() runs before the null checks below, so any state it resets is reset
		// even when nothing is reported.
		AppLogger.logNotice("Cast Cusrrent POs::::::::::"
				+ (currentTrack != null) + " :: " + (currentId != null) + " ::: " + gaEventPending + " ::: " + hasError);
		clearCurrentTrack();
		// Nothing is reported without a current track and id, without a pending event, or after an
		// error; the per-track cast values are still zeroed so they cannot carry into the next
		// track.
		if (currentTrack == null || currentId == null || !gaEventPending
				|| hasError) {
			currentId = null;
			castDuration = 0;
			cachedPosition = 0;
			return;
		}
		PlaybackType playbock_type;

		// Offline streams are counted through CommonAnalytics only and return early, so currentId,
		// castDuration and cachedPosition keep their values on this path.
		if (currentTrack.isOfflineStream()) {
			CommonAnalytics.trackOfflineStream();
			return;
		}
		int currentPosition = getPlaybackPosition();
		int duration = getCurrentPosition();
		// With a cast session that is not marked active, a missing local position falls back to
		// castDuration for both position and duration; if that is also zero there is nothing to
		// report.
		if (hasCastSession() && !castActive) {
			if (currentPosition <= 0) { // no local position, use the cast values
				currentPosition = castDuration;
				if (currentPosition <= 0) {
					return;
				}
				duration = castDuration;
				playbock_type = PlaybackType.CAST;
			} else {
				playbock_type = PlaybackType.CAST;
			}

		} else if (cachedPosition > 0 && castDuration > 0) {
			currentPosition = cachedPosition;
			duration = castDuration;
			playbock_type = PlaybackType.CAST;
		} else {
			if (playerSettings.isCachingEnabled()) {
				// With caching enabled, a track not yet fully cached counts as a stream and needs
				// a positive local position; a fully cached track counts as cached even at
				// position zero.
				if (AudioCacheManager2.getCacheState(context,
						"" + currentTrack.getId()) != AudioCacheHolder.CacheState.CACHED) {
					if (currentPosition <= 0) {
						return;
					} else {
						try {
							playbock_type = PlaybackType.STREAM;
						} catch (Exception e) {
							return;
						}
					}

				} else {
					playbock_type = PlaybackType.CACHED;
				}
			} else {
				if (currentTrack.isCached()) {
					playbock_type = PlaybackType.CACHED;
				} else {
					playbock_type = PlaybackType.STREAM;
				}
			}
		}
		// Positions are in milliseconds, so 95500 becomes 95 whole seconds.
		int playDuration = currentPosition / 1000;

		// The static adPlaying flag is only ever set here once the played seconds reach the ad
		// threshold; this method never clears it.
		if (!adPlaying) {
			if (playDuration >= playerSettings.getAdThreshold()) {
				adPlaying = true;
			}
		}
		AppLogger.logInfo("PlayerService", "playCurrentPostion Duration:"
				+ playDuration);
		// A finished track reports its full duration instead of the last position. duration stays
		// in milliseconds, so 240000 becomes 240.
		if (isFinished && playerController != null) {
			playDuration = duration / 1000;
		}
		AppLogger.logInfo("PlayerService", "playDuration:" + playDuration);

		// While the app is not visible, currentSecond is taken from playDuration, and the gap
		// since lastPlayedSecond is added to the background play time. Both markers are reset to
		// -1 afterwards, so the next track starts a new measurement.
		if (lastPlayedSecond != -1) {
			if (!IxtaniaMusicApp.isActivityVisible()) {
				currentSecond = playDuration;
			}
			retryCount += currentSecond - lastPlayedSecond;
		}
		AppLogger.logNotice("Background Playback Timing :: "
				+ lastPlayedSecond + " :: " + currentSecond + " :: "
				+ retryCount + " :: " + duration);

		lastPlayedSecond = -1;
		currentSecond = -1;
		AppLogger.logInfo("PlayerService", "delivery id:"
				+ currentTrack.getDeliveryId() + " id:" + currentTrack.getId() + " " + playbock_type);

		ContentPingIxtania con = null;
		// The ping is built only while a controller exists and the played seconds are between 1
		// and the duration value. That duration value is in milliseconds, so the upper bound is
		// loose.
		if (playerController != null && playDuration <= duration && playDuration > 0) {
			con = new ContentPingIxtania();
			con.setTrack(currentTrack);
			if (playMode == PlayerMode.DISCOVERY_MUSIC) {
				con.setSource("discovery");
			} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
				String source = "on_demand_radio";
				String displayText = currentTrack.getSource();
				if (!TextUtils.isEmpty(displayText)) {
					source = displayText;
				}
				con.setSource(source);
			}
			con.setContentId(currentTrack.getId() + "");
			con.setTitle(currentTrack.getTitle());
			if (currentTrack.getAlbumId() != 0) {
				con.setAlbumId(currentTrack.getAlbumId() + "");
			}
			con.setAlbumName(currentTrack.getAlbumName());
			con.setPlayedDuration(playDuration);
			con.setBackgroundPlayTime(retryCount);
			con.setTotalDuration(duration);
			con.setContentType("music");
			if (playbock_type == PlaybackType.CACHED) {
				con.setStreamType("offline_stream");
			} else {
				con.setStreamType("stream");
			}
			if (currentTrack.details != null) {
				con.setSingers(currentTrack.details.getSingers());
				con.setLabel(currentTrack.details.getLabel());
				con.setLyricist(currentTrack.details.getLyricist());
				con.setReleaseYear(currentTrack.details.getReleaseYear());
				con.setCategory(currentTrack.details.getCategory());
			}
			// adDismissed applies to one ping only and is cleared once it has been copied.
			con.setAdDismissed(adDismissed ? 1 : 0);
			adDismissed = false;

			try {
				// The source item may be a ContentTag, a PlaylistCM or a MediaItem. Any other type
				// makes the cast throw, and the catch below then skips only the playlist and album
				// details.
				if (playMode == PlayerMode.MUSIC) {
					if (currentTrack.getSourceItem() instanceof ContentTag) {
						con.setPlaylistId(((ContentTag) currentTrack.getSourceItem()).getId()
								+ "");
						con.setPlaylistName("" + ((ContentTag) currentTrack.getSourceItem()).getName());
					} else if (currentTrack.getSourceItem() instanceof PlaylistCM) {
						con.setPlaylistId(((PlaylistCM) currentTrack.getSourceItem()).getId() + "");
						con.setPlaylistName("" + ((PlaylistCM) currentTrack.getSourceItem()).getName());
					} else {
						// This is to handle the playing for playlist items
						MediaItem tempMediaItem = (MediaItem) currentTrack
								.getSourceItem();
						if (tempMediaItem != null
								&& tempMediaItem.getMediaType() == MediaType.PLAYLIST) {
							con.setPlaylistId(tempMediaItem.getId() + "");
							con.setPlaylistName("" + tempMediaItem.getTitle());
						} else if (tempMediaItem != null
								&& tempMediaItem.getMediaType() == MediaType.ALBUM
								&& tempMediaItem.getId() != 0) {
							con.setAlbumId(tempMediaItem.getId() + "");
							con.setAlbumName(tempMediaItem.getTitle());
						}
					}
					con.setContentType("music");
				} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
					// On-demand radio and discovery call reportSongStart only after at least 120
					// seconds, e.g. playDuration 120 gives 120000.
					if ((playDuration * 1000) >= 120000) {
						reportSongStart();

					}
					con.setContentType("demand_radio");
				} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
					if ((playDuration * 1000) >= 120000) {
						reportSongStart();
					}
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}

			// A failure while reporting the cast playback skips the ping as well.
			try {

				// Only cast playback sends its own playback event; params gathers common
				// parameters plus the source details for the current mode.
				if (playbock_type == PlaybackType.CAST) {
					HashMap<String, String> params = new HashMap<String, String>();
					ContentEventTracker
							.addCommonParams(getApplicationContext(), params);

					if (currentTrack.getAlbumId() != 0) {
						params.put("album_id", String.valueOf(currentTrack
								.getAlbumId()));
					}

					try {
						if (playMode == PlayerMode.MUSIC) {
							if (currentTrack.getSourceItem() instanceof ContentTag) {

								params.put(
										"user_playlist_name",
										((ContentTag) currentTrack.getSourceItem())
												.getName());

							} else if (currentTrack.getSourceItem() instanceof PlaylistCM) {
								params.put("user_playlist_name",
										((PlaylistCM) currentTrack.getSourceItem())
												.getName());

							} else {
								// This is to handle the playing for playlist
								// items
								MediaItem tempMediaItem = (MediaItem) currentTrack
										.getSourceItem();
								if (tempMediaItem != null
										&& tempMediaItem.getMediaType() == MediaType.PLAYLIST) {

									params.put("playlist_id",
											String.valueOf(tempMediaItem
													.getId()));
									params.put("playlist_name",
											tempMediaItem.getTitle());

								} else if (tempMediaItem != null
										&& tempMediaItem.getMediaType() == MediaType.ALBUM
										&& tempMediaItem.getId() != 0) {
									params.put("album_id", String.valueOf(tempMediaItem.getId()));
								}
							}

						} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {

							MediaItem mediaItem = (MediaItem) currentTrack.getSourceItem();
							if (mediaItem != null) {
								AppLogger.logNotice("Media type :::::::::::::::::: " + mediaItem.getMediaType());
								if (mediaItem.getMediaType() == MediaType.ARTIST_OLD) {
									params.put("artist_id", String.valueOf(mediaItem.getId()));
								} else {
									params.put("on_demand_radio_id", String.valueOf(mediaItem.getId()));
									if (!TextUtils.isEmpty(mediaItem.getTitle())) {
										params.put("on_demand_radio_name", mediaItem.getTitle());
									}
								}
							}
						} else if (playMode == PlayerMode.DISCOVERY_MUSIC) {
							// The discover name is read from the shared MusicService.playerService
							// instance, with currentDiscover preferred over discover.
							if (MusicService.playerService.currentDiscover != null) {
								params.put("type", "Discover_hashtag");
								params.put("name",
										MusicService.playerService.currentDiscover
												.getName());
							} else if (MusicService.playerService.discover != null) {
								params.put("type", "Discover_hashtag");
								params.put(
										"name",
										MusicService.playerService.discover
												.getName());
							} else {
								params.put("type", "Discover");
							}

						}

					} catch (Exception e) {
						AppLogger.reportException(e);
					}

					// The parent source and source are joined with a comma, e.g. "home,album".
					// Discovery and on-demand radio then replace this value with their own source.
					String sourceStr = currentTrack.getParentSource();
					if (!TextUtils.isEmpty(sourceStr)) {
						sourceStr += "," + currentTrack.getSource();
					} else {
						sourceStr = currentTrack.getSource();
					}

					if (playMode == PlayerMode.DISCOVERY_MUSIC) {
						sourceStr = "discovery";
					} else if (playMode == PlayerMode.TOP_ARTISTS_RADIO) {
						sourceStr = "on_demand_radio";
						if (!TextUtils.isEmpty(currentTrack.getSource())) {
							sourceStr = currentTrack.getSource();
						}
					}

					if (!TextUtils.isEmpty(sourceStr)) {
						params.put("source", sourceStr);
					}
					params.put("cast_device", "chromecast");

					// The cast event keeps milliseconds, unlike the ping, which gets whole
					// seconds.
					long playedDuration = currentPosition;
					AppLogger.logInfo("PlayerService",
							"playCurrentPostion Duration:" + playedDuration);

					if (isFinished && playerController != null) {
						playedDuration = duration;
					}

					ContentEventTracker
							.sendPlaybackEvent(
									currentTrack.getId(),
									ContentType.track,
									String.valueOf(currentTrack.getDeliveryId()),
									params,
									playedDuration, isFinished);
				}

				// This replaces any source set above for discovery or radio with the track's own
				// source, which may be empty.
				con.setSource(currentTrack.getSource());
				if (currentTrack.getAutoPlayFlag() == 1) {
					con.setAutoPlayFlag(1);
				}

				con.setTrackPlayTime(PlayerBarFragment.getTrackPlayTime());

				if (!TextUtils.isEmpty(this.currentTrack.getCategory())) {
					con.setCategory(currentTrack.getCategory());
				}

				dataManager.addPingEvent(context, con);

				AppLogger.logNotice("Track Source :::" + currentTrack.getSource());
				// The ping above is queued before stream progress and the analytics below are
				// sent.
				AudioCacheManager2.updateStreamProgress(this, playDuration, 0);
				// On-demand radio and cached playback are excluded from stream analytics;
				// discovery is also skipped by both inner conditions.
				if (playMode != PlayerMode.TOP_ARTISTS_RADIO
						&& playbock_type != PlaybackType.CACHED) {

					if (playMode != PlayerMode.DISCOVERY_MUSIC
							&& playDuration >= 1) {
						CommonAnalytics.trackTrackPlayback(
								context,
								CommonAnalytics.stream,
								currentTrack, playDuration, duration,
								CommonAnalytics.audio,
								CommonAnalytics.online,
								retryCount);

						// track event on IxtaniaPlayback API
						IxtaniaAnalytics
								.sendMediaStreamEventForPing(con);
					}

					// The stream count goes up only for plays longer than 10 seconds. first_stream
					// additionally needs 30 seconds and is sent once, guarded by the stored flag.
					if (playMode != PlayerMode.DISCOVERY_MUSIC
							&& playDuration > 10) {

						AppboyEvents.logTrackEvent(context,
								AppboyEvents.PLAYED_SONG_ONLINE, currentTrack);
						AppLogger.setTraceFlag(
								"Appboy Event posted." + con.getContentId(), false);

						AppsFlyerHelper.trackMediaPlay(
								getApplicationContext(),
								"audio",
								String.valueOf(currentTrack.getId()),
								"online",
								playDuration);

						playerSettings.incrementStreamCount();

						if (playDuration >= 30
								&& !playerSettings.isFirstStreamTracked()) {

							AppsFlyerHelper
									.trackContentEvent(
											getApplicationContext(),
											"first_stream",
											String.valueOf(currentTrack.getId()));

							playerSettings.setFirstStreamTracked(true);

						}

						// stream_20 is sent when the count equals exactly 20, so it fires once, on
						// the twentieth counted stream.
						if (playerSettings.getStreamCount() == 20) {

							AppsFlyerHelper.trackSimpleEvent(
									getApplicationContext(),
									"stream_20");
						}
					}
				}

			} catch (Exception e) {
				// reporting failures are ignored
			}

		}
		// Per-track values are cleared on both the ping and the no-ping path, so a later call
		// finds no currentId and reports nothing twice.
		currentId = null;
		castDuration = 0;
		cachedPosition = 0;
	}

	private void loadCurrentTrack() {
		currentTrack = playQueue.getCurrentTrack();
	}
}
