/*
 * Acts as the app's single entry point for server calls, playback-event delivery and subscription
 * state. Most public methods read the user id, keys and base urls from UserPreferences and
 * AppInfo, wrap a request object in an ApiRequestHolder and hand it to an ApiClient together with
 * the caller's ResponseListener. Several of these clients are kept in fields, so later calls can
 * reuse them and the cancel methods can stop the latest one. Playback pings go through
 * addPingEvent, which stores each ping with AudioCacheManager2, reports it to the analytics
 * helpers in reportPlaybackEvent and then uploads it with sendPingEvent; a successful upload
 * removes the stored copy and chains to the next stored ping. The sendLast…PlayedEvent methods and
 * sendStreamEvent turn events an earlier playback left in preferences into the same reports, and
 * applySubscriptionStatus copies a subscription answer into preferences and user attributes.
 */
package com.ixtania.myplay.activity.datamanager;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.R;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.communication.BackgroundExecutor;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.ContentPingIxtania;
import com.ixtania.myplay.activity.data.dao.ixtania.ContinueListeningItem;
import com.ixtania.myplay.activity.data.dao.ixtania.Discover;
import com.ixtania.myplay.activity.data.dao.ixtania.DiscoverSearchResultIndexer;
import com.ixtania.myplay.activity.data.dao.ixtania.DownloadOperationType;
import com.ixtania.myplay.activity.data.dao.ixtania.IxtaniaLoginType;
import com.ixtania.myplay.activity.data.dao.ixtania.MIActivityType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Mood;
import com.ixtania.myplay.activity.data.dao.ixtania.MusicCategoriesResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.PlayerOption;
import com.ixtania.myplay.activity.data.dao.ixtania.RedeemCouponType;
import com.ixtania.myplay.activity.data.dao.ixtania.SocialNetwork;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionAutoRenewal;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionStatusResponse;
import com.ixtania.myplay.activity.data.dao.ixtania.SubscriptionType;
import com.ixtania.myplay.activity.data.dao.ixtania.Tempo;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.data.dao.ixtania.social.ProfileLeaderboard;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.settings.AppInfo;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.operations.playlist.PlaylistAction;
import com.ixtania.myplay.activity.network.request.ActivityRequest;
import com.ixtania.myplay.activity.network.request.AlbumRequest;
import com.ixtania.myplay.activity.network.request.AnalyticsRequest;
import com.ixtania.myplay.activity.network.request.ApiRequestHolder;
import com.ixtania.myplay.activity.network.request.FollowedArtistsRequest;
import com.ixtania.myplay.activity.network.request.LiveStationRequest;
import com.ixtania.myplay.activity.network.request.RadioTracksRequest;
import com.ixtania.myplay.activity.data.audiocaching.DBOHandler;
import com.ixtania.myplay.activity.network.request.AppConfigRequest;
import com.ixtania.myplay.activity.network.request.AppSubscriptionRequest;
import com.ixtania.myplay.activity.network.request.ArtistDetailRequest;
import com.ixtania.myplay.activity.network.request.ArtistInfoRequest;
import com.ixtania.myplay.activity.network.request.ArtistMediaRequest;
import com.ixtania.myplay.activity.network.request.ArtworkRequest;
import com.ixtania.myplay.activity.network.request.BannerRequest;
import com.ixtania.myplay.activity.network.request.BucketViewRequest;
import com.ixtania.myplay.activity.network.request.ChartRequest;
import com.ixtania.myplay.activity.network.request.ChartsRequest;
import com.ixtania.myplay.activity.network.request.CheckoutRequest;
import com.ixtania.myplay.activity.network.request.ContentDetailsRequest;
import com.ixtania.myplay.activity.network.request.ContentItem;
import com.ixtania.myplay.activity.network.request.ContentSearchRequest;
import com.ixtania.myplay.activity.network.request.ContinueListeningRequest;
import com.ixtania.myplay.activity.network.request.CouponRequest;
import com.ixtania.myplay.activity.network.request.DeviceSettingsRequest;
import com.ixtania.myplay.activity.network.request.DiscoverPageRequest;
import com.ixtania.myplay.activity.network.request.DiscoverRequest;
import com.ixtania.myplay.activity.network.request.DiscoverSearchRequest;
import com.ixtania.myplay.activity.network.request.DiscoveryRequest;
import com.ixtania.myplay.activity.network.request.DownloadRestrictRequest;
import com.ixtania.myplay.activity.network.request.DownloadUrlRequest;
import com.ixtania.myplay.activity.network.request.FavouriteAddRequest;
import com.ixtania.myplay.activity.network.request.FavouriteSetRequest;
import com.ixtania.myplay.activity.network.request.FeedRequest;
import com.ixtania.myplay.activity.network.request.ForgotPasswordRequest;
import com.ixtania.myplay.activity.network.request.FormRequest;
import com.ixtania.myplay.activity.network.request.GenreItemsRequest;
import com.ixtania.myplay.activity.network.request.GenreListRequest;
import com.ixtania.myplay.activity.network.request.IxtaniaBaseRequest;
import com.ixtania.myplay.activity.network.request.IxtaniaSignupLoginOperation;
import com.ixtania.myplay.activity.network.request.ItemDetailsRequest;
import com.ixtania.myplay.activity.network.request.ItemInfoRequest;
import com.ixtania.myplay.activity.network.request.ItemsByTypeRequest;
import com.ixtania.myplay.activity.network.request.LanguageUpdateRequest;
import com.ixtania.myplay.activity.network.request.MediaDetailsRequest;
import com.ixtania.myplay.activity.network.request.MediaListRequest;
import com.ixtania.myplay.activity.network.request.MediaPageRequest;
import com.ixtania.myplay.activity.network.request.MyCollectionRequest;
import com.ixtania.myplay.activity.network.request.MediaStreamRequest;
import com.ixtania.myplay.activity.network.request.MoodsRequest;
import com.ixtania.myplay.activity.network.request.MsisdnRequest;
import com.ixtania.myplay.activity.network.request.MusicCategoriesRequest;
import com.ixtania.myplay.activity.network.request.NewReleasesRequest;
import com.ixtania.myplay.activity.network.request.NotificationsRequest;
import com.ixtania.myplay.activity.network.request.OtpRequest;
import com.ixtania.myplay.activity.network.request.OtpRequest2;
import com.ixtania.myplay.activity.network.request.PackageInfoRequest;
import com.ixtania.myplay.activity.network.request.PagedListRequest;
import com.ixtania.myplay.activity.network.request.PasswordResetRequest;
import com.ixtania.myplay.activity.network.request.PaymentOptionsRequest;
import com.ixtania.myplay.activity.network.request.PaymentStatusRequest;
import com.ixtania.myplay.activity.network.request.PlaybackDetailsRequest;
import com.ixtania.myplay.activity.network.request.PlayerConfigRequest;
import com.ixtania.myplay.activity.network.request.PlayerMetadataRequest;
import com.ixtania.myplay.activity.network.request.PlaylistChartRequest;
import com.ixtania.myplay.activity.network.request.PlaylistRequest;
import com.ixtania.myplay.activity.network.request.PlaylistSyncRequest;
import com.ixtania.myplay.activity.network.request.PodcastDurationOperation;
import com.ixtania.myplay.activity.network.request.ProfileLeaderboardRequest;
import com.ixtania.myplay.activity.network.request.RecentlyPlayedRequest;
import com.ixtania.myplay.activity.network.request.RecommendationsRequest;
import com.ixtania.myplay.activity.network.request.RecommendedRequest;
import com.ixtania.myplay.activity.network.request.RelatedArtistsRequest;
import com.ixtania.myplay.activity.network.request.SearchRequest;
import com.ixtania.myplay.activity.network.request.SearchResultsRequest;
import com.ixtania.myplay.activity.network.request.ArtistFollowRequest;
import com.ixtania.myplay.activity.network.request.BadgeCheckRequest;
import com.ixtania.myplay.activity.network.request.MediaItemsPagingRequest;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaCategoryType;
import com.ixtania.myplay.activity.network.request.SearchSuggestRequest;
import com.ixtania.myplay.activity.network.request.ShareInfoRequest;
import com.ixtania.myplay.activity.network.request.ShareLinkRequest;
import com.ixtania.myplay.activity.network.request.ShareUrlRequest;
import com.ixtania.myplay.activity.network.request.SimilarItemsRequest;
import com.ixtania.myplay.activity.network.request.SimilarTracksRequest;
import com.ixtania.myplay.activity.network.request.SmartRadioRequest;
import com.ixtania.myplay.activity.network.request.SocialLoginRequest;
import com.ixtania.myplay.activity.network.request.StationsRequest;
import com.ixtania.myplay.activity.network.request.SubscribeRequest;
import com.ixtania.myplay.activity.network.request.SubscriptionInfoRequest;
import com.ixtania.myplay.activity.network.request.SubscriptionLoginRequest;
import com.ixtania.myplay.activity.network.request.SuggestionRequest;
import com.ixtania.myplay.activity.network.request.TelcoRequest;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest;
import com.ixtania.myplay.activity.network.request.TrackDetailsRequest2;
import com.ixtania.myplay.activity.network.request.TrackStatsRequest;
import com.ixtania.myplay.activity.network.request.TrackVideoRequest;
import com.ixtania.myplay.activity.network.request.TrendingRequest;
import com.ixtania.myplay.activity.network.request.UnsubscribeRequest;
import com.ixtania.myplay.activity.network.request.UserPreferencesRequest;
import com.ixtania.myplay.activity.network.request.UserPreferencesRequest2;
import com.ixtania.myplay.activity.network.request.UserProfileRequest;
import com.ixtania.myplay.activity.network.request.UserProfileRequest2;
import com.ixtania.myplay.activity.player.MusicService;
import com.ixtania.myplay.activity.player.PlayQueue;
import com.ixtania.myplay.activity.player.PlayerMode;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.playlist.ContentType;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.services.FavoriteArtistService;
import com.ixtania.myplay.activity.services.ImagePrefetchingService;
import com.ixtania.myplay.activity.services.Stream_History_Service;
import com.ixtania.myplay.activity.ui.HomeActivity;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AnalyticsEvent;
import com.ixtania.myplay.activity.util.AnalyticsTracker;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.ContentEventTracker;
import com.ixtania.myplay.activity.util.JsonUtils;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.MediaEventCategory;
import com.ixtania.myplay.activity.util.PageSource;
import com.ixtania.myplay.activity.util.SourcePage;
import com.ixtania.myplay.activity.util.StorageHelper;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.analytics.MoEngageEvent;
import com.ixtania.myplay.activity.util.analytics.MoEngageEventTracker;
import com.ixtania.myplay.xender_encryption.DebugLog;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every caller of the singleton shares the same state: the context, the main-thread handler made
 * on first need, and the ApiClient fields below. Those fields are read and replaced without
 * locking; only addPingEvent and sendPingStartEvents synchronize, on this manager.
 */
public class DataManager {
	/**
	 * playMedia and loadPlaybackDetails set this to the listener of the latest playback-details
	 * request. It is public and static, and nothing in this class reads it back or clears it.
	 */
	public static ResponseListener pendingCallback;
	/**
	 * Only getInstance creates it and only clearInstance drops it. A getInstance call made after
	 * clearInstance builds a fresh manager, while code still holding the old one keeps using it.
	 */
	private static DataManager instance = null;
	/**
	 * Each constructor run writes the bucket from getDensityBucket here, so getCachedDensity can
	 * serve it without a Context. It stays null until the first instance is built.
	 */
	private static String densityBucket = null;
	UserPreferences preferences;
	/**
	 * Lets only one ping upload run at a time: sendPingEvent returns at once while this is true.
	 * Every caller here stores the ping with AudioCacheManager2 first, so a ping turned away stays
	 * stored for a later retry. It is volatile because the background upload clears it on another
	 * thread.
	 */
	volatile boolean pingInProgress = false;
	/**
	 * Starts as the application context from getInstance, but addPingEvent overwrites it with
	 * whatever context its caller passes. Every later request and system-service lookup then uses
	 * that context.
	 */
	private Context context;
	/**
	 * Created on first need on the main looper, by retryPendingPings or sendLiveRadioPlayedEvent.
	 * Both use it to run follow-up work on the main thread.
	 */
	private Handler handler;
	private DownloadManager downloadManager;
	/**
	 * Each downloadMedia call overwrites it with the directory for that item's content type.
	 */
	private File downloadDirectory;
	private StorageHelper appHelper;
	private AppInfo endpoints;
	private DeviceInfo deviceInfo;
	private DataStore dataStore;
	/**
	 * Kept clients. The ones created only when null (primaryRequest, listRequest, categoryRequest,
	 * suggestRequest, couponRequest, genericRequest) are shared by many fetches. Every other one
	 * is replaced by a new ApiClient on each call, so it always points at the latest request of
	 * its kind, which is what the cancel methods act on.
	 */
	private ApiClient primaryRequest = null;
	private ApiClient listRequest = null;
	/**
	 * Shared by the charts, home, radio, genre, mood, settings and similar listing fetches; no
	 * cancel method touches it.
	 */
	private ApiClient categoryRequest = null;
	/**
	 * Holds the latest playlist-suggestion or track-video request, whichever was made last;
	 * cancelTrackRequest stops it and drops the reference.
	 */
	private ApiClient videoRequest = null;
	/**
	 * Holds the latest fetchTrackDetails request; cancelLoginRequest is the method that stops it.
	 */
	private ApiClient trackDetailsRequest = null;
	/**
	 * Holds the latest fetchTrackStats request; cancelStatsRequest stops it.
	 */
	private ApiClient statsRequest = null;
	/**
	 * fetchSearchSuggestions keeps reusing this client until cancelSearchRequest cancels it and
	 * sets it to null. The next suggestion call then makes a new client.
	 */
	private ApiClient suggestRequest = null;
	private ApiClient feedRequest = null;
	private ApiClient trackRequest = null;
	private ApiClient paymentRequest = null;
	private ApiClient couponRequest = null;
	ApiClient genericRequest = null;
	/**
	 * Holds the latest leaderboard request; cancelVideoRequest stops it and sets it to null.
	 */
	private ApiClient leaderboardRequest = null;
	/**
	 * Holds the latest fetchUserProfile request; cancelPendingSuggestions stops it but keeps the
	 * reference.
	 */
	private ApiClient profileRequest = null;

	/**
	 * The order of these steps matters. context must be set before StorageHelper and
	 * getDensityBucket read it. The density result goes into the static field, so getCachedDensity
	 * works from here on.
	 */
	private DataManager(Context applicationContext) {
		context = applicationContext;
		downloadManager = (DownloadManager) applicationContext.getSystemService(Context.DOWNLOAD_SERVICE);
		endpoints = AppInfo.getInstance(context);
		preferences = UserPreferences.getInstance(context);
		deviceInfo = DeviceInfo.getInstance(context);
		dataStore = new DataStore(context);
		appHelper = new StorageHelper(getContext());
		densityBucket = getDensityBucket();
	}

	/**
	 * Returns the installed package's version name, or null when the package manager cannot find
	 * this package. Callers put it into urls, requests and bundles unchanged, so a missing name
	 * travels as null.
	 */
	public static String getVersionName(Context context) {
		try {
			String versionName = context.getPackageManager()
					.getPackageInfo(context.getPackageName(), 0).versionName;
			return versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Builds a user attribute from the tempos: their names lower-cased and joined by commas, so
	 * tempos printing as X and Y give "x,y". When AppUtils2.isEmptyList reports the list empty,
	 * the result is Tempo.AUTO's string exactly as it prints, without lower-casing.
	 */
	private String joinTempos(List<Tempo>_tempos) {
		String returnObj = Tempo.AUTO.toString();
		if (!AppUtils2.isEmptyList(_tempos)) {
			StringBuilder stringBuilder = new StringBuilder();
			// stop is the last index, so a comma follows every element except the last.
			for (int i=0, stop = _tempos.size() - 1; i <= stop; i++) {
				Tempo tempo = _tempos.get(i);
				stringBuilder.append(tempo.toString().toLowerCase());
				if (i < stop) {
					stringBuilder.append(",");
				}
			}
			returnObj = stringBuilder.toString();
		}
		return returnObj;
	}

	/**
	 * Sends one ping to the analytics helpers, chosen by stream type ("offline_stream" or
	 * "stream") and content type ("video" or anything else). Two thresholds recur: at 1 second or
	 * more the play is tracked with CommonAnalytics and IxtaniaAnalytics, and above 10 seconds the
	 * AppboyEvents and AppsFlyerHelper events follow. A ping with no track, or with any other
	 * stream type, reports nothing. An online non-video ping is reported only when its source
	 * screen is set and it is either a discovery or mood-radio play or an artist-radio track.
	 */
	private void reportPlaybackEvent(Context context, ContentPingIxtania _ping)
	{
		Track track = _ping.getTrack();
		if (track != null) {
			// Offline video: every event is sent at once, with no duration threshold.
			if( _ping.getStreamType().equals("offline_stream")){ //For Offline.
				if (_ping.getContentType().equals("video")) {
					AppboyEvents
							.logTrackEvent(context, AppboyEvents.PLAYED_VIDEO_OFFLINE, track);
					AppLogger.setTraceFlag("Appboy Event posted. Offline"
							+ _ping.getContentType(), true);
					AppsFlyerHelper.trackMediaPlay(getContext(), "video",
							_ping.getContentId(), "offline",
							_ping.getPlayedSeconds());

					CommonAnalytics.trackTrackPlayback(this.context,
							CommonAnalytics.stream, track,
							_ping.getPlayedSeconds(), _ping.getPlayIndex(),
							CommonAnalytics.video, CommonAnalytics.offline,
							_ping.getSourceSection());
					IxtaniaAnalytics.sendMediaStreamEventForPing( _ping );
				} else {
					// Offline audio. With 5 seconds played, say, the play is tracked (5 >= 1), but
					// the AppboyEvents and AppsFlyerHelper events below are not sent (5 is not
					// above 10).
					if ( _ping.getPlayedSeconds() >= 1) {

						CommonAnalytics.trackTrackPlayback(this.context,
								CommonAnalytics.stream, track,
								_ping.getPlayedSeconds(), _ping.getPlayIndex(),
								CommonAnalytics.audio, CommonAnalytics.offline,
								_ping.getSourceSection());
						IxtaniaAnalytics.sendMediaStreamEventForPing( _ping );
					}
					if ( _ping.getPlayedSeconds() > 10) {
						AppLogger.setTraceFlag("Appboy Event posted. Offline"
								+ _ping.getContentType(), true);
						AppboyEvents.logTrackEvent(context,
								AppboyEvents.PLAYED_SONG_OFFLINE, track);
						AppsFlyerHelper.trackMediaPlay(getContext(), "audio",
								String.valueOf(track.getId()),
								"offline",
								_ping.getPlayedSeconds());
					}
				}
			}else if(_ping.getStreamType().equals("stream")) {
				// Online video: the AppboyEvents, CommonAnalytics and IxtaniaAnalytics reports go
				// out unconditionally; the AppsFlyerHelper play and the stream counter follow only
				// past 10 seconds.
				if (_ping.getContentType().equals("video") ) {
					AppboyEvents
							.logTrackEvent(context, AppboyEvents.PLAYED_VIDEO_ONLINE, track);

					CommonAnalytics.trackTrackPlayback(this.context,
							CommonAnalytics.stream, track,
							_ping.getPlayedSeconds(), _ping.getPlayIndex(),
							CommonAnalytics.video, CommonAnalytics.online,
							_ping.getSourceSection());
					AppLogger.setTraceFlag("Appboy Event posted."
							+ _ping.getContentType(), false);
					IxtaniaAnalytics.sendMediaStreamEventForPing( _ping );

					if (_ping.getPlayedSeconds() > 10) {
						AppsFlyerHelper.trackMediaPlay(getContext(), "video",
								_ping.getContentId(), "online",
								_ping.getPlayedSeconds());
						// The counter feeds the two milestones below. first_stream is sent once,
						// for the first such play of 30 seconds or more; the preference flag stops
						// repeats. stream_20 is sent when the count reads exactly 20 after this
						// increment.
						preferences.incrementStreamCount();
						if (_ping.getPlayedSeconds() >= 30 && !preferences.hasFirstStreamEvent()) {
							AppsFlyerHelper.trackContentEvent(getContext(), "first_stream", _ping.getContentId());
							preferences.setFirstStreamEvent(true);
						}
						if (preferences.getStreamCount() == 20) {
							AppsFlyerHelper.trackSimpleEvent(getContext(), "stream_20");
						}

					}

				} else {
					// Online audio with an empty source screen falls through here with no event at
					// all.
					if (!TextUtils.isEmpty(_ping.getSourceScreen())) {

						// Discovery and mood-radio plays are reported as radio, online.
						if (_ping
								.getSourceScreen()
								.equals("discovery")
								|| _ping.getSourceScreen().equals(
								PageSource.mood_radio.toString())) {

							if ( _ping.getPlayedSeconds() >= 1) {

								CommonAnalytics.trackTrackPlayback(this.context,
										CommonAnalytics.stream, track,
										_ping.getPlayedSeconds(), _ping.getPlayIndex(),
										CommonAnalytics.radio,
										CommonAnalytics.online,
										_ping.getSourceSection());
								IxtaniaAnalytics.sendMediaStreamEventForPing( _ping );
							}
							if ( _ping.getPlayedSeconds() > 10) {
								AppLogger
										.setTraceFlag(
												"Appboy Event posted. discovery",
												false);
								AppboyEvents.logTrackEvent(context,
										AppboyEvents.PLAYED_DISCOVER, track);
								AppsFlyerHelper.trackMediaPlay(getContext(), "radio", String.valueOf(track.getId()),
										"online", _ping.getPlayedSeconds());
							}

						} else if (track.getMediaType() != null
								&& (track.getMediaType() == MediaType.ARTIST || track
										.getMediaType() == MediaType.ARTIST_OLD)) {
							// Artist radio: the artist name is first taken from the track's raw
							// item when that item is a MediaItem, so the events below carry that
							// name.
							if (track.getRawMediaItem() != null &&
									track.getRawMediaItem() instanceof MediaItem) {
								track.setArtistName(((MediaItem) track
										.getRawMediaItem()).getName());
							}
							if ( _ping.getPlayedSeconds() >= 1) {

								CommonAnalytics.trackTrackPlayback(this.context,
										CommonAnalytics.stream, track,
										_ping.getPlayedSeconds(), _ping.getPlayIndex(),
										CommonAnalytics.radio,
										CommonAnalytics.online,
										_ping.getSourceSection());
								IxtaniaAnalytics.sendMediaStreamEventForPing( _ping );
							}
							if ( _ping.getPlayedSeconds() > 10) {
								AppLogger.setTraceFlag(
										"Appboy Event posted. Recent on_demand_radio", false);
								// Event choice past 10 seconds: a track flagged as on-demand radio
								// logs PLAYED_ERA_RADIO. Otherwise an ARTIST_OLD track logs
								// PLAYED_ARTIST_RADIO and an ARTIST track logs
								// PLAYED_ON_DEMAND_RADIO.
								if (track.isOnDemandRadio()) {
									AppboyEvents.logTrackEvent(context,
											AppboyEvents.PLAYED_ERA_RADIO, track);
								} else {
									if (track.getMediaType() == MediaType.ARTIST_OLD) {
										AppboyEvents.logTrackEvent(context,
												AppboyEvents.PLAYED_ARTIST_RADIO, track);
									} else
										AppboyEvents.logTrackEvent(context,
												AppboyEvents.PLAYED_ON_DEMAND_RADIO, track);
								}
								AppsFlyerHelper.trackMediaPlay(getContext(), "radio", String.valueOf(track.getId()),
									"online", _ping.getPlayedSeconds());
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Chains the next upload after a successful ping. It takes the ping
	 * AudioCacheManager2.getStoredPing returns and posts sendPingEvent onto the main thread.
	 * Nothing happens when offline or when no ping is stored.
	 */
	private void retryPendingPings() {
		final ContentPingIxtania ping = AudioCacheManager2.getStoredPing(context);
		if (isNetworkAvailable() && (null != context) && null != ping) {
			if(null == handler) {
				handler = new Handler(Looper.getMainLooper());
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					// The network and the context are checked again inside the Runnable, because
					// it runs later than the check above.
					if (isNetworkAvailable() && (null != context)) {
						sendPingEvent(context,ping);
					}
				}
			});
		}
	}

	/**
	 * Appends the app's version code, version name and OS version as ha_vc, ha_vn and ha_osv. The
	 * text starts with "&", so the url must already carry a query. If the package cannot be found,
	 * the url comes back unchanged.
	 */
	private String appendAppVersion(String url) {
		try
		{
			String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

			return (url + "&ha_vc=" + versionCode + "&ha_vn=" + versionName + "&ha_osv="+getDeviceInfo().getOsVersion());
		}
		catch(PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * Picks an image density label from the screen width in pixels, not from the density dpi. Up
	 * to 240 pixels is ldpi, up to 320 mdpi, up to 480 hdpi and anything wider xdpi, so a
	 * 1080-pixel-wide phone gets "xdpi" and a 480-wide one "hdpi". The dpi switch below runs only
	 * when no label was set, that is when the metrics are null or reading them threw; there, any
	 * density not listed falls to hdpi.
	 */
	public static String computeDensityBucket(Context context) {
		String density = null;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (metrics != null) {
			try {
				int width = metrics.widthPixels;
				if (width <= 240) {
					density = "ldpi";
				} else if (width <= 320) {
					density = "mdpi";
				} else if (width <= 480) {
					density = "hdpi";
				} else {
					density = "xdpi";
				}
			} catch (Exception e) {
			}
		}

		if (TextUtils.isEmpty(density)) {
			int bucket = context.getResources().getDisplayMetrics().densityDpi;
			switch (bucket) {
				case DisplayMetrics.DENSITY_LOW:
					density = "ldpi";
					break;
				case DisplayMetrics.DENSITY_MEDIUM:
					density = "mdpi";
					break;
				case DisplayMetrics.DENSITY_XHIGH:
				case DisplayMetrics.DENSITY_XXHIGH:
					density = "xdpi";
					break;
				default:
					density = "hdpi";
					break;
			}
		}
		return density;
	}

	/**
	 * Returns the density label stored by the last constructed instance; it is null before
	 * getInstance has run once.
	 */
	public static String getCachedDensity() {
		return densityBucket;
	}

	/**
	 * Locks on the class so two threads cannot build two managers. The application context is
	 * kept, so the singleton does not hold on to the activity or service that first asks for it.
	 * clearInstance and onAppExit drop the instance without taking this lock.
	 */
	public static final DataManager getInstance(Context context) {
		synchronized (DataManager.class) {
			if (null == instance) {
				DebugLog.logInfo("121212 ", "new sIntance");
				instance = new DataManager(context.getApplicationContext());
			}
			return instance;
		}
	}

	/**
	 * Sends the phone number, code and country code together with the current user id as an
	 * OtpRequest; the answer goes to the listener.
	 */
	public void loginWithCredentials(String phone, String otp, String countryCode, ResponseListener _listener) {
		new ApiClient().execute(new ApiRequestHolder(_listener, context,
				new OtpRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(),
						preferences.getUserId(), phone, otp, countryCode)), _listener, context);
	}

	/**
	 * Playlist suggestions for a query. The sizes string is the index-2 image size for this
	 * screen, listed twice with a comma between. The client is kept in videoRequest, so
	 * cancelTrackRequest can stop it.
	 */
	public void fetchPlaylistSuggestions( String query, ResponseListener listener ) {
		String sizes1 = AdUnitResolver.getImageSize(2,getDensityBucket());
		String sizes2 = AdUnitResolver.getImageSize(2,getDensityBucket());
		String sizes = sizes1+","+sizes2;
		videoRequest = new ApiClient();
		videoRequest.execute(new ApiRequestHolder(listener, context,
				new SuggestionRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), query, getDensityBucket(), sizes)), listener, context);
	}

	/**
	 * Joins the keys of getLanguageMap with commas, in the map's iteration order; the default map
	 * gives its two codes "hin" and "eng". A parse failure is reported and, like an empty map,
	 * yields "hin,eng".
	 */
	public String getLanguageCodes() {
		String codes = "";
		try {
			Map<String, String> languageMap = getLanguageMap();
			Set<String> codeSet = languageMap.keySet();
			for (String code : codeSet) {
				if (TextUtils.isEmpty(codes)) {
					codes = code;
				} else {
					codes = codes + "," + code;
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
		if (TextUtils.isEmpty(codes)) {
			codes = "hin,eng";
		}
		return codes;
	}

	/**
	 * Drops the singleton without the class lock. The next getInstance builds a new manager, while
	 * code holding this one keeps using it.
	 */
	public void clearInstance() {
		instance = null;
	}

	/**
	 * Reuses categoryRequest. The mood list url comes from preferences, and no user id or auth key
	 * is sent with it.
	 */
	public void fetchMoods( ResponseListener _listener ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(_listener, context,
				new MoodsRequest(endpoints.getBaseUrl(), preferences.getMoodsKey())), _listener, context);
	}

	/**
	 * Deletes the user's activity record through the activity url, using MIActivityType.DEL.
	 */
	public void deleteActivity( ResponseListener _listener ) {
		new ApiClient().execute(new ApiRequestHolder(_listener, context,
				new ActivityRequest(endpoints.getActivityUrl(), preferences.getUserId(),
						MIActivityType.DEL)), _listener, context);
	}

	/**
	 * Uses image size index 1 for the search type "video" in any letter case, and index 0 for
	 * anything else.
	 */
	public void fetchContentBySearchType(ResponseListener _listener, String searchType) {
		String sizes = searchType.equalsIgnoreCase("video") ? AdUnitResolver.getImageSize(1, getDensityBucket())
				: AdUnitResolver.getImageSize(0, getDensityBucket());
		new ApiClient().execute(new ApiRequestHolder(_listener, context,
				new ContentSearchRequest(endpoints.getCapiBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), sizes, searchType)), _listener, context);
	}

	/**
	 * A null item ends the call with no request and no callback. Only the item's id reaches
	 * ItemInfoRequest; the other arguments are not used.
	 */
	public void fetchItemInfo(MediaItem item,int source,String MediaTypeUri,String objectId,ResponseListener listener, String source_section){
		if(item==null)
			return;
		String url = String.valueOf(item.getId());
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new ItemInfoRequest(url, false)), listener, context);
	}

	public boolean hasStoredSession() {
		return dataStore.hasSession();
	}

	public void fetchUserPlaylists(ResponseListener listener, boolean flag, String name, Integer num) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new SmartRadioRequest(endpoints.getBaseUrl(), preferences.getUserId(), flag, name, num)), listener, context);
	}

	/**
	 * Sends through the shared categoryRequest with the index-1 image size; the recommendations
	 * url comes from preferences.
	 */
	public void fetchRecommendations(ResponseListener listener, String keywords, String language, int page) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		String sizes = AdUnitResolver.getImageSize(1, getDensityBucket());
		RecommendationsRequest request = new RecommendationsRequest(preferences.getRecommendationsKey(), keywords, sizes, language, page);
		categoryRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	/**
	 * Identifies the device by its hardware id, with is_mobilelogin set to 0. silent_login is not
	 * one of the types performLogin adds keys for, so the map goes out with just these two
	 * entries.
	 */
	public void loginSilently( ResponseListener listener ) {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("hardware_id", getDeviceInfo().getHardwareId());
		int isLogin = 0;
		params.put("is_mobilelogin", isLogin);
		login(listener, params, IxtaniaLoginType.silent_login);
	}

	/**
	 * Unlike loginWithCredentials, the OtpRequest2 goes to the ApiClient directly, without an
	 * ApiRequestHolder.
	 */
	public void verifyOtp(String mobile, String otp, ResponseListener listener) {
		new ApiClient().execute(new OtpRequest2(mobile, otp), listener, context);

	}

	/**
	 * Queues a system DownloadManager download of url into the app's download directory for the
	 * item's content type. The file is named name_id, ending in .mp4 for video and .mp3 otherwise;
	 * "Song" with id 42 gives "Song_42.mp3". That name is then encoded by IxtaniaMusicApp.encode.
	 * A null item does nothing.
	 */
	public void downloadMedia( String url, MediaItem item ) {
		if (null != item) {
			String name = item.getName();
			long id = item.getId();
			downloadDirectory = appHelper.getDownloadDirectory(item.getContentType());
			String fileName = null;
			if (item.getContentType() == MediaContentType.VIDEO) {
				fileName = name + "_" + id + ".mp4";
			} else fileName = name + "_" + id + ".mp3";
			String encodedName = IxtaniaMusicApp.encode(fileName, "UTF-8");
			DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
			AppLogger.logNotice("FileName :::::::::::: "+encodedName);
			request.setDescription(downloadDirectory.getName());
			request.setTitle("Downloading " + fileName);
			// If setting the directory uri throws, the file goes to the shared Music directory
			// instead, under the same encoded name.
			try {
				request.setDestinationUri(Uri.fromFile(new File(downloadDirectory, encodedName)));
			} catch (Exception e) {
				AppLogger.reportException(e);
				request.setDestinationInExternalPublicDir(Environment.DIRECTORY_MUSIC, encodedName);
			}
			// The download is hidden from the system downloads list.
			request.setVisibleInDownloadsUi(false);
			downloadManager.enqueue(request);
		}
	}

	/**
	 * The key picks the url: exactly "genreBucketList" uses the genre bucket key, and any other
	 * value uses the genre key. The request goes through the shared categoryRequest.
	 */
	public void fetchGenreBucket(ResponseListener listener, int page, String key, String lang) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		String url = null;
		if (key.equals("genreBucketList")) {
			url = preferences.getGenreBucketKey();
		} else url = preferences.getGenreKey();
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new BucketViewRequest(url, page, lang)), listener, context);
	}

	/**
	 * True only when an active network exists and reports itself connected. Several fetches check
	 * it first; when it is false they send nothing and never call the listener.
	 */
	public boolean isNetworkAvailable() {
		ConnectivityManager systemService = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = systemService.getActiveNetworkInfo();
		return netInfo != null && netInfo.isConnected();
	}

	public void fetchPagedList(ResponseListener listener, int page, int size) {
		// Offline, the call is dropped: no request is made and no callback follows.
		if (isNetworkAvailable()) {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new PagedListRequest(endpoints.getBaseUrl(), page, size, preferences.getUserId())), listener, context);
		}
	}

	/** A page of the podcast landing page's sections, in the user's languages. */
	public void loadPodcastListing(ResponseListener listener, int page) {
		// Reads the podcast key and the user's language codes from preferences and passes them on
		// with the page.
		fetchPodcastListing(listener, page, preferences.getPodcastKey(), preferences.getLanguageCodes());
	}

	/**
	 * The key argument is not used. The url is a fixed template; its @…@ tokens are not filled
	 * here, and it goes to BucketViewRequest with the page and the language codes.
	 */
	public void fetchPodcastListing(ResponseListener listener, int page, String key, String lang) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		String url = "https://capi.example/webservice/content/home_v2/podcast_listing?tag=@TAG@&language=@LANGUAGE_ID@&ps=@USER_PERSONALISATION@&page=@PAGE@&store_id=@STORE_ID@&country=@COUNTRY_ID@&user_id=@USER_ID@";
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new BucketViewRequest(url, page, lang)), listener, context);
	}

	/**
	 * Url choice shared by several fetches: the new-url mode wins over the alternate mode, and the
	 * default path is used when neither is on. Page and size go as strings. An exception while
	 * building the request is reported, and then no callback follows.
	 */
	public void fetchSearchResults(ResponseListener listener, int page, int size, String keywords) {
		String url = null;
		if (preferences.isNewUrlMode()) {
			url = preferences.getNewSearchPath();
		} else if (preferences.isAltUrlMode()) {
			url = preferences.getAltSearchPath();
		} else url = preferences.getSearchPath();
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new SearchResultsRequest(context, preferences.getUserId()
					, url, String.valueOf(page), String.valueOf(size), keywords)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Both the reset url and its key come from string resources, not from AppInfo.
	 */
	public void requestPasswordReset(String email, ResponseListener listener) {
		String url = context.getResources().getString(R.string.ixtania_forgot_password_server_url);
		String key = context.getResources().getString(R.string.ixtania_forgot_password_key);
		new ApiClient().execute(new PasswordResetRequest(url, key, email), listener, context);
	}

	/**
	 * Offline, nothing is sent and the listener is not called. The playlist, page, size and
	 * userLimit go together in a PagedListRequest.
	 */
	public void fetchPlaylistTracks(ResponseListener _listener
			, PlaylistCM _playlist, int page, int size, int userLimit ) {
		if (isNetworkAvailable()) {
			new ApiClient().execute(new ApiRequestHolder(_listener, context, new PagedListRequest(endpoints.getBaseUrl(), _playlist, preferences.getUserId(), page, size, userLimit)), _listener, context);
		}
	}

	/**
	 * Reports this package's name and version name; a missing version name is passed as null.
	 */
	public void reportAppInstall(ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new PackageInfoRequest(endpoints.getBaseUrl(), context.getPackageName(), getVersionName(context))), listener, context);
	}

	/**
	 * Track details for playback, with the index-2 image size; appStartEvent is passed through to
	 * the request. It shares primaryRequest with playMedia, loadPlaybackDetails,
	 * fetchNotifications and fetchAppSubscription.
	 */
	public void fetchStreamUrl(MediaTrackDetails mediaTrackDetails, PlayerOption option, ResponseListener _listener, boolean appStartEvent) {

		String sizes = AdUnitResolver.getImageSize(2, getDensityBucket());
		if (null == primaryRequest) {
			primaryRequest = new ApiClient();
		}
		primaryRequest.execute(new ApiRequestHolder(_listener, context,new TrackDetailsRequest2(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(),
				mediaTrackDetails, option, appStartEvent, sizes)), _listener, context);
	}

	public void fetchRelatedArtists(MediaItem item, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new RelatedArtistsRequest(context, item, preferences.getUserId()
				, preferences.getStoreId(), endpoints.getAuthKey())), listener, context);
	}

	/**
	 * Only drops the singleton; stored pings and preferences are left as they are.
	 */
	public void onAppExit() {

		AppLogger.logDebug("EventTrack", "DM :notifyApplicationExits ");

		clearInstance();
	}

	/**
	 * Uses the caller's context for the request, the holder and the client, unlike most fetches,
	 * which use the stored one.
	 */
	public void fetchNotifications(Context ctx, ResponseListener listener) {
		if (null == primaryRequest) {
			primaryRequest = new ApiClient();
		}
		primaryRequest.execute(new ApiRequestHolder(listener, ctx, new NotificationsRequest(ctx, endpoints.getBaseUrl())), listener, ctx);
	}

	public void fetchAlbumDetails(long album_id, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new AlbumRequest(context, album_id, preferences.getAlbumKey(), preferences.getUserId())), listener, context);
	}

	/**
	 * Moves any events DataStore kept into the AudioCacheManager2 ping store, each re-stamped with
	 * the current time. When online it uploads the first one, then saves an empty list so the same
	 * events are not moved again. With no such events, it uploads the ping getStoredPing returns,
	 * if any. After a successful upload, retryPendingPings chains the rest.
	 */
	public void sendPingStartEvents()
	{
		synchronized (this)
		{
			AppLogger.logInfo("PingEventTrack","DM :notifyPingApplicationStarts ");
			List<ContentPingIxtania> eventsCM = getStoredEvents();
			if(null != eventsCM && eventsCM.size() > 0)
			{
				AppLogger.logInfo("PingEventTrack","1");
				AppLogger.logInfo("PingEventTrack", "2");

				for (int i=0; i < eventsCM.size(); i++)
				{
					eventsCM.get(i).setTimestamp(System.currentTimeMillis());
					AudioCacheManager2.storePing(context, eventsCM.get(i));
				}
				if (isNetworkAvailable()) sendPingEvent(context, eventsCM.get(0));
				eventsCM.clear();
				storeEvents(eventsCM, true);
			} else if (isNetworkAvailable()) {
				Context currentContext = context;
				if(null != currentContext) {
					ContentPingIxtania lastPing = AudioCacheManager2.getStoredPing(currentContext);
					if (null != lastPing) sendPingEvent(context, lastPing);
				}
			}
			AppLogger.logInfo("PingEventTrack", "Event Size :::" + (eventsCM != null ? eventsCM.size() : 0));
		}
	}

	public UserPreferences getPreferences() {
		return preferences;
	}

	/** The user's preferences, as the Xiaomi sign-in names them. */
	public UserPreferences getApplicationConfigurations() {
		return preferences;
	}

	public UserPreferences getUserPreferences() {
		return preferences;
	}

	public void fetchMusicCategories(ResponseListener listener) {
		if (isNetworkAvailable()) {
			// Offline, nothing is sent. The listener given to execute rewrites every request type
			// to 200017 before forwarding.
			new ApiClient().execute(new ApiRequestHolder(listener, context, new MusicCategoriesRequest(context, endpoints.getBaseUrl(), endpoints.getAuthKey(), MediaContentType.MUSIC, preferences.getUserId(), preferences.getMusicCategoryKey())), new ResponseListener() {
				@Override
				public void onFailure(int reqType, ApiClient.ErrorType errType, String errMsg) {
					listener.onFailure(200017, errType, errMsg);
				}

				@Override
				public void onStart(int reqType) {
					listener.onStart(200017);
				}

				@Override
				public void onSuccess(int reqType, Map<String, Object> respData) {
					// On success, a MusicCategoriesResponse found under
					// "result_key_object_categories" is saved to DataStore first, so the cache is
					// up to date before the caller sees the data.
					if (respData.containsKey("result_key_object_categories")) {
						MusicCategoriesResponse categories = (MusicCategoriesResponse) respData.get("result_key_object_categories");
						dataStore.saveMusicCategories(categories, null);
					}
					listener.onSuccess(200017, respData);
				}
			}, context);
		}
	}

	/**
	 * The type name sent is the lower-cased MediaType string, except TRACK, which goes as "song";
	 * a filter printing as ALBUM goes as "album".
	 */
	public void fetchMediaDetailsByType(long id, MediaType filterType, String source, String sourceIndicator, ResponseListener listener) {
		ApiClient request = new ApiClient();
		String filterName = filterType.toString().toLowerCase();
		if (filterType == MediaType.TRACK) filterName = "song";
		request.execute(new ApiRequestHolder(listener, context,
				new MediaDetailsRequest(context, endpoints.getCapiBaseUrl()
						, endpoints.getAuthKey(), String.valueOf(id), filterName, preferences.getUserId(), source, sourceIndicator)), listener, context);
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Each call makes a new client and keeps it, so cancelPendingSuggestions only ever cancels the
	 * latest profile request.
	 */
	public void fetchUserProfile(String userId, ResponseListener listener) {
		profileRequest = new ApiClient();
		profileRequest.execute(new ApiRequestHolder(listener, context, new UserProfileRequest2(context, endpoints.getCapiBaseUrl()
				, endpoints.getAuthKey(), userId, preferences.getProfileKey())), listener, context);
	}

	public void getProfileLeaderboard(String userId, ProfileLeaderboard.TYPE filterType, ProfileLeaderboard.PERIOD period, ResponseListener listener) {
		// Same as fetchLeaderboard, under a second name.
		fetchLeaderboard(userId, filterType, period, listener);
	}

	public void fetchLeaderboard(String userId, ProfileLeaderboard.TYPE filterType, ProfileLeaderboard.PERIOD period, ResponseListener listener) {
		ProfileLeaderboardRequest request = new ProfileLeaderboardRequest(context, endpoints.getCapiBaseUrl(), endpoints.getAuthKey()
				, userId, filterType, period, preferences.getProfileLeaderboardKey());
		// The new client replaces leaderboardRequest, so cancelVideoRequest can stop this request.
		leaderboardRequest = new ApiClient();
		leaderboardRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	public void submitForm(Map<String, String> nameValuesMap, ResponseListener _listener) {
		// Posts the form's name/value pairs with the user id.
		new ApiClient().execute(new ApiRequestHolder(_listener, context, new FormRequest(endpoints.getBaseUrl(), preferences.getUserId(), nameValuesMap)), _listener, context);
	}

	public void fetchMediaCounts(MediaItem item, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new ArtistDetailRequest(context, item, preferences.getUserId(), preferences.getArtistDetailKey())), listener, context);
	}

	public void fetchMediaRecommendations( MediaItem item, ResponseListener listener ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new ArtistInfoRequest(context, item, preferences.getUserId(), preferences.getArtistInfoKey())), listener, context);
	}

	public void fetchAppConfig( ResponseListener listener ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new AppConfigRequest(endpoints.getBaseUrl(), preferences.getUserId())), listener, context);
	}

	public void fetchPlaylistDetails(String key, String type, String pageIndicator, ResponseListener listener, String includeMeta, String pageCount) {
		// Playlist page request. The client is kept in feedRequest, which fetchFeed also replaces,
		// so only the later of the two stays reachable.
		PlaylistRequest request = new PlaylistRequest(preferences.getPlaylistBaseKey(), key, type, pageIndicator, preferences.getUserId(), pageCount, includeMeta);
		feedRequest = new ApiClient();
		feedRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	/**
	 * Asks for image sizes index 2 and 3 for this screen, plus 300x300 when the item's media type
	 * is ARTIST_OLD.
	 */
	public void fetchArtwork(MediaItem item, ResponseListener listener) {
		String sizes = AdUnitResolver.getImageSize(2, getDensityBucket());
		sizes = sizes+","+AdUnitResolver.getImageSize(3, getDensityBucket());

		if (item.getMediaType() == MediaType.ARTIST_OLD) sizes = sizes + ",300x300";
		new ApiClient().execute(new ApiRequestHolder(listener, context, new ArtworkRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), item, sizes)), listener, context);

	}

	/**
	 * Uploads one ping as an HTTP GET on BackgroundExecutor. The flag is set before the background
	 * job starts, so a second call made in the meantime returns at once. Callers here store the
	 * ping first, and it stays stored until a 200 answer removes it, so an upload that was skipped
	 * or failed can be retried by retryPendingPings or sendPingStartEvents.
	 */
	public void sendPingEvent( final Context context, final ContentPingIxtania _ping ) {

		if ( pingInProgress ) return;
		pingInProgress = true;

		AppLogger.logInfo("PingEventTrack", "4");

		BackgroundExecutor.execute(
				new Runnable() {
					@Override
					public void run() {
						pingInProgress = true;

						// Device identity for the ping: the Android id, the advertising id (empty
						// when it cannot be read) and the last known location (both coordinates
						// empty when there is none).
						String uid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
						// paid is "yes" only when the audio cache is enabled and the user is
						// logged in.
						String paid = ( AudioCacheManager.isEnabled(context) && preferences.isLoggedIn() ? "yes" : "no" );
						String advertisingId;
						try
						{
							advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
						}
						catch (Exception e)
						{
							AppLogger.reportException(e);
							advertisingId = "";
						}
						String latitude = "";
						String longitude = "";
						Location location = AppUtils2.getLastLocation(context);
						if (location != null)
						{
							latitude += location.getLatitude();
							longitude += location.getLongitude();
						}
						try
						{
							JSONObject deviceObj = new JSONObject();
							deviceObj.put("dmodel", AppUtils2.getDeviceModel());
							deviceObj.put("build_product" , DeviceInfo.getBuildProduct());
							deviceObj.put("build_device" , DeviceInfo.getBuildDevice());
							deviceObj.put("build_model" , DeviceInfo.getBuildModel());
							deviceObj.put("build_id" , ""+Build.ID);
							deviceObj.put("build_manu" , DeviceInfo.getBuildManufacturer());

							// Values are joined into the query as they are; only source_screen
							// goes through IxtaniaMusicApp.encodeSource.
							String pingURLString = "https://ping.example/mediaEventv2.py?property=music&ver="+getVersionName(context)+"&aff_id=" + endpoints.getAffiliateId() +
									"&uid=" + preferences.getUserId() + "&uevent=play" + "&an_id=" + uid + "&ad_id=" + advertisingId + "&lat=" + latitude +"&long=" + longitude +
									"&device="+deviceObj.toString()+"&cid="+_ping.getContentId()+"&ctype=" + _ping.getContentType() +"&alb_id="+
									_ping.getAlbumId() + "&playlist_id=" + _ping.getPlaylistId() + "&stype="+_ping.getStreamType()+"&dur=" + _ping.getPlayedSeconds() +"&paid="+paid;

							// Each optional parameter is appended only when non-empty.
							if(!TextUtils.isEmpty(_ping.getSourceScreen())){
								pingURLString = pingURLString + "&source_screen="+ IxtaniaMusicApp.encodeSource(_ping.getSourceScreen());
							}

							if(!TextUtils.isEmpty(preferences.getSourceParam())){
								pingURLString = pingURLString + "&source=" + preferences.getSourceParam();
							}

							if(!TextUtils.isEmpty(preferences.getDisplayLanguage())){
								pingURLString = pingURLString + "&dlang=" + preferences.getDisplayLanguage();
							}
							AppLogger.logNotice("Ping :::: Request :: "+pingURLString);
							OkHttpClient httpClient = ApiClient.getHttpClient();
							URL pingUrl = new URL(pingURLString);
							Response response = httpClient.newCall(ApiClient.newRequestBuilder(context, pingUrl).build()).execute();
							// Only a 200 answer counts. The stored ping is removed by its id, and
							// the flag is cleared before retryPendingPings so the next stored ping
							// is not turned away. Any other code leaves the ping stored.
							if (response.code() == 200) {
								AppLogger.logNotice("Ping :::: Response :: "+response.body().string());
								AudioCacheManager2.removePing(DataManager.this.context, String.valueOf(_ping.getPingId()));
								AppLogger.setTraceFlag("PING Event posted."+_ping.getContentType(), _ping.getStreamType().equals("offline_stream") );
								DataManager.this.pingInProgress = false;
								retryPendingPings();
							}
							response.close();
						}
						catch (MalformedURLException mue)
						{
							AppLogger.reportException(mue);
						}
						catch (Exception e)
						{
							AppLogger.reportException(e);
						} catch (Error err) {
							AppLogger.reportError(err);
						}
						// Cleared on every path, including exceptions and thrown Errors, so one
						// bad upload does not block later pings.
						pingInProgress = false;
					}
				}
		);
	}

	/**
	 * A charts page through the shared categoryRequest; fetchHomeSection sends the same
	 * ChartRequest with a language extra.
	 */
	public void fetchCharts( ResponseListener listener, int page, String key) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new ChartRequest(preferences.getChartsKey(), page, key, endpoints.getAuthKey())), listener, context);
	}

	/**
	 * An exception while building the request is reported, and then no callback follows.
	 */
	public void fetchStationsPage(ResponseListener listener, int page, int size) {
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context,
					new StationsRequest(context, preferences.getUserId(),
							preferences.getStationsKey(), String.valueOf(page), String.valueOf(size))), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/** Follows ("set") or unfollows ("del") an artist; the answer comes as 200414 or 200417. */
	public void followArtist(MediaItem artist, int position, String operation, ResponseListener listener) {
		// Follows or unfollows according to the operation string, with the artist and its list
		// position.
		new ApiClient().execute(new ApiRequestHolder(listener, context, new ArtistFollowRequest(endpoints.getBaseUrl(),
				preferences.getUserId(), artist, position, operation)), listener, context);
	}

	/** A page of a category's music (or video) tiles; the answer comes as 200012, 200013 or 200014. */
	public void getMediaItemsPaging(MediaContentType contentType, MediaCategoryType categoryType, Object filter, String page,
									String size, ResponseListener listener, String timestamp) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new MediaItemsPagingRequest(endpoints.getBaseUrl(),
				preferences.getUserId(), contentType, categoryType, page, size, timestamp)), listener, context);
	}

	/** Reports a user's action on an item, for the badges it may earn. */
	public void checkBadgesAlert(String contentId, String contentType, String action, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new BadgeCheckRequest(endpoints.getBaseUrl(),
				preferences.getUserId(), contentId, contentType, action)), listener, context);
	}

	public void fetchDeviceSettings(String use, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new DeviceSettingsRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), use)), listener, context);
	}

	public void fetchHomeSection( ResponseListener listener, int page, String key, String lang) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		ChartRequest request = new ChartRequest(preferences.getChartsKey(), page, key, endpoints.getAuthKey());
		request.setExtra(lang);
		categoryRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	/**
	 * The url comes from the same new/alternate/default choice as fetchSearchResults; the request
	 * carries the region code and the key.
	 */
	public void fetchRecommendedItems(ResponseListener listener, int page, String key, String lang) {
		String url = null;
		if (preferences.isNewUrlMode()) {
			url = preferences.getRecommendedPathNew();
		} else if (preferences.isAltUrlMode()) {
			url = preferences.getRecommendedPathAlt();
		} else {
			url = preferences.getRecommendedPath();
		}
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new RecommendedRequest(url, page, preferences.getRegionCode(), key)), listener, context);
		AppLogger.logVerbose("api check : ","recommended called");
	}

	/** One page of a recommended-users bucket, from the url the bucket itself gives (its "api"). */
	public void getRecommendedUserData(ResponseListener listener, int page, String bucketId, String api) {
		// Shares categoryRequest with the listing fetches, so a request here goes through the same
		// client.
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new RecommendedRequest(api, page, preferences.getRegionCode(), bucketId)), listener, context);
	}

    /**
     * Starts ImagePrefetchingService. The stored prefetch date and today's date are compared as
     * day-month-two-digit-year strings. okToWork needs both prefetch enabled and its network
     * setting allowed, so with prefetch off the service is started whatever the date. A failure to
     * start is printed and ignored.
     */
    public void scheduleImagePrefetch() {
		boolean okToWork = false;
		if (preferences.isPrefetchEnabled() && preferences.isPrefetchNetworkOk()) {
			okToWork = true;
		}
		AppLogger.logNotice("set date:"+preferences.getPrefetchDate());
		AppLogger.logNotice("current date:"+AppUtils2.formatDate(System.currentTimeMillis(),"dd-MM-yy"));
		boolean sameDay = preferences.getPrefetchDate().equals(AppUtils2.formatDate(System.currentTimeMillis(),"dd-MM-yy"));

		// the service is skipped only when it already ran today with prefetch enabled
		if (!(sameDay && okToWork)) {
			Intent imagePrefetch = new Intent(getContext(), ImagePrefetchingService.class);
			try {
				context.startService(imagePrefetch);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public DataStore getDataStore() {
		return dataStore;
	}

	/**
	 * Sends the item's parent id, not its own id, unlike fetchSimilarSongs. Both keep their client
	 * in trackRequest, so only the latest one is referenced.
	 */
	public void fetchSimilarTracks(MediaTrackDetails track, MediaItem item, ResponseListener listener) {
		String sizes = AdUnitResolver.getImageSize(1, getDensityBucket());
		trackRequest = new ApiClient();
		trackRequest.execute(new ApiRequestHolder(listener, context,
				new SimilarTracksRequest(endpoints.getBaseUrl(), String.valueOf(item.getParentId()), item.getContentType(),
						item.getMediaType(), endpoints.getAuthKey(), sizes, preferences.getUserId())), listener, context);
	}

	/**
	 * Checks a coupon through the shared couponRequest, with empty strings for the last two
	 * request fields.
	 */
	public void validateCoupon(ResponseListener listener, String coupon) {
		if (couponRequest == null) {
			couponRequest = new ApiClient();
		}
		couponRequest.execute(new ApiRequestHolder(listener, context,
				new CouponRequest(context, endpoints.getCouponUrl(),
						preferences.getUserId(), RedeemCouponType.VALIDATE_COUPON, coupon, "", "")), listener, context);
	}

	/**
	 * Home key and region code, as a BannerRequest.
	 */
	public void fetchBannerItems( ResponseListener listener, int page ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new BannerRequest(preferences.getHomeKey(), page, preferences.getRegionCode())), listener, context);
	}

	/**
	 * Reuses suggestRequest until cancelSearchRequest drops it. Image sizes are fixed at 50x50 and
	 * 105x60 instead of coming from the density bucket. removeCapiFilters goes to setEnabled and
	 * isFirstRequest to setFirstRequest.
	 */
	public void fetchSearchSuggestions(String flag, String query, ResponseListener listener, boolean removeCapiFilters, boolean isFirstRequest ) {
		if ( suggestRequest == null ) {
			suggestRequest = new ApiClient();
		}

		SearchSuggestRequest request = new SearchSuggestRequest(endpoints.getBaseUrl(),
				flag, query, endpoints.getAuthKey(), preferences.getUserId());
		request.setFirstRequest(isFirstRequest);
		request.setSizes("50x50,105x60");

		request.setEnabled( removeCapiFilters );

		suggestRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	/**
	 * Maps the type name to the server's: TRACK's string becomes "song", VIDEO_PLAYLIST's becomes
	 * "vplaylist", and others go unchanged.
	 */
	public void setFavoriteStatus(String id, String type, ResponseListener listener) {
		String key = type;
		if (key.equals(MediaType.TRACK.toString())) {
			key = "song";
		}
		if (key.equals(MediaType.VIDEO_PLAYLIST.toString())) {
			key = "vplaylist";
		}
		new ApiClient().execute(new ApiRequestHolder(listener, context, new FavouriteSetRequest(endpoints.getBaseUrl()
				, endpoints.getAuthKey(), preferences.getUserId(), key, id)), listener, context);
		// For tracks, the favourite count is decremented and pushed to MoEngageEventTracker, but
		// only while it is above zero, so it never goes below zero here. The test uses the
		// original type, and the decrement happens as soon as the request is sent, not on its
		// answer.
		if (type.equals(MediaType.TRACK.toString()) && preferences.getFavouriteCount() > 0) {
			preferences.setFavouriteCount(preferences.getFavouriteCount() - 1);
			HashMap<String, String> attributeMap = new HashMap<>();
			attributeMap.put("no_of_favourited_songs", String.valueOf(preferences.getFavouriteCount()));
			MoEngageEventTracker.setUserAttributes(attributeMap);
		}

	}

	/**
	 * Same home key and region code as fetchBannerItems, but sent as a DiscoverRequest.
	 */
	public void fetchSongs( ResponseListener listener, int page ) {
		if ( null == categoryRequest ) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new DiscoverRequest(preferences.getHomeKey(), page, preferences.getRegionCode())), listener, context);
	}

	public void fetchFeed(String length, String mediaTypeUri, String s2, String key, ResponseListener l, String userId, boolean refresh ) {

		// Uses the index-0 image size, plus the first entry of AdUnitResolver.videoitems when the
		// media type uri mentions "video" in any letter case. refresh goes to setFlag, and the
		// client replaces feedRequest.
		String sizes = AdUnitResolver.getImageSize(0, getDensityBucket());
		if ( (!TextUtils.isEmpty(mediaTypeUri) && mediaTypeUri.toLowerCase().contains("video") ) )
		{
			sizes = sizes+","+AdUnitResolver.videoitems[0];
		}
		FeedRequest request = new FeedRequest(endpoints.getBaseUrl(), length, mediaTypeUri, s2, key, endpoints.getAuthKey(), preferences.getUserId(), sizes, userId);
		request.setFlag(refresh);
		feedRequest = new ApiClient();
		feedRequest.execute(new ApiRequestHolder(l, context, request), l, context);
	}

	public void searchMusic(String query, ResponseListener listener, String extraParams, String physicalLocation) {
		// Offline, nothing is sent. The two extra strings are URL-encoded with URLEncoder's
		// one-argument form; the query goes as it is.
		if (isNetworkAvailable()) {
			new ApiClient().execute(new ApiRequestHolder(listener, context,
					new SearchRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), query, MediaContentType.MUSIC,
							URLEncoder.encode(extraParams), URLEncoder.encode(physicalLocation))), listener, context);
		}
	}

	/**
	 * One page of search results of one type (the query comes URL-encoded, as the results screen
	 * sends it); the flag its callers pass (always false) is not kept.
	 */
	public void searchWithFilter(String query, String type, String page, String size, ResponseListener listener,
			String typeId, boolean refresh) {
		// Offline, nothing is sent and the listener is not called.
		if (isNetworkAvailable()) {
			new ApiClient().execute(new ApiRequestHolder(listener, context,
					new SearchRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), query, type,
							typeId, page, size)), listener, context);
		}
	}

	/**
	 * The radio list uses the radio region code, not the general one.
	 */
	public void fetchRadioList( ResponseListener listener, int page ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new ChartsRequest(preferences.getRadioKey(), page, preferences.getRadioRegionCode())), listener, context);
	}

	/**
	 * The request is built with the caller's context, while the holder and the client get the
	 * stored one.
	 */
	public void fetchDiscovery( Context _context, ResponseListener _listener, String flag ) {
		new ApiClient().execute(new ApiRequestHolder(_listener, context, new DiscoveryRequest(_context, preferences.getDiscoveryKey(), endpoints.getAuthKey(), preferences.getUserId(), flag)), _listener, context);
	}

	/**
	 * Played-duration history for one content type between fromDate and toDate, through the
	 * podcast key.
	 */
	public void fetchPlaybackHistory( ResponseListener _listener, String contentType, long fromDate, long toDate ) {
		new ApiClient().execute(new ApiRequestHolder(_listener, context,
				new PodcastDurationOperation(preferences.getPodcastKey(), preferences.getUserId(), fromDate
						, toDate, contentType)), _listener, getContext());
	}

	public void fetchNewReleases( ResponseListener listener, int page) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new NewReleasesRequest(preferences.getNewReleasesKey(), page, endpoints.getAuthKey(), preferences.getRadioRegionCode())), listener, context);
	}

	public AppInfo getEndpoints() {
		return endpoints;
	}

	/**
	 * Turns the last audio event kept in preferences into the live-radio play reports, once the
	 * station is no longer playing. The stored id is cleared first, so a later call does not find
	 * the same event again. Then come the SongPlayed event, a bundle log, a stream start, a media
	 * stream event, the ping through addPingEvent and the AppboyEvents live-radio event. Any
	 * exception, such as a non-numeric content id at Long.parseLong, is printed and ends the
	 * method quietly.
	 */
	public void sendLiveRadioPlayedEvent() {
		try {
			ContentPingIxtania ping = preferences.getLastAudioEvent();

			if ( null != ping && !TextUtils.isEmpty(ping.getContentId())) {

				String contentId = ping.getContentId();
				PlayerService service = MusicService.playerService;
				// Still playing means the music service is active in music mode on the track whose
				// id matches the ping. In that case nothing is cleared, so a later call can report
				// the event.
				if (service != null && service.getPlayMode() == PlayerMode.MUSIC
						&& MusicService.playerService.getCurrentTrack() != null && MusicService.playerService.isActive()) {
					if(("" + MusicService.playerService.getCurrentTrack().getId()).equals(contentId)) {
						return;
					}
				}

				preferences.clearLastAudioPingId("");
				Map<String, String> radioEventParams = new HashMap<>();

				radioEventParams.put(
						SourcePage.Title.toString(),
						ping.getTitle());
				radioEventParams.put(
						SourcePage.Duration.toString(),
						String.valueOf(0));
				radioEventParams.put(
						SourcePage.Type.toString(),
						MediaEventCategory.LiveRadio.toString());

				AnalyticsTracker.logEvent(
						AnalyticsEvent.SongPlayed.toString(), radioEventParams);

				AppLogger.setTraceFlag ( "GA Event posted.", false );

				LanguageConfig.PlaybackType playbackType = LanguageConfig.PlaybackType.STREAM;
				// The player's current track is preferred over the one kept in the ping.
				Track track = MusicService.playerService != null && MusicService.playerService.getCurrentTrack() != null
						? MusicService.playerService.getCurrentTrack() : ping.getTrack();

				if (playbackType == LanguageConfig.PlaybackType.CAST) {
					HashMap<String,String> radioEvent = new HashMap<>();
					radioEvent.put("channel_index", String.valueOf(ping.getContentId()));
					radioEvent.put("channel_name", ping.getTitle());
					radioEvent.put("source", track.getSource());
					ContentEventTracker.logAttributes(getContext(), radioEvent);
					radioEvent.put("cast_device", "chromecast");
					ContentEventTracker.logContentEvent((Long.parseLong(ping.getContentId())), ContentType.track, String.valueOf(0), radioEvent, 0L, false);
				}
				Bundle mBundle = new Bundle();

				mBundle.putString("stream_type", "online");
				mBundle.putString("content_type", "song");
				mBundle.putString("subscription_type", preferences.getSubscriptionType());
				mBundle.putString("app_version",getVersionName(context));
				mBundle.putString("content_id", ping.getContentId());
				mBundle.putString("source1","radio_live");

				// Source extras: a source page from the recently played live-radio list is passed
				// with null as the last argument; any other page is passed with "radio_live".
				if(track.getSourcePage()!=null && track.getSourcePage().contains("Recently_played_radio_live")){
					BundleHelper.putSourceExtras(mBundle,track.getSourcePage(),null);
		    }else {
					BundleHelper.putSourceExtras(mBundle, track.getSourcePage(), "radio_live");
				}
				// login_type is logged_in; otherwise logged_out when the login source equals
				// AppboyEvents.LOGGED_OUT in any letter case; otherwise silent.
				if(preferences.isLoggedIn()){
					mBundle.putString("login_type", "logged_in");
				}else{
					if( preferences.getLoginSource().equalsIgnoreCase(AppboyEvents.LOGGED_OUT)){
						mBundle.putString("login_type", "logged_out");
					}else{
						mBundle.putString("login_type", "silent");
					}
				}
				BundleHelper.logBundle(context,mBundle);
				CommonAnalytics.trackStreamStart(context, "Radio", ping.getContentId());
				// The duration and the store flag "1" are filled only when the track has a
				// non-zero duration. The played time is the player bar's milliseconds divided by
				// 1000, so 95500 ms gives 95.
				String mediaCheck = "";
				String storeID = "";
				if(track.getDuration()!=0L){
					mediaCheck = "" + track.getDuration();
					storeID ="1";
				}

				IxtaniaAnalytics.sendMediaStreamEvent( String.valueOf(track.getId()),mediaCheck, "21",storeID, "1",(int) (PlayerBarFragment.getTrackPlayTime()/1000L), "radio_live" );
				// setSuccessful gets the played milliseconds before addPingEvent stores, reports
				// and, if pings are enabled, uploads the ping.
				ping.setSuccessful(PlayerBarFragment.getTrackPlayTime());
				addPingEvent(context, ping);

				ApsalarTracker.trackEvent(getContext(), "RPO");
				ApsalarTracker.trackEvent(getContext(), "MPO");

				final MediaItem item = new MediaItem(Long.parseLong(ping.getContentId()),
						track.getTitle(), "", "", "", "",
						MediaType.TRACK.toString(), 0, 0L, track.getSource());

				// The AppboyEvents call is posted to the main looper; the rest of the method does
				// not wait for it.
				if (null == handler) {
					handler = new Handler(Looper.getMainLooper());
				}

				handler.post(new Runnable() {
					@Override
					public void run() {
						AppboyEvents.logLiveRadioPlay(getContext(), item);
						AppLogger.logInfo("LiveRadioPlayedStreamEvent","LiveRadioPlayedStreamEvent::::: Send 2");
					}
				});

				AppLogger.logInfo("LiveRadioPlayedStreamEvent","LiveRadioPlayedStreamEvent::::: Send");
				AppLogger.setTraceFlag("Apsalar Event posted.RPO", false);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		AppLogger.logInfo("LiveRadioPlayedStreamEvent","LiveRadioPlayedStreamEvent::::: 2");
	}

	public void fetchTrending( ResponseListener listener, int page ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new TrendingRequest(preferences.getTrendingKey(), page, preferences.getTrendingRegion())), listener, context);
	}

	/**
	 * TRACK becomes "song" and PODCAST becomes "podcast"; any other type string goes unchanged.
	 */
	public void fetchItemDetails(String id, String type, ResponseListener listener) {
		ApiClient request = new ApiClient();
		if (MediaType.getMediaItemByName(type) == MediaType.TRACK) {
			type = "song";
		} else if (MediaType.getMediaItemByName(type) == MediaType.PODCAST) {
			type = "podcast";
		}
		request.execute(new ApiRequestHolder(listener, context,
				new ItemDetailsRequest(endpoints.getCapiBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), id, type)), listener, context);
	}

	/**
	 * Two image sizes, index 5 then index 2, joined by a comma.
	 */
	public void fetchRecentlyPlayed( String flag, String key, String lang, ResponseListener listener ) {
		String sizes1 = AdUnitResolver.getImageSize(5, getDensityBucket());
		String sizes2 = AdUnitResolver.getImageSize(2, getDensityBucket());
		String sizes = sizes1+","+sizes2;
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new RecentlyPlayedRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), flag, sizes, key, lang)), listener, context);
	}

	/**
	 * Replays the playback event kept as JSON in preferences into CommonAnalytics,
	 * MoEngageEventTracker and IxtaniaAnalytics, then clears it. Each key read with getString,
	 * getLong, getInt or get must be present, and only connectionType and deviceModel are
	 * optional. A missing key throws and the exception is reported; clearing is the last step, so
	 * the event stays stored for the next call. Nothing happens when no event is stored.
	 */
	public void sendStreamEvent() {
		try {
			String eventJson = getPreferences().getStoredPlaybackEvent();
			if ( !TextUtils.isEmpty(eventJson)) {
				JSONObject json = new JSONObject(eventJson);
				HashMap<String, Object> params = new HashMap<>();
				params.put(CommonAnalytics.source, json.getString(CommonAnalytics.source));
				params.put(CommonAnalytics.name, json.getString(CommonAnalytics.name));
				params.put(CommonAnalytics.lastSource, json.getString(CommonAnalytics.lastSource));
				params.put(CommonAnalytics.contentId, json.getLong(CommonAnalytics.contentId));
				params.put(CommonAnalytics.language, json.getString(CommonAnalytics.language));
				params.put(CommonAnalytics.sourceName, json.getString(CommonAnalytics.sourceName));
				params.put(CommonAnalytics.streamQuality, json.getString(CommonAnalytics.streamQuality));
				if ( json.has(CommonAnalytics.connectionType)) params.put(CommonAnalytics.connectionType, json.getString(CommonAnalytics.connectionType));
				params.put(CommonAnalytics.loginStatus, json.getString(CommonAnalytics.loginStatus));
				params.put(CommonAnalytics.consumptionType, json.getString(CommonAnalytics.consumptionType));
				if ( json.has(CommonAnalytics.deviceModel)) params.put(CommonAnalytics.deviceModel, json.getString(CommonAnalytics.deviceModel));
				params.put(CommonAnalytics.deviceBrand, json.getString(CommonAnalytics.deviceBrand));
				params.put(CommonAnalytics.contentType, json.getString(CommonAnalytics.contentType));
				params.put(CommonAnalytics.duration, json.getInt(CommonAnalytics.duration));
				params.put(CommonAnalytics.audioQuality, json.get(CommonAnalytics.audioQuality));

				CommonAnalytics.trackCustomEvent(getContext(), CommonAnalytics.stream, params);
				MoEngageEventTracker.trackEvent(new MoEngageEvent("Stream", params));
				IxtaniaAnalytics.sendMediaStreamEventWithBuffer(String.valueOf(json.getLong(CommonAnalytics.contentId))
						,  "", "108", ""
						, "1", json.getInt(CommonAnalytics.duration), json.getInt(CommonAnalytics.bufferTime), json.getString(CommonAnalytics.source));
				getPreferences().clearStoredPlaybackEvent(null);

			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	/**
	 * Playlist charts page with the region code, through the shared categoryRequest.
	 */
	public void fetchTypeItems(ResponseListener listener, int page) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
					new PlaylistChartRequest(preferences.getPlaylistChartKey(), page, preferences.getRegionCode())), listener, context);
	}

	public void fetchAccountInfoSession( ResponseListener listener, boolean isDeviceChange, String country
			, Integer planId ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new SubscriptionInfoRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(), isDeviceChange
						, country, planId)), listener, context);
	}

	/**
	 * Reports the last audio play kept in preferences once the player has moved on from it.
	 * Content type "radio" returns before the stored id is cleared, and "demand_radio" is handed
	 * to addPingEvent. Any other type is reported here directly, with the 1-second and 10-second
	 * thresholds and the same stream milestones as online video in reportPlaybackEvent. Such plays
	 * are not stored as pings here.
	 */
	public void sendLastAudioPlayedEvent() {
		try {
			ContentPingIxtania ping = preferences.getLastAudioEvent();
			if (ping == null || TextUtils.isEmpty(ping.getContentId())) {
				return;
			}
			String contentId = ping.getContentId();
			PlayerService service = MusicService.playerService;
			// Same still-playing test as the live-radio event. While it holds nothing is cleared,
			// so a later call can still report the event.
			if (service != null && service.getPlayMode() == PlayerMode.MUSIC
					&& MusicService.playerService.getCurrentTrack() != null && MusicService.playerService.isActive()
					&& ("" + MusicService.playerService.getCurrentTrack().getId()).equals(contentId)) {
				return;
			}
			PlayerMode playMode = PlayerMode.MUSIC;
			String contentType = ping.getContentType();
			if (!contentType.equals("music")) {
				if (contentType.equals("demand_radio")) {
					playMode = PlayerMode.TOP_ARTISTS_RADIO;
				} else if (contentType.equals("radio")) {
					return;
				}
			}
			preferences.clearLastAudioPingId("");
			int playedSeconds = ping.getPlayedSeconds();
			Track track = ping.getTrack();
			int playIndex = ping.getPlayIndex();
			try {
				Object rawMediaItem = track.getRawMediaItem();
				// a queue restored from json holds the media item as a plain map
				if (rawMediaItem != null && rawMediaItem instanceof LinkedTreeMap) {
					LinkedTreeMap map = (LinkedTreeMap) rawMediaItem;
					JsonObject asJsonObject = JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG)
							.toJsonTree(map).getAsJsonObject();
					track.setMediaItem(JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG)
							.fromJson(asJsonObject, MediaItem.class));
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
			if (playMode != PlayerMode.TOP_ARTISTS_RADIO) {
				if (playMode != PlayerMode.DISCOVERY_MUSIC && playedSeconds >= 1) {
					CommonAnalytics.trackTrackPlayback(context, CommonAnalytics.stream, track, playedSeconds,
							playIndex, CommonAnalytics.audio, CommonAnalytics.online, ping.getSourceSection());
					IxtaniaAnalytics.sendMediaStreamEventForPing(ping);
				}
				if (playMode != PlayerMode.DISCOVERY_MUSIC && playedSeconds > 10) {
					AppboyEvents.logTrackEvent(context, AppboyEvents.PLAYED_SONG_ONLINE, track);
					AppLogger.setTraceFlag("Appboy Event posted." + ping.getContentType(), false);
					AppsFlyerHelper.trackMediaPlay(getContext(), "audio", String.valueOf(track.getId()), "online", playedSeconds);
					preferences.incrementStreamCount();
					// With 25 seconds played, say, the play is tracked, logged and counted, but
					// first_stream is not sent, because it needs 30.
					if (ping.getPlayedSeconds() >= 30 && !preferences.hasFirstStreamEvent()) {
						AppsFlyerHelper.trackContentEvent(getContext(), "first_stream", String.valueOf(track.getId()));
						preferences.setFirstStreamEvent(true);
					}
					if (preferences.getStreamCount() == 20) {
						AppsFlyerHelper.trackSimpleEvent(getContext(), "stream_20");
					}
				}
			} else {
				addPingEvent(context, ping);
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Start and length go as strings; TRACK is sent as "song" and other types lower-cased.
	 */
	public void fetchMediaList(long id, MediaType type, int start, int length, ResponseListener listener) {
		ApiClient request = new ApiClient();
		String typeName = type.toString().toLowerCase();
		if (type == MediaType.TRACK) typeName = "song";
		request.execute(new ApiRequestHolder(listener, context,
				new MediaListRequest(endpoints.getCapiBaseUrl(), endpoints.getAuthKey(), String.valueOf(id), typeName,
						String.valueOf(start), String.valueOf(length), preferences.getUserId())), listener, context);
	}

	/**
	 * signup_login_field goes through performLogin with a null map; that method does not touch the
	 * map for this type, and it makes the operation with the listener instead of passing it to an
	 * ApiClient.
	 */
	public void fetchSignupFields(ResponseListener listener) {
		login(listener, null, IxtaniaLoginType.signup_login_field);
	}

	/**
	 * Reports the last video play kept in preferences, unless the home screen's video tracker
	 * shows the same play still running, matched by equal event timestamps; a ping with no
	 * timestamp is always reported. The stored id is cleared before reporting. Each reporting step
	 * has its own try, so one failing step does not stop the next.
	 */
	public void sendLastVideoPlayedEvent() {
		ContentPingIxtania ping = preferences.getLastVideoEvent();
		if (ping != null && !TextUtils.isEmpty(ping.getContentId())) {
			try {
				String eventTimestamp = ping.getEventTimestamp();
				if (!TextUtils.isEmpty(eventTimestamp)) {
					HomeActivity homeActivity = HomeActivity.currentInstance;
					if (homeActivity != null && homeActivity.getVideoEventTracker() != null) {
						String eventStartTimestamp = HomeActivity.currentInstance.getVideoEventTracker().getEventStartTimestamp();
						if (!TextUtils.isEmpty(eventStartTimestamp) && eventStartTimestamp.equals(eventTimestamp)) {
							AppLogger.logInfo("sendLastVideoPlayedStreamEvent",
									"sendLastVideoPlayedStreamEvent :: Video Already Playing");
							return;
						}
					}
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
			preferences.clearLastVideoPingId("");
			try {
				Map<String, String> videoEventParams = new HashMap<>();
				videoEventParams.put(SourcePage.Title.toString(), ping.getTitle());
				AppLogger.logInfo("DataManager", "playCurrentPostion Duration: 1 " + ping.getPlayedSeconds());
				videoEventParams.put(SourcePage.Duration.toString(), String.valueOf(ping.getPlayedSeconds()));
				AnalyticsTracker.logEvent(AnalyticsEvent.VideoPlayed.toString(), videoEventParams);
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
			// The ping goes to addPingEvent first, so it is stored and uploaded whatever the
			// events below do; updatePlayedDuration then gets the played seconds.
			try {
				LanguageConfig.PlaybackType playbackType = ping.getStreamType().equals("offline_stream")
						? LanguageConfig.PlaybackType.CACHED : LanguageConfig.PlaybackType.STREAM;
				addPingEvent(getContext(), ping);
				AudioCacheManager2.updatePlayedDuration(getContext(), ping.getPlayedSeconds(), 1);
				// Offline plays send VPO and MPO past 10 seconds, and add the offline_videoplayed
				// flag once to the shared flag set.
				if (playbackType == LanguageConfig.PlaybackType.CACHED) {
					AppLogger.logDebug("DataManager", "Play Apsalar event posted");
					if (ping.getPlayedSeconds() > 10) {
						ApsalarTracker.trackEventWithValue(getContext(), "VPO", "Offline");
						ApsalarTracker.trackEvent(getContext(), "MPO");
					}
					Set<String> flagsStringSet = AppUtils2.getFlagSet();
					if (!flagsStringSet.contains("offline_videoplayed")) {
						flagsStringSet.add("offline_videoplayed");
						AppUtils2.storeSet(flagsStringSet);
					}
				} else {
					AppLogger.logDebug("DataManager", "Play Apsalar event posted");
					if (ping.getPlayedSeconds() > 10) {
						ApsalarTracker.trackEventWithValue(getContext(), "VPO", "Online");
						ApsalarTracker.trackEvent(getContext(), "MPO");
					}
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
		}
	}

	/**
	 * Shares genericRequest with fetchSongsByIds; the artist type and number go into a ContentItem
	 * request.
	 */
	public void fetchArtistAlbums( ResponseListener listener, String artistType, String interactiveNumber ) {
		if (null == genericRequest) {
			genericRequest = new ApiClient();
		}
		ContentItem request = new ContentItem(preferences.getContentKey(), artistType, interactiveNumber);
		genericRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	public void fetchArtistMedia( MediaItem item, ResponseListener listener ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new ArtistMediaRequest(context, item, preferences.getUserId(), preferences.getArtistMediaKey(), endpoints.getAuthKey())), listener, context);
	}

	public void unsubscribeRequest( ResponseListener listener, String subscriptionId, String externalId ) {

		String user = preferences.getUserId();
		String key = preferences.getUnsubscribeUrl();
		key = key.replaceAll("@TOKEN@", subscriptionId);
		key = key.replaceAll("@SUB_ID@", externalId);
		key = key.replaceAll("@USER_ID@", user);

		UnsubscribeRequest request = new UnsubscribeRequest(key);
		new ApiClient().execute(new ApiRequestHolder(listener, context, request), listener, context);

	}

	public void login( ResponseListener listener, Map<String, Object> map, IxtaniaLoginType loginType ) {
		performLogin(listener, map, loginType, false);
	}

	/**
	 * service must be a PlayerService, because it is cast before use. Only a weak reference to it
	 * reaches BackgroundTask, so the task does not keep the service reachable.
	 */
	public void startBackgroundTask(ResponseListener listener, String type, String key, Context service) {
		if (null == genericRequest) {
			genericRequest = new ApiClient();
		}
		WeakReference<PlayerService> contextWeakReference = new WeakReference<PlayerService>((PlayerService) service);
		new BackgroundTask(this, type, key, contextWeakReference, listener).start();
	}

	/**
	 * Sends the item's own id with the list position and source, and replaces trackRequest.
	 */
	public void fetchSimilarSongs( MediaTrackDetails mediaTrackDetails, MediaItem item, ResponseListener listener, int position, String source ) {
		AppLogger.logInfo("Similar API", "Similar API Call start");
		String sizes = AdUnitResolver.getImageSize(1, getDensityBucket());
		trackRequest = new ApiClient();
		trackRequest.execute(new ApiRequestHolder(listener, context,
				new SimilarItemsRequest(endpoints.getBaseUrl(), String.valueOf(item.getId()), item.getContentType(), item.getMediaType(), endpoints.getAuthKey()
						,sizes, preferences.getUserId(), position, source)), listener, context);
	}

	/**
	 * For the account login types listed, the map must not be null. Each key is added only when
	 * the caller has not set it: the device's hardware_id, and, for every type except
	 * forgot_password, the current user id as silent_user_id.
	 */
	public void performLogin( ResponseListener listener, Map<String, Object> loginInfo, IxtaniaLoginType loginType, boolean forceReload ) {
		if (loginType == IxtaniaLoginType.myplay_login || loginType == IxtaniaLoginType.myplay_signup
				|| loginType == IxtaniaLoginType.myplay_signup_validation
				|| loginType == IxtaniaLoginType.gigya_login || loginType == IxtaniaLoginType.mobile_login
				|| loginType == IxtaniaLoginType.forgot_password) {
			if (!loginInfo.containsKey("hardware_id")) {
				loginInfo.put("hardware_id", getDeviceInfo().getHardwareId());
			}
			if (loginType != IxtaniaLoginType.forgot_password
					&& !loginInfo.containsKey("silent_user_id")) {
				loginInfo.put("silent_user_id", preferences.getUserId());
			}
		}
		if (loginType == IxtaniaLoginType.signup_login_field) {
			new IxtaniaSignupLoginOperation(context, loginInfo, loginType, forceReload, listener);
		} else {
			new ApiClient().execute(new IxtaniaSignupLoginOperation(context, loginInfo, loginType, forceReload), listener, context);
		}
	}

	/**
	 * Sends the key and language with the search key as a ForgotPasswordRequest, through
	 * genericRequest.
	 */
	public void fetchSongsByIds( ResponseListener listener, String key, String lang) {
		if (null == genericRequest) {
			genericRequest = new ApiClient();
		}
		ForgotPasswordRequest request = new ForgotPasswordRequest(preferences.getSearchKey(), key, lang);
		genericRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	/**
	 * Picks a standard portrait size from the screen's shorter side in pixels. 1440 or more gives
	 * 1440x2560, 1080 or more 1080x1920, 720 or more 720x1280, and anything smaller 480x853. A
	 * 1080x2340 phone therefore gets "1080x1920" in either orientation. Missing metrics or an
	 * error also give 480x853.
	 */
	public String getScreenSizeName() {
		String sizeOfScreen = null;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		if (metrics != null) {
			try {
				int width = metrics.widthPixels;
				int height = metrics.heightPixels;
				width=width<height?width:height;
				if (width >= 1440) {
					sizeOfScreen = "1440x2560";
				} else if (width >= 1080) {
					sizeOfScreen = "1080x1920";
				} else if (width >= 720) {
					sizeOfScreen = "720x1280";
				} else {
					sizeOfScreen = "480x853";
				}
			} catch (Exception e) {
				sizeOfScreen = "480x853";
			}
		} else {
			sizeOfScreen = "480x853";
		}

		if (TextUtils.isEmpty(sizeOfScreen)) {
			int bucket = context.getResources().getDisplayMetrics().densityDpi;
			switch (bucket) {
				case DisplayMetrics.DENSITY_TV:
				case DisplayMetrics.DENSITY_XHIGH:
					sizeOfScreen = "720x1280";
					break;
				case DisplayMetrics.DENSITY_XXHIGH:
					sizeOfScreen = "1080x1920";
					break;
				case DisplayMetrics.DENSITY_XXXHIGH:
					sizeOfScreen = "1440x2560";
					break;
				default:
					sizeOfScreen = "480x853";
					break;
			}
		}
		return sizeOfScreen;
	}
	/**
	 * Starts Stream_History_Service from the given context; a failure to start is reported, not
	 * thrown.
	 */
	public void startStreamHistoryService( Context service ) {
		try {
			Intent streamHistoryIntent = new Intent(service, Stream_History_Service.class );
			service.startService(streamHistoryIntent);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	public void loginWithMap( ResponseListener listener, Map<String, Object> params, IxtaniaLoginType ixtaniaLoginType ) {
		new ApiClient().execute(new SubscriptionLoginRequest(context, params, ixtaniaLoginType), listener, context);
	}

	public void fetchLanguages( ResponseListener listener ) {
		new ApiClient().execute(new CheckoutRequest(), listener, context);
	}

	public void fetchPlayerSettings( ResponseListener listener ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context, new PlayerConfigRequest(preferences.getPlayerConfigKey())), listener, context);
	}

	/**
	 * With a null or empty list, one item is made from the id, content type, title and
	 * extendedData. When sizes is set, it is first put into extendedData under "playlist_artwork"
	 * as a one-entry list; extendedData must then be non-null, and the caller's map is changed.
	 * Shares listRequest with fetchPlaylistsFor.
	 */
	public void updateContinueListening(long id, String title, String contentType, Map<String, List<String>> extendedData
			, ArrayList<ContinueListeningItem> list, ResponseListener listener, String sizes) {
		if (list == null || list.size() <= 0) {
			if(!TextUtils.isEmpty(sizes)){
				ArrayList<String>artwork_url = new ArrayList<>();
				artwork_url.add(sizes);
				extendedData.put("playlist_artwork", artwork_url);
			}
			list = new ArrayList<ContinueListeningItem>();
			ContinueListeningItem item = new ContinueListeningItem(id, contentType, title, extendedData);
			list.add(item);
		}
		if (null == listRequest) {
			listRequest = new ApiClient();
		}
		listRequest.execute(new ApiRequestHolder(listener, context, new ContinueListeningRequest(endpoints.getBaseUrl()
				, preferences.getUserId(), id, title, contentType, extendedData, list)), listener, context);
	}

	/**
	 * The country goes on as fetchMsisdn's flag and then as verifyMsisdn's country code, with 0 as
	 * the app id, against the url from getIxtaniaUrl.
	 */
	public void fetchAccountInfo( ResponseListener listener, String country ) {
		fetchMsisdn(listener, country, 0L);
	}

	public SubscriptionStatusResponse getSubscriptionStatus() {
		return dataStore.getSubscriptionStatus();
	}

	/**
	 * LanguageUpdateRequest carries the key and the flag with the user id, through the shared
	 * categoryRequest.
	 */
	public void updateUserPreference( ResponseListener listener, String key, boolean flag ) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new LanguageUpdateRequest(endpoints.getBaseUrl(), preferences.getUserId(),
						key, flag)), listener, context);
	}

	public void fetchMsisdn( ResponseListener listener, String flag, long number) {
		verifyMsisdn(endpoints.getIxtaniaUrl(), listener, flag, number);
	}

	public List<Mood> getMoodList() {
		return dataStore.getMoods();
	}

	/**
	 * The key names the item type: a name MediaType maps to TRACK is sent as "song", and any other
	 * as given. flag goes as a string.
	 */
	public void fetchItemsByType(int flag, String key, String type, String cityName, ResponseListener listener) {
		ApiClient request = new ApiClient();
		String typeKey = MediaType.getMediaItemByName(key) == MediaType.TRACK ? "song" : key;
		request.execute(new ApiRequestHolder(listener, context,
				new ItemsByTypeRequest(endpoints.getCapiBaseUrl(), endpoints.getAuthKey(), String.valueOf(flag)
						, typeKey, preferences.getUserId(), type, cityName)), listener, context);
	}

	public DeviceInfo getDeviceInfo() {
		return deviceInfo;
	}

	/**
	 * Returns DataStore's saved events, possibly null; sendPingStartEvents moves them into the
	 * ping store.
	 */
	public List<ContentPingIxtania> getStoredEvents() {
		List<ContentPingIxtania> storedEvents = dataStore.getStoredEvents();
		if ( null != storedEvents) AppLogger.logDebug("EventTrack DM.getStoredEvents",
				""+storedEvents.size());
		return storedEvents;
	}

	/**
	 * Same pattern as startStreamHistoryService, for FavoriteArtistService.
	 */
	public void startFavoriteArtistService(Context service) {
		try {
			Intent streamHistoryIntent = new Intent(service, FavoriteArtistService.class );
			service.startService(streamHistoryIntent);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	public void searchDiscover(String key, DiscoverSearchResultIndexer indexer, ResponseListener listener, Discover discover) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new DiscoverPageRequest( preferences.getDiscoverKey(), key, indexer, discover)), listener, context);
	}

	/**
	 * Builds the play queue at index 0, for the current music service, from the queue JSON in the
	 * given preferences. No stored JSON, a thrown failure or an unreadable array all give a queue
	 * built from a null list; readable entries become its tracks.
	 */
	public PlayQueue getStoredPlayingQueue(UserPreferences preferences) {
		AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: Start");
		PlayQueue result = null;
		try {
			String queueJson = preferences.getStoredQueueJson();
			if ( queueJson == null ) {
				result = new PlayQueue(null, 0, MusicService.playerService);
			} else {
				List<Track> trackList = loadStoredQueueTracks(preferences);
				AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: End");
				result = new PlayQueue(trackList, 0, MusicService.playerService);
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.reportException(e);
			result = new PlayQueue(null, 0, MusicService.playerService);
		}
		return result;
	}

	/**
	 * Copies a subscription answer into preferences, the shared flag set and user attributes.
	 * Status 1 saves the response along with its plan, dates, coins and payment detail. Any other
	 * answer marks the user unsubscribed, with plan code 0 and the free-trial flag on. The
	 * renewal, the flag steps and the status label follow; the last two each sit in their own try,
	 * so a failure there is reported and the earlier writes stay.
	 */
	public void applySubscriptionStatus(SubscriptionStatusResponse response) {
		if ( null != response && null != response.getSubscription() && response.getSubscription().getStatus() == 1 ) {
			dataStore.saveSubscriptionStatus(response);
			preferences.setSubscribed(true);
			preferences.setSubscriptionActive(response.getSubscription().isActive());
			preferences.setFreeTrialFlag(response.getSubscription().getTrialFlag());
			preferences.setPlanCode(response.getSubscription().getPlanCode());
			preferences.setEndDate(response.getSubscription().getEndDate());
			preferences.setStartDate(response.getSubscription().getStartDate());
			preferences.setAffiliate(response.getSubscription().getCurrency());
			preferences.setCoins(response.getSubscription().getCoins());
			// A payment detail of "Redeem with coins" or "promo", in any letter case, is stored as
			// "pro_with_coins"; any other is stored as given.
			preferences.setPaymentDetail( !response.getSubscription().getPaymentDetail().equalsIgnoreCase("Redeem with coins") &&
					!response.getSubscription().getPaymentDetail().equalsIgnoreCase("promo") ?
					response.getSubscription().getPaymentDetail() : "pro_with_coins");
			preferences.setSubscriptionLevel(0);
		} else {
			preferences.setSubscribed(false);
			preferences.setSubscriptionActive(false);
			preferences.setPlanCode(0);
			preferences.setFreeTrialFlag(true);
		}

		// Auto-renewal is on only for renewal status 1. A missing renewal turns it off and clears
		// the renewal date.
		SubscriptionAutoRenewal renewal = response != null ? response.getRenewal() : null;
		if ( null != renewal ) {
			if ( renewal.getStatus() == 1) {
				preferences.setAutoRenew(true);
			} else {
				preferences.setAutoRenew(false);
			}
			preferences.setRenewalDate(renewal.getDate());
		} else {
			preferences.setAutoRenew(false);
			preferences.setRenewalDate("");
		}
		try {
			Set<String> flagsStringSet = AppUtils2.getFlagSet();

			preferences.setPlanType(response.getSubscription().getPlanType());
			preferences.setBillingCycle(response.getSubscription().getBillingCycle());

			// Plan type "free" adds Free_Trial_Active once; the first time, if no free trial was
			// used before, it also tracks the Free_Trial event and marks the trial as shown. Any
			// other plan type, or a null one, removes the flag.
			if (response.getSubscription().getPlanType() != null) {
				if (response.getSubscription().getPlanType().equals("free")) {

					if (!flagsStringSet.contains("Free_Trial_Active")) {
						flagsStringSet.add("Free_Trial_Active");
						AppUtils2.storeSet(flagsStringSet);
						if (!preferences.hasUsedFreeTrial()) {
							ApsalarTracker.trackEvent(IxtaniaMusicApp.getAppContext(), "Free_Trial");
							preferences.setFreeTrialShown(true);
						}
					}
				} else {
					if (flagsStringSet.contains("Free_Trial_Active")) {
						flagsStringSet.remove("Free_Trial_Active");
						AppUtils2.storeSet(flagsStringSet);
					}
				}
			} else {
				if (flagsStringSet.contains("Free_Trial_Active")) {
					flagsStringSet.remove("Free_Trial_Active");
					AppUtils2.storeSet(flagsStringSet);
				}
			}

			// A free-trial-taken value of 1 or 0 sets both the attribute and the Free_Trial_Taken
			// flag to match; any other value leaves both as they were.
			if (response.getSubscription().getFreeTrialTaken() == 1) {
				AppboyEvents.setAttribute(context, AppboyEvents.FREE_TRIAL_TAKEN, "TRUE");
				CommonAnalytics.setUserAttributeFlag(context, "Free Trial Taken", true);
			} else if (response.getSubscription().getFreeTrialTaken() == 0) {
				AppboyEvents.setAttribute(context, AppboyEvents.FREE_TRIAL_TAKEN, "FALSE");
				CommonAnalytics.setUserAttributeFlag(context, "Free Trial Taken", false);
			}

			if (response.getSubscription().getFreeTrialTaken() == 1) {
				if (!flagsStringSet.contains("Free_Trial_Taken")) {
					flagsStringSet.add("Free_Trial_Taken");
					AppUtils2.storeSet(flagsStringSet);
				}
			} else if (response.getSubscription().getFreeTrialTaken() == 0) {
				if (flagsStringSet.contains("Free_Trial_Taken")) {
					flagsStringSet.remove("Free_Trial_Taken");
					AppUtils2.storeSet(flagsStringSet);
				}
			}

		} catch (Exception e) {
			AppLogger.reportException(e);
		}

		try {
			if ( null != response && null != response.getSubscription() ) {
				// Label order: an active free trial wins over a subscribed plan, which wins over
				// Free. The label is read back from preferences before it goes to
				// MoEngageEventTracker.
				String statusString;
				if ( (null != preferences) & preferences.isFreeTrialActive()) {
					statusString = "Free Trial";
				} else if ( null != preferences && preferences.isSubscribedPlan() ) {
					statusString = "Subscribed";
				} else {
					statusString = "Free";
				}
				if (null != preferences) {
					preferences.setSubscriptionStatus(statusString);

					HashMap<String, String> attributeMap = new HashMap<>();
					attributeMap.put("subscription_status", preferences.getSubscriptionStatus());
					MoEngageEventTracker.setUserAttributes(attributeMap);
				}
				AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_STATUS, statusString);
				CommonAnalytics.setUserAttribute(context, "Subscription Status", statusString);
				// Paid labels push each plan field that is non-empty; a plan name "Gold" makes the
				// plan type label "pro_gold". Free sets the label "free".
				if ( !statusString.equals("Free")) {
					String subscriptionPlanType = response.getSubscription().getPlanName();
					String subscriptionPaymentSource = response.getSubscription().getPaymentSource();
					String subscriptionPaymentSourceDetail = response.getSubscription().getPaymentDetail();
					String subscriptionEndDate = response.getSubscription().getEndDate();
					String subscriptionStartDate = response.getSubscription().getStartDate();
					if (!TextUtils.isEmpty(subscriptionPlanType)) {
						AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_PLAN_TYPE, subscriptionPlanType);
						CommonAnalytics.setUserAttribute(context, "Subscription Plan Type", subscriptionPlanType);
						preferences.setPlanTypeLabel("pro_" + subscriptionPlanType.toLowerCase());
						BundleHelper.putUserAttribute(context, "subscription_type", "pro_" + subscriptionPlanType.toLowerCase());
					}
					if (!TextUtils.isEmpty(subscriptionPaymentSource)) {
						AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_PAYMENT_SOURCE, subscriptionPaymentSource);
						CommonAnalytics.setUserAttribute(context, "Subscription Payment Source", subscriptionPaymentSource);
					}
					if (!TextUtils.isEmpty(subscriptionPaymentSourceDetail)) {
						AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_PAYMENT_SOURCE_DETAIL, subscriptionPaymentSourceDetail);
						CommonAnalytics.setUserAttribute(context, "Subscription Payment Source Detail", subscriptionPaymentSourceDetail);
					}
					if (!TextUtils.isEmpty(subscriptionEndDate)) {
						AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_END_DATE, AppUtils2.formatDateString(subscriptionEndDate));
						CommonAnalytics.setUserAttribute(context, "Subscription End Date", AppUtils2.formatDateString(subscriptionEndDate));
					}
					if (!TextUtils.isEmpty(subscriptionStartDate)) {
						AppboyEvents.setAttribute(context, AppboyEvents.SUBSCRIPTION_START_DATE, AppUtils2.formatDateString(subscriptionStartDate));
						CommonAnalytics.setUserAttribute(context, "Subscription Start Date", AppUtils2.formatDateString(subscriptionStartDate));
					}

				} else {
					preferences.setPlanTypeLabel("free");
					BundleHelper.putUserAttribute(context, "subscription_type", "free");
				}
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Records the discover choices as last-used user attributes, each only when non-empty, then
	 * always sends the discover search with image sizes index 2 and 3. A failure while reading the
	 * choices, such as a missing mood or era, is reported and skips the remaining attributes, but
	 * the request still goes out. A null discoverData skips all of them.
	 */
	public void fetchDiscoverContent( Discover discoverData, DiscoverSearchResultIndexer _index, ResponseListener _listener ) {
		if ( null != discoverData ) {
			try {
				String mood = discoverData.getMoodInfo().getMood();
				if (!TextUtils.isEmpty(mood)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_MOOD, mood);
				}
				String pref = discoverData.getPreference();
				if (!TextUtils.isEmpty(pref)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_PREFERENCE, pref);
				}
				String eraStart = String.valueOf(discoverData.getEra().getStart());
				if (!TextUtils.isEmpty(eraStart)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_ERA_START, eraStart);
				}
				String eraEnd = String.valueOf(discoverData.getEra().getEnd());
				if (!TextUtils.isEmpty(eraEnd)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_ERA_END, eraEnd);
				}
				String tempo = joinTempos(discoverData.getTempos());
				if (!TextUtils.isEmpty(tempo)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_TEMPO, tempo);
				}
				String language = discoverData.getGenre();
				if (!TextUtils.isEmpty(language)) {
					CommonAnalytics.setUserAttribute(context, AppboyEvents.LAST_DISCOVER_ENGLISH_GENRE, language);
				}
			} catch (Exception e) {
				AppLogger.reportException(e);
			}
		}

		String sizes = AdUnitResolver.getImageSize(2, getDensityBucket());
		sizes = sizes+","+AdUnitResolver.getImageSize(3, getDensityBucket());
		new ApiClient().execute(new ApiRequestHolder(_listener, context,
						new DiscoverSearchRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), preferences.getUserId(),
								discoverData, _index, sizes)), _listener, context);
	}

	/**
	 * Each array element is a JSON string, parsed into a Track whose raw media item is then
	 * re-read as a MediaItem. Entries that fail to parse are dropped, and a track whose media item
	 * fails keeps only its raw form. Returns null when no queue is stored or the array itself
	 * cannot be read, unlike loadStoredTrackList, which returns an empty list.
	 */
	public List<Track> loadStoredQueueTracks(UserPreferences preferences) {
		AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: Start");
		try {
			String queueJson = preferences.getStoredQueueJson();
			if ( queueJson == null ) {
				return null;
			}
			AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: 1");
			JSONArray jsonArray = new JSONArray(queueJson);
			List<Track> result  = new ArrayList<Track>();
			Gson gson = JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG);
			for (int i=0; i < jsonArray.length(); i++){
				AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: i : "+i);
				try{
					final Track t = gson.fromJson(jsonArray.getString(i), Track.class);
					try
					{
						final MediaItem mediaItem = gson.fromJson(gson.toJsonTree(t.getRawMediaItem()), MediaItem.class);
						t.setMediaItem(mediaItem);
					}
					catch (Exception e) {
						// the track is kept without a parsed media item
					}
					result.add(t);
				}catch(Exception | Error e){
					// unreadable entries are skipped
				}

			}
			AppLogger.logInfo("DataManager", "DataManager getStoredPlayingQueueMusic:: End");
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.reportException(e);
			return null;
		}
	}

	public boolean storeMoods( List<Mood> _moodList ) {
		return dataStore.saveMoods(_moodList);
	}

	/** An image the app's configuration hands out by name, kept in the app's files (application_images/). */
	public boolean isApplicationImageExist(String name) {
		return new java.io.File(new java.io.File(context.getFilesDir(), "application_images"), name).exists();
	}

	/**
	 * Decodes the same file isApplicationImageExist checks; Drawable.createFromPath returns null
	 * when the file cannot be decoded.
	 */
	public android.graphics.drawable.Drawable getApplicationImage(String name) {
		return android.graphics.drawable.Drawable.createFromPath(
				new java.io.File(new java.io.File(context.getFilesDir(), "application_images"), name).getPath());
	}

	/**
	 * Recomputed on each call from the current display metrics; getCachedDensity returns the value
	 * taken at construction.
	 */
	public String getDensityBucket() {
		return computeDensityBucket(context);
	}

	/**
	 * Same per-entry parsing as loadStoredQueueTracks, on the stored track JSON. Every failure
	 * ends in an empty or partial list, never null.
	 */
	public List<Track> loadStoredTrackList( UserPreferences preferences ) {
		List<Track> result = new ArrayList<>();
		try {
			String trackJson = preferences.getStoredTrackJson();
			if ( trackJson == null ) return result;
			else {
				JSONArray jsonArray = new JSONArray(trackJson);
				Gson gson = JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG);
				for (int i = 0; i < jsonArray.length(); i++) {
					try {
						final Track t = gson.fromJson(jsonArray.getString(i), Track.class);
						try {
							final MediaItem mediaItem = gson.fromJson(gson.toJsonTree(t.getRawMediaItem()), MediaItem.class);
							t.setMediaItem(mediaItem);
						} catch (Exception e) {
							// the track is kept without a parsed media item
						}
						result.add(t);
					} catch (Exception | Error e) {
						// unreadable entries are skipped
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			AppLogger.reportException(e);
		}
		return result;
	}

	/**
	 * fromPost only changes the log tag; the list is passed to DataStore as given.
	 */
	public boolean storeEvents(List<ContentPingIxtania> events, boolean fromPost) {
		if ( null != events ) AppLogger.logDebug("EventTrack DM.storeEvents fromPost"+fromPost, ""+events.size());

		return dataStore.saveEvents(events);
	}

	/**
	 * Turns each cached playlist into a ContentTag and syncs them; with no cached playlists, an
	 * empty tag list is still sent.
	 */
	public void fetchCachedPlaylists( ResponseListener listener ) {
		ArrayList<PlaylistCM> playlistCMS = AudioCacheManager2.getPlaylistCms(context, null);
		ArrayList<ContentTag> tags = new ArrayList<ContentTag>();
		if (null != playlistCMS)
			for (PlaylistCM pl : playlistCMS) {
				tags.add(new ContentTag(pl));
			}
		fetchPlaylistsFor(tags, listener);
	}

	public void saveMediaMap( Map<Long, ContentTag> map, DataStore.StoreCallback callback ) {
		dataStore.saveMediaMap(map, callback);
	}


	public void fetchPlaylistsFor( ArrayList<ContentTag> tags, ResponseListener listener ) {
		if ( null == listRequest ) {
			listRequest = new ApiClient();
		}
		listRequest.execute(new ApiRequestHolder(listener, context, new PlaylistSyncRequest( tags, endpoints.getBaseUrl(),
				preferences.getUserId(), preferences.getPlaylistSyncKey())), listener, context);
	}


	/**
	 * Tracks the selected languages' values, the names rather than the keys, joined by commas in
	 * the map's order: {hin: Hindi, eng: English} gives "Hindi,English" or the reverse. The whole
	 * map is then stored as JSON in preferences. An empty map skips the tracking but still stores
	 * "{}".
	 */
	public void saveSelectedLanguages( HashMap<String, String> languagesSelected ) {
		String favouriteLanguageImpressionString ="";

		for ( String s : languagesSelected.keySet()) {
			if ( TextUtils.isEmpty(favouriteLanguageImpressionString)){
				favouriteLanguageImpressionString = languagesSelected.get(s);
			} else
				favouriteLanguageImpressionString = favouriteLanguageImpressionString+ "," + languagesSelected.get(s);
		}
		if(!TextUtils.isEmpty(favouriteLanguageImpressionString)){
			ContentEventTracker.trackLanguages(favouriteLanguageImpressionString);
		}
		Gson gson = JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG);
		String encodedJson = gson.toJson(languagesSelected);
		preferences.setSelectedLanguages(encodedJson);
	}

	/**
	 * Entry point for a finished playback ping. It first replaces the stored context with the
	 * caller's, then stamps, stores, reports and, when pings are enabled, uploads the event, in
	 * that order. Storing before sending is what lets a skipped or failed upload be retried later.
	 * A null event still changes the context.
	 */
	public synchronized void addPingEvent( Context _context, ContentPingIxtania _event ) {
		AppLogger.logDebug("PingAddEventTrack","DM :addEvent ");

		context = _context;
		AppLogger.logInfo("set Name ::::::::", this.getClass().getSimpleName());

		if ( null == _event ) return;
		_event.setTimestamp(System.currentTimeMillis());
		AudioCacheManager2.storePing(context, _event);
		reportPlaybackEvent(context, _event);
		if ( AppUtils2.isPingEnabled() ) sendPingEvent(context, _event);
	}

	/**
	 * Uses the download url by default and the url from getIxtaniaUrl for CONTENT_DELIVERY. Only
	 * the id, the operation type and the last two strings go into the request, with the user id.
	 */
	public void requestDownload( int mediaType, long id, String moduleType, String lang, DownloadOperationType dType, ResponseListener listener, String source, String sourceName, String s5, String s6) {
		String url = endpoints.getDownloadUrl();
		ApiClient request = new ApiClient();
		if ( dType == DownloadOperationType.CONTENT_DELIVERY ) {
			url = endpoints.getIxtaniaUrl();
		}
		request.execute(new ApiRequestHolder(listener, context, new DownloadUrlRequest(url, preferences.getUserId(), String.valueOf(id), dType, s5, s6)), listener, context);
	}

	/**
	 * Replaces paymentRequest, as the subscribe and msisdn calls also do.
	 */
	public void fetchContentDetailsPage(ResponseListener listener, String networkType, String userId) {
		paymentRequest = new ApiClient();
		paymentRequest.execute(new ApiRequestHolder(listener, context, new ContentDetailsRequest(context, endpoints.getIxtaniaUrl(), networkType, userId)), listener, context);

	}

	/**
	 * Offline, nothing is sent. Spaces in artistNumber become commas, so "12 34" gives "12,34".
	 */
	public void fetchTrackSuggestions(ResponseListener listener, long artistId, String artistName, String artistNumber, PlaylistAction action) {
		if ( isNetworkAvailable()) {
			if (!TextUtils.isEmpty(artistNumber) && artistNumber.contains(" ")) {
				artistNumber = artistNumber.replace(" ", ",");
			}
			new ApiClient().execute(new ApiRequestHolder(listener, context, new PagedListRequest(endpoints.getBaseUrl(), artistId, artistName,
					artistNumber, action, preferences.getUserId())), listener, context);
		}
	}

	/**
	 * Marks the first favourited video or song in the shared flag set; any type other than VIDEO
	 * counts as a song. It then sends the request and reports the favourite under a content type
	 * mapped from the media type, track by default. Any exception is reported; one thrown before
	 * the request means the request is not sent.
	 */
	public void addFavourite( String key, String type, ResponseListener listener ) {
		try {
			Set<String> flagsStringSet = AppUtils2.getFlagSet();
			if (type.equals(MediaType.VIDEO.toString())) {
				if (!flagsStringSet.contains("favourited_video")) {
					flagsStringSet.add("favourited_video");
					AppUtils2.storeSet(flagsStringSet);
				}
			} else {
				if (!flagsStringSet.contains("favourited_song")) {
					flagsStringSet.add("favourited_song");
					AppUtils2.storeSet(flagsStringSet);
				}
			}

			new ApiClient().execute(new ApiRequestHolder(listener, context, new FavouriteAddRequest(endpoints.getBaseUrl()
					, endpoints.getAuthKey(), preferences.getUserId(), type, key)), listener, context);

			ContentType contentType = ContentType.track;
			MediaType mediaType = MediaType.getMediaItemByName(type);
			if (mediaType == MediaType.ALBUM) contentType = ContentType.album;
			else if (mediaType == MediaType.PLAYLIST) contentType = ContentType.playlist;
			else if (mediaType == MediaType.ARTIST || mediaType == MediaType.ARTIST_OLD) contentType = ContentType.artist;
			else if ( mediaType == MediaType.VIDEO ) contentType = ContentType.video;
			else if ( mediaType == MediaType.PODCAST ) contentType = ContentType.podcast;

			ContentEventTracker.trackFavourite(key, contentType);
			// Track favourites raise the count while it is zero or more and push it to
			// MoEngageEventTracker. Like the decrement in setFavoriteStatus, this happens without
			// waiting for the answer.
			if (mediaType == MediaType.TRACK && preferences.getFavouriteCount() >= 0) {
				preferences.setFavouriteCount(preferences.getFavouriteCount() + 1);
				HashMap<String, String> attributeMap = new HashMap<>();
				attributeMap.put("no_of_favourited_songs", String.valueOf(preferences.getFavouriteCount()));
				MoEngageEventTracker.setUserAttributes(attributeMap);
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/** The user's collection of one kind ("audio" or "video"). */
	public void getMyCollection(ResponseListener listener, String tab) {
		// Uses the index-0 image size for this screen.
		new ApiClient().execute(new ApiRequestHolder(listener, context, new MyCollectionRequest(endpoints.getBaseUrl(),
				preferences.getUserId(), tab, AdUnitResolver.getImageSize(0, getDensityBucket()))), listener, context);
	}

	/**
	 * Uses the index-0 image size, or index 1 for video and video playlists. The key comes from
	 * the type: the album, track, playlist, video or artist key, and an empty string for any other
	 * type. The request is built with the caller's context, while the holder and the client get
	 * the stored one.
	 */
	public void fetchMediaPage( Context context, MediaType mediaType, String search, int page, int count, ResponseListener _listener) {
		ApiClient request = new ApiClient();
		String sizes = mediaType != MediaType.VIDEO && mediaType != MediaType.VIDEO_PLAYLIST
				? AdUnitResolver.getImageSize(0, getDensityBucket()) : AdUnitResolver.getImageSize(1, getDensityBucket());
		String key = mediaType == MediaType.ALBUM ? preferences.getAlbumTracksKey() : mediaType == MediaType.TRACK ? preferences.getTrackKey()
				: mediaType == MediaType.PLAYLIST ? preferences.getPlaylistKey() : mediaType == MediaType.VIDEO ? preferences.getVideoKey() : mediaType == MediaType.ARTIST ? preferences.getArtistKey() : "";
		request.execute(new ApiRequestHolder(_listener, this.context, new MediaPageRequest(context,
						endpoints.getCapiBaseUrl(), endpoints.getAuthKey(), search, mediaType, key, sizes, String.valueOf(page), String.valueOf(count))),
				_listener, this.context);

	}

	/**
	 * msisdn is lower-cased before sending, so it must be non-null; the client replaces
	 * paymentRequest.
	 */
	public void submitSubscription(String subscription, String msisdn, SubscriptionType type, ResponseListener listener, String s4, String s5, String planCode, boolean isPartialVerified, String eventLabel, String partialVerifiedMsisdn, String partialVerifiedOTP, String requestSource) {
		paymentRequest = new ApiClient();
		paymentRequest.execute(new ApiRequestHolder(listener, context, new SubscribeRequest( context, endpoints.getIxtaniaUrl(),subscription, msisdn.toLowerCase(), preferences.getUserId(), type,
				endpoints.getAuthKey(), s4, s5, planCode, isPartialVerified, eventLabel, partialVerifiedMsisdn, partialVerifiedOTP, requestSource )), listener, context);

	}

	/**
	 * Same offline rule and space-to-comma rewrite as fetchTrackSuggestions, with albumView added.
	 */
	public void fetchAlbumTracksPage( ResponseListener listener, long albumId, String albumName, String artistNumber,
									 PlaylistAction action, String albumView) {
		if ( isNetworkAvailable()) {
			if (!TextUtils.isEmpty(artistNumber) && artistNumber.contains(" ")) {
				artistNumber = artistNumber.replace(" ", ",");
			}
			PagedListRequest request = new PagedListRequest(endpoints.getBaseUrl(), albumId, albumName, artistNumber, action, preferences.getUserId(), albumView);
			new ApiClient().execute(new ApiRequestHolder(listener, context, request), listener, context);
		}
	}

	/**
	 * Builds a share-link request from the item and its id; an exception while building it is
	 * reported, and then no callback follows.
	 */
	public void fetchShareLink( MediaItem item, int mediaType, String source, ResponseListener listener) {
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new ShareLinkRequest(context, source, String.valueOf(item.getId()),
					preferences.getUserId(), preferences.getCountryCode(), item, mediaType)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}

	}

	public void fetchUserPreferences( Context context, ResponseListener listener) {
		new ApiClient().execute(new ApiRequestHolder(listener, this.context, new UserPreferencesRequest(context, endpoints.getBaseUrl()
				, preferences.getUserId(), preferences.getAuthKey())), listener, this.context);
	}

	/**
	 * Passes every callback to its delegate unchanged. verifyMsisdn hands one of these to execute,
	 * while the holder gets the delegate itself.
	 */
	private class ForwardingListener implements ResponseListener {

		private final ResponseListener delegate;

		public ForwardingListener( ResponseListener _delegate ) {
			delegate = _delegate;
		}

		@Override
		public void onFailure( int reqType, ApiClient.ErrorType errType, String errMsg ) {
			delegate.onFailure(reqType, errType, errMsg);
		}

		@Override
		public void onStart( int reqType ) {
			delegate.onStart(reqType);
		}

		@Override
		public void onSuccess( int reqType, Map<String, Object> respData ) {
			delegate.onSuccess(reqType, respData);
		}
	}

	/**
	 * Two steps. First a TelcoRequest goes to the telco url from resources. On its success, an
	 * MsisdnRequest follows with the values under response_key_msisdn and response_key_imsi (null
	 * when missing) and the caller's listener. A failure of the first step reaches the caller as
	 * request type 200073, and its start is not forwarded. paymentRequest holds the first client,
	 * then the second.
	 */
	public void verifyMsisdn(String url, ResponseListener listener, String countryCode, long appId) {
		ResponseListener telcoListener = new ResponseListener() {
			@Override
			public void onFailure(int reqType, ApiClient.ErrorType errType, String errMsg) {
				listener.onFailure(200073, errType, errMsg);
			}

			@Override
			public void onStart(int reqType) {
			}

			@Override
			public void onSuccess(int reqType, Map<String, Object> respData) {
				String deviceNum = null;
				String deviceIMSI = null;

				if (respData != null) {
					deviceNum = respData.containsKey("response_key_msisdn") ? (String) respData.get("response_key_msisdn") : null;
					deviceIMSI = respData.containsKey("response_key_imsi") ? (String) respData.get("response_key_imsi") : null;
				}
				paymentRequest = new ApiClient();
				paymentRequest.execute(new ApiRequestHolder(listener, context,
						new MsisdnRequest(context, url, preferences.getUserId(), endpoints.getAuthKey(), countryCode
								, "" + appId, deviceNum, deviceIMSI)), listener, context);
			}
		};
		paymentRequest = new ApiClient();
		paymentRequest.execute(new ApiRequestHolder(telcoListener, context
						, new TelcoRequest(context, context.getResources().getString(R.string.ixtania_pay_url_telco_api))),
				new ForwardingListener(telcoListener), context);
	}

	public void fetchPaymentStatus( String subscriptionId, String externalId, String subscriptionType, ResponseListener listener ) {
		new ApiClient().execute(new PaymentStatusRequest(subscriptionId,
				externalId, subscriptionType), listener, context);
	}

	public void fetchPlayerAudio( String id, String sizes, ResponseListener listener ) {

		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new ShareLinkRequest(context, sizes,
					id, preferences.getUserId(), preferences.getCountryCode())), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	public void loginWithSocial( ResponseListener listener, String accessToken, SocialNetwork socialNetwork ) {
		new ApiClient().execute(new SocialLoginRequest(context, accessToken, socialNetwork), listener, context);
	}

	/**
	 * Replaces trackDetailsRequest; cancelLoginRequest cancels it.
	 */
	public void fetchTrackDetails( Track track, ResponseListener listener ) {
		trackDetailsRequest = new ApiClient();
		trackDetailsRequest.execute(new ApiRequestHolder(listener, context, new TrackDetailsRequest(endpoints.getBaseUrl()
				, endpoints.getAuthKey(), track, preferences.getUserId())), listener, context);
	}

	/**
	 * The player key, page and count go to IxtaniaBaseRequest. An exception while building the
	 * request is reported, and then no callback follows.
	 */
	public void fetchCategoryList( ResponseListener listener, int page, int count ) {
		try {
			ApiClient request = new ApiClient();
			IxtaniaBaseRequest categoryList = new IxtaniaBaseRequest(context, preferences.getUserId(),
					preferences.getPlayerKey(), String.valueOf(page), String.valueOf(count));
			request.execute(new ApiRequestHolder(listener, context, categoryList), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

    /**
     * The auth value is AppUtils2.getAuthHash of a fixed prefix followed by the user id, so it
     * changes with the user. The device parameters, billing=download, the affiliate code and both
     * ids follow. source, dlang and deeplink are appended only when non-empty. Values are not
     * URL-encoded, and no app version is added, unlike buildSubscriptionUrl.
     */
    public String buildDownloadUrl(long contentId, long albumId) {
		String hksead = "AUTH_SALT_PLACEHOLDER" + preferences.getUserId();
		String kMd5hksead = AppUtils2.getAuthHash(hksead);
		String downloadUrlBase = endpoints.getIxtaniaUrl();
		String downloadUrl = downloadUrlBase + "?auth=" + kMd5hksead + "&identity="
				+ preferences.getUserId() + "&product=musicapp&platform=android"
				+ DeviceInfo.getDeviceParams(context) + "&billing=download&aff_code=" + preferences.getAffiliateCode()
				+ "&content_id=" + contentId + "&album_id=" + albumId;
		if(!TextUtils.isEmpty(preferences.getSourceParam())){
					  downloadUrl = downloadUrl + "&source=" + preferences.getSourceParam();
				   }
		if(!TextUtils.isEmpty(preferences.getDisplayLanguage())){
					  downloadUrl = downloadUrl + "&dlang=" + preferences.getDisplayLanguage();
				   }
			if(!TextUtils.isEmpty(preferences.getDeepLink())){
					  downloadUrl = downloadUrl + "&deeplink="+preferences.getDeepLink();
			   }
		return downloadUrl;
    }

	/**
	 * Replaces videoRequest and uses the index-2 image size; cancelTrackRequest cancels it.
	 */
	public void fetchTrackVideo( Track track, String type, String role, String name, ResponseListener listener) {
		String sizes = AdUnitResolver.getImageSize(2, getDensityBucket());
		videoRequest = new ApiClient();
		videoRequest.execute(new ApiRequestHolder(listener, context, new TrackVideoRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(),
				preferences.getUserId(), track, type, role, sizes, name)), listener, context);
	}

	/**
	 * Uses the stream key with the item and its id; an exception while building the request is
	 * reported, and then no callback follows.
	 */
	public void fetchItemStream( MediaItem item, int mediaType, String source, ResponseListener listener) {
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new MediaStreamRequest(context, source, String.valueOf(item.getId()),
					preferences.getUserId(), preferences.getStreamKey(), item, mediaType)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Same auth and optional parameters as buildDownloadUrl, with billing=subscription and no
	 * content ids. The app version parameters from appendAppVersion are added last.
	 */
	public String buildSubscriptionUrl() {
		String aff_code = preferences.getAffiliateCode();
		String hksead = "AUTH_SALT_PLACEHOLDER" + preferences.getUserId();
		String kMd5hksead = AppUtils2.getAuthHash(hksead);
		String downloadUrlBase = endpoints.getIxtaniaUrl();
		String downloadUrl = downloadUrlBase + "?auth=" + kMd5hksead + "&identity="
				+ preferences.getUserId() + "&product=musicapp&platform=android"
				+ DeviceInfo.getDeviceParams(context) + "&billing=subscription&aff_code=" + aff_code;
		if(!TextUtils.isEmpty(preferences.getSourceParam())){
			downloadUrl = downloadUrl + "&source=" + preferences.getSourceParam();
		}
		if(!TextUtils.isEmpty(preferences.getDisplayLanguage())){
			downloadUrl = downloadUrl + "&dlang=" + preferences.getDisplayLanguage();
		}
		if(!TextUtils.isEmpty(preferences.getDeepLink())){
			downloadUrl = downloadUrl + "&deeplink="+preferences.getDeepLink();
		}

		downloadUrl = appendAppVersion(downloadUrl);

		return downloadUrl;
	}

	/**
	 * Replaces statsRequest; cancelStatsRequest cancels it.
	 */
	public void fetchTrackStats( Track track, ResponseListener listener ) {
		statsRequest = new ApiClient();
		statsRequest.execute(new ApiRequestHolder(listener, context,
				new TrackStatsRequest(endpoints.getBaseUrl(), endpoints.getAuthKey(), track, preferences.getUserId())), listener, context);
	}

	/**
	 * The userId argument goes in the request's id position; the current user id is sent as well.
	 */
	public void fetchMediaInfo( String userId, String mediaTypeUri, ResponseListener listener ) {
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new MediaStreamRequest(context, mediaTypeUri,
					userId, preferences.getUserId(), preferences.getStreamKey())), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}
	/**
	 * Takes the base url with "/recharge" added and the same auth and optional parameters, but no
	 * billing, affiliate code or app version.
	 */
	public String buildRechargeUrl() {
		String hksad = "AUTH_SALT_PLACEHOLDER" + preferences.getUserId();
		String kMd5hksad = AppUtils2.getAuthHash(hksad);
			  String downloadUrlBase = endpoints.getIxtaniaUrl() + "/recharge";
		String downloadUrl = downloadUrlBase + "?auth=" + kMd5hksad + "&identity="
				+ preferences.getUserId() + "&product=musicapp&platform=android"
				+ DeviceInfo.getDeviceParams(context);
		if (!TextUtils.isEmpty(preferences.getSourceParam())) {
			downloadUrl = downloadUrl + "&source=" + preferences.getSourceParam();
		}
		if (!TextUtils.isEmpty(preferences.getDisplayLanguage())) {
			downloadUrl = downloadUrl + "&dlang=" + preferences.getDisplayLanguage();
		}
		if (!TextUtils.isEmpty(preferences.getDeepLink())) {
			downloadUrl = downloadUrl + "&deeplink=" + preferences.getDeepLink();
		}

		return downloadUrl;
	}

	/**
	 * Uses the user url rather than the base url.
	 */
	public void fetchGenreList( ResponseListener listener, String type ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context, new GenreListRequest(endpoints.getUserUrl(), preferences.getUserId(), type)), listener, context);
	}

	/**
	 * Fire-and-forget. It is skipped when any of the three strings is empty, sent with
	 * executeSilently and a null listener, and any exception is printed.
	 */
	public void sendAnalyticsEvent( String os, String deviceType, String eventType ) {
		if ( TextUtils.isEmpty(os) || TextUtils.isEmpty(deviceType) || TextUtils.isEmpty(eventType)) return;
		try {
			ApiClient request = new ApiClient();
			AnalyticsRequest analyticsRequest = new AnalyticsRequest(endpoints.getBaseUrl(), os, deviceType, eventType);
			request.executeSilently(new ApiRequestHolder(null, getContext(), analyticsRequest), getContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the stored language JSON into code-to-name pairs. With none stored, it returns a new
	 * two-entry map: hin to Hindi and eng to English. Malformed JSON throws from Gson to the
	 * caller; getLanguageCodes catches it.
	 */
	public HashMap<String, String> getLanguageMap() {
		String jsonMap = preferences.getLanguageJson();
		Gson gson = JsonUtils.getInstance().getGson(JsonUtils.BUILDER_CONFIG);
		if (!TextUtils.isEmpty(jsonMap)) {
			HashMap<String, String> languageMap = gson.fromJson(jsonMap, new TypeToken<HashMap<String, String>>() {
			}.getType());
			return languageMap;
		} else {
			HashMap<String, String> languages = new HashMap<String, String>();
			languages.put("hin", "Hindi");
			languages.put("eng", "English");
			return languages;
		}
	}

	/** The songs of the discovery the user last played, as it was kept. */
	public List<Track> getDiscoveryTracks( UserPreferences preferences ) {
		// Always returns a list, empty when nothing is saved or the JSON cannot be parsed. It
		// parses with the DEFAULT Gson config, not BUILDER_CONFIG as the queue loaders do.
		List<Track> tracks = new ArrayList<>();
		String json = preferences.getSavedDiscovery();
		if (TextUtils.isEmpty(json)) {
			return tracks;
		}
		try {
			List<Track> saved = JsonUtils.getInstance().getGson(JsonUtils.DEFAULT).fromJson(json,
					new com.google.gson.reflect.TypeToken<List<Track>>() { }.getType());
			if (saved != null) {
				tracks.addAll(saved);
			}
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
		return tracks;
	}

	/** Counts what the user did with an item ("favorite" ...) as a content event of its kind. */
	public void trackUserAction( String contentId, String type, String action, ResponseListener listener ) {
		// Type "ondemandradio" counts as artist, "podcast_track" as podcast, and anything else as
		// track. contentId and the listener are not used, and no request is sent.
		ContentType contentType = ContentType.track;
		if ("ondemandradio".equals(type)) {
			contentType = ContentType.artist;
		} else if ("podcast_track".equals(type)) {
			contentType = ContentType.podcast;
		}
		ContentEventTracker.trackContentByName(action, contentType);
	}

	/** The songs of an on-demand radio (an artist's or an era's), as tracks to queue. */
	public void fetchRadioTracks( MediaItem radio, ResponseListener listener ) {
		// The radio item and the user id go as a RadioTracksRequest.
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new RadioTracksRequest(endpoints.getBaseUrl(), radio, preferences.getUserId())), listener, context);
	}

	/** A live station, by its id; the two further arguments are not used. */
	public void fetchLiveStation( String stationId, String source, String section, ResponseListener listener ) {
		// The station id and the user id go as a LiveStationRequest.
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new LiveStationRequest(endpoints.getBaseUrl(), stationId, preferences.getUserId())), listener, context);
	}

	/** A page of the artists the user follows. */
	/** Follows an artist by its id ("set"); the answer comes as 200414. */
	public void followArtist(String artistId, String operation, ResponseListener listener) {
		// artistId must be numeric, or Long.parseLong throws to the caller. A bare MediaItem
		// carrying only that id is sent at position 0.
		MediaItem artist = new MediaItem();
		artist.setId(Long.parseLong(artistId));
		new ApiClient().execute(new ApiRequestHolder(listener, context, new com.ixtania.myplay.activity.network.request.ArtistFollowRequest(
				endpoints.getBaseUrl(), preferences.getUserId(), artist, 0, operation)), listener, context);
	}

	/** Unfollows an artist by its id ("del"); the answer comes as 200417. */
	public void unfollowArtist(String artistId, String operation, ResponseListener listener) {
		// Identical to followArtist by id; following or unfollowing depends only on the operation
		// string the caller passes.
		followArtist(artistId, operation, listener);
	}

	public void fetchFollowedArtists( ResponseListener listener, int start, int length ) {
		new ApiClient().execute(new ApiRequestHolder(listener, context,
				new FollowedArtistsRequest(endpoints.getBaseUrl(), preferences.getUserId(), start, length)), listener, context);
	}

	/** The offline cache's database. */
	public DBOHandler getCacheManager() {
		return DBOHandler.getInstance(context);
	}

	public void reset() {

	}

	/**
	 * Uses the caller's context for the request, the holder and the client, and shares
	 * primaryRequest.
	 */
	public void fetchAppSubscription(Context context, ResponseListener listener) {
		if ( null == primaryRequest ) {
			primaryRequest = new ApiClient();
		}
		primaryRequest.execute(new ApiRequestHolder(listener, context,
				new AppSubscriptionRequest(context, preferences.getStoreKey())), listener, context);
	}

	/**
	 * Download restrictions for the user, through the shared categoryRequest.
	 */
	public void fetchDownloadRestrict(ResponseListener listener) {
		if (null == categoryRequest) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new DownloadRestrictRequest(endpoints.getBaseUrl(), preferences.getUserId())), listener, context);
	}

	/** The social pages' pending requests (profile, leaderboard) are cancelled. */
	public void cancelRequests() {
		// Cancels through the two methods below, each of which acts only on a request that is
		// still running.
		cancelPendingSuggestions();
		cancelVideoRequest();
	}

	/** The app's settings and the user's (the preferences), under the name the social pages use. */
	public UserPreferences getConfigurations() {
		return getPreferences();
	}

	/**
	 * Cancels the latest fetchUserProfile request if it is still running. The reference is kept,
	 * so a later call checks isRunning on the same client.
	 */
	public void cancelPendingSuggestions() {
		if ( null != profileRequest && profileRequest.isRunning()) {
			profileRequest.cancel();
		}
	}

	/**
	 * The userId argument is not used; the current user id and the share key are sent.
	 */
	public void fetchShareInfo(Context context, ResponseListener listener, String userId) {
		new ApiClient().execute(new ApiRequestHolder(listener, this.context,
				new ShareInfoRequest(context, endpoints.getBaseUrl(),
						preferences.getUserId(), preferences.getShareKey())), listener, this.context);
	}

	/**
	 * User settings list, through the shared categoryRequest.
	 */
	public void fetchUserSettingsList(ResponseListener listener) {
		if ( null == categoryRequest ) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, context,
				new UserPreferencesRequest2(preferences.getUserSettingsKey(), preferences.getUserId())), listener, context);
	}

	/**
	 * Cancels the latest leaderboard request if it is still running, then drops the reference.
	 */
	public void cancelVideoRequest() {
		if ( null != leaderboardRequest && leaderboardRequest.isRunning()) {
			leaderboardRequest.cancel();
			leaderboardRequest = null;
		}
	}

	public void fetchPlayerMetadata( ResponseListener listener, int page, String mediaTypeUri, String language ) {
		if ( null == categoryRequest ) {
			categoryRequest = new ApiClient();
		}

		// The language is set on the request after construction, before it is sent through
		// categoryRequest.
		PlayerMetadataRequest request = new PlayerMetadataRequest(preferences.getPlayerMetaKey(), page, mediaTypeUri);
		request.setLanguage(language);
		categoryRequest.execute(new ApiRequestHolder(listener, context, request), listener, context);
	}

	public void fetchGenreItems( ResponseListener listener, String key, int page, int type, String lang ) {
		// Same new/alternate/default url choice as fetchSearchResults, over the genre-items keys.
		// An exception while building the request is reported, and then no callback follows.
		String url =  null;
		if (preferences.isNewUrlMode()) {
			url = preferences.getGenreItemsKey();
		} else if (preferences.isAltUrlMode()) {
			url = preferences.getGenreItemsAltKey();
		} else {
			url = preferences.getGenreItemsDefaultKey();
		}
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new GenreItemsRequest(
					context, preferences.getUserId(), url, key, page, type, lang)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Only a running suggestion client is cancelled and dropped; an idle one is kept for reuse.
	 */
	public void cancelSearchRequest() {
		AppLogger.logNotice("cancelGetSearchAutoSuggest :::::::::::: ");
		if ( null != suggestRequest && suggestRequest.isRunning()) {
			AppLogger.logNotice("cancelGetSearchAutoSuggest :::::::::::: 1");
			suggestRequest.cancel();
			suggestRequest = null;
		}
	}

	/**
	 * A null or empty userId falls back to the current user's id.
	 */
	public void fetchPaymentOptions( Context context, String userId, ResponseListener listener ) {
		userId = TextUtils.isEmpty(userId) ? preferences.getUserId() : userId;
		PaymentOptionsRequest request = new PaymentOptionsRequest(context, endpoints.getCapiBaseUrl()
				, endpoints.getAuthKey(), userId, preferences.getCouponKey());
		new ApiClient().execute(new ApiRequestHolder(listener, this.context, request), listener, this.context);
	}

	/**
	 * Stops the latest fetchTrackDetails request while it is running.
	 */
	public void cancelLoginRequest() {
		if ( null != trackDetailsRequest && trackDetailsRequest.isRunning()) {
			trackDetailsRequest.cancel();
			trackDetailsRequest = null;
		}
	}

	/**
	 * ShareUrlRequest built from the common and moods keys plus two empty strings, through the
	 * shared categoryRequest.
	 */
	public void fetchCommonData( ResponseListener listener ) {
		if ( null == categoryRequest ) {
			categoryRequest = new ApiClient();
		}
		categoryRequest.execute(new ApiRequestHolder(listener, this.context,
				new ShareUrlRequest(preferences.getCommonKey(), preferences.getMoodsKey(), preferences.getUserId(), "", "")), listener, this.context);
	}

	public void fetchUserDetails( ResponseListener listener ) {
		new ApiClient().execute(new ApiRequestHolder(listener, this.context,
				new UserProfileRequest(endpoints.getUserUrl(), preferences.getUserId())), listener, this.context);
	}

	/**
	 * Stops the request held in videoRequest, the latest of fetchPlaylistSuggestions and
	 * fetchTrackVideo, while it is running.
	 */
	public void cancelTrackRequest() {
		if ( null != videoRequest && videoRequest.isRunning()) {
			videoRequest.cancel();
			videoRequest = null;
		}
	}

	/**
	 * Image sizes depend on the item, checked in this order. An album gets index 2 and 1; a
	 * playlist gets 100x100 and index 2; a video track, or a video whose media type is VIDEO, gets
	 * only index 1; anything else, tracks and podcasts included, gets index 2, 3 and 1. Video
	 * items go to the video endpoint key instead of the base url. The listener is also kept in
	 * pendingCallback, and primaryRequest is shared.
	 */
	public void playMedia( MediaItem item, PlayerOption option, ResponseListener listener ) {
		String density = getDensityBucket();
		String sizes = AdUnitResolver.getImageSize(2, density) + "," + AdUnitResolver.getImageSize(3, getDensityBucket()) + "," + AdUnitResolver.getImageSize(1, getDensityBucket());
		if ( item.getMediaType() == MediaType.ALBUM ) {
			sizes = AdUnitResolver.getImageSize(2, getDensityBucket()) + "," + AdUnitResolver.getImageSize(1, getDensityBucket());
		} else if ( item.getMediaType() == MediaType.PLAYLIST ) {
			sizes = "100x100," + AdUnitResolver.getImageSize(2, getDensityBucket());
		} else if (item.getContentType() == MediaContentType.VIDEO && item.getMediaType() == MediaType.TRACK) {
			sizes = AdUnitResolver.getImageSize(1, getDensityBucket());
		} else if ( item.getMediaType() == MediaType.TRACK || item.getMediaType() == MediaType.PODCAST) {
			sizes = AdUnitResolver.getImageSize(2, getDensityBucket()) + "," + AdUnitResolver.getImageSize(3, getDensityBucket()) + "," + AdUnitResolver.getImageSize(1, getDensityBucket());
		} else if ( item.getContentType() == MediaContentType.VIDEO && item.getMediaType() == MediaType.VIDEO) {
			sizes = AdUnitResolver.getImageSize(1, getDensityBucket());
		}

		pendingCallback = listener;

		if ( null == primaryRequest )	{
			primaryRequest = new ApiClient();
		}

		String url = endpoints.getBaseUrl();
		if ( item.getContentType() == MediaContentType.VIDEO ) {
			url = preferences.getVideoEndpointKey();
		}

		primaryRequest.execute(new ApiRequestHolder(listener, context,
				new TrackDetailsRequest2(url, endpoints.getAuthKey(), preferences.getUserId(), item, option, sizes)), listener, context);
	}

	/**
	 * The url is chosen as in fetchGenreItems; the media type and its uri take the place of the
	 * key and page.
	 */
	public void fetchRecentItems( ResponseListener listener, MediaType mediaType, String mediaTypeUri ) {
		String url =  null;
		if (preferences.isNewUrlMode()) {
			url = preferences.getGenreItemsKey();
		} else if (preferences.isAltUrlMode()) {
			url = preferences.getGenreItemsAltKey();
		} else {
			url = preferences.getGenreItemsDefaultKey();
		}
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context, new GenreItemsRequest(context, preferences.getUserId()
					, url, mediaType, mediaTypeUri)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Stops the latest fetchTrackStats request while it is running.
	 */
	public void cancelStatsRequest() {
		if ( null != statsRequest && statsRequest.isRunning()) {
			statsRequest.cancel();
			statsRequest = null;
		}
	}

	/**
	 * Same mode choice as fetchGenreItems, over the genre key variants.
	 */
	public void fetchTypeItemsKey( ResponseListener listener, MediaType mediaType, String mediaTypeUri ) {
		String url =  null;
		if ( preferences.isNewUrlMode()) {
			url = preferences.getGenreKeyNew();
		} else if ( preferences.isAltUrlMode()) {
			url = preferences.getGenreKeyAlt();
		} else {
			url = preferences.getGenreKeyDefault();
		}
		try {
			new ApiClient().execute(new ApiRequestHolder(listener, context,
					new GenreItemsRequest(context, preferences.getUserId(), url, mediaType, mediaTypeUri)), listener, context);
		} catch (Exception e) {
			AppLogger.reportException(e);
		}
	}

	/**
	 * Same sizes as playMedia for albums and playlists, and index 2, 3 and 1 for everything else,
	 * video included. It always uses the base url, sets pendingCallback and shares primaryRequest.
	 */
	public void loadPlaybackDetails( MediaItem item, ResponseListener listener ) {
		String sizes = AdUnitResolver.getImageSize(2, getDensityBucket()) + "," + AdUnitResolver.getImageSize(3, getDensityBucket()) + "," + AdUnitResolver.getImageSize(1, getDensityBucket());
		if (item.getMediaType() == MediaType.ALBUM) {
			sizes = AdUnitResolver.getImageSize(2, getDensityBucket()) + "," + AdUnitResolver.getImageSize(1, getDensityBucket());
		} else if (item.getMediaType() == MediaType.PLAYLIST) {
			sizes = "100x100," + AdUnitResolver.getImageSize(2, getDensityBucket());
		}

		pendingCallback = listener;

		if ( null == primaryRequest ) {
			primaryRequest = new ApiClient();
		}
		primaryRequest.execute(new ApiRequestHolder(listener, context,
				new PlaybackDetailsRequest(endpoints.getBaseUrl(), preferences.getUserId(), item, sizes)), listener, context);
	}
}
