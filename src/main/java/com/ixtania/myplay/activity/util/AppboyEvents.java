/*
 * Sends analytics events and user-profile attributes through CommonAnalytics and the other
 * trackers, and turns a split deep-link path into a launch intent by setting a "code" extra plus
 * content extras. Attribute writers such as sendAppboyAttribute, setCustomAttribute and
 * logFavouritedItem build key names from the shared string constants, often as FAVOURITED + "_" +
 * a media kind name, and most of them catch and report their own exceptions. logLiveRadioPlay asks
 * DataManager for track details, and its success callback builds a Track and passes it to several
 * trackers. buildDeeplinkIntent runs two if/else chains in order: the first handles most types and
 * usually returns at once, and any case it leaves unreturned falls into the second chain, which
 * may add or overwrite extras before the same intent is returned. Every member is static, and the
 * only shared state is the set of public string constants.
 */
package com.ixtania.myplay.activity.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ixtania.music.IxtaniaMusicApp;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.settings.DeviceInfo;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaTrackDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.communication.ApiClient;
import com.ixtania.myplay.activity.services.Appboyservice;
import com.ixtania.myplay.activity.util.analytics.AmplitudeTracker;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.analytics.AppsFlyerHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helpers for Appboy events and user attributes, and for resolving deep link
 * paths into activity intents.
 */
public class AppboyEvents {
	public static final void reserved(Context context) {

	}

	/**
	 * Loads the details of a live radio station and logs that it was played.
	 */
	public static void logLiveRadioPlay(final Context context, final MediaItem mediaItem) {
		// Logging happens inside the listener rather than after this call, because the track
		// details only become available in the response map under "response_key_media_details".
		DataManager.getInstance(context).playMedia(mediaItem, null, new ResponseListener() {
			@Override
			public void onFailure(int operationId, ApiClient.ErrorType errorType, String errorMessage) {
				// A failed fetch is only written to the debug log, and no analytics event is sent
				// for it.
				AppLogger.logDebug("onFailure", "onFailure::::" + errorMessage);
			}

			@Override
			public void onStart(int operationId) {

			}

			@Override
			public void onSuccess(int operationId, Map<String, Object> responseObjects) {
				// The cast assumes the map value is a MediaTrackDetails. A missing key gives null
				// and skips all of the logging below.
				MediaTrackDetails details = (MediaTrackDetails) responseObjects.get("response_key_media_details");
				// Both values must be present, and either one being null means no event is sent at
				// all.
				if (details != null && mediaItem != null) {
					// The Track copies the id, image, title and artist from the list item and
					// takes the fetched details, so every tracker below reads the same object.
					Track track = new Track(mediaItem.getId());
					track.setImageUrl(mediaItem.getImageUrl());
					track.details = details;
					track.setTitle(mediaItem.getTitle());
					track.setArtistName(mediaItem.getArtistName());
					// The play source is set before any tracker call reads the track.
					track.setPlaySource("radio_live");
					logTrackEvent(context, PLAYED_LIVE_RADIO, track);
					// Reported as a radio stream played online, with zeros in the remaining
					// numeric arguments.
					CommonAnalytics.trackTrackPlayback(context, CommonAnalytics.stream, track, 0L, 0L,
							CommonAnalytics.radio, CommonAnalytics.online, 0);
					// Uses the application context, and the track id is sent as its string form,
					// so an id of 1234 is sent as "1234".
					AppsFlyerHelper.trackMediaPlay(context.getApplicationContext(), "radio",
							String.valueOf(track.getTrackId()), "online", 0);
					// A media stream event with fixed arguments: content type "21" (audio) and
					// stream type "1" (streamed).
					IxtaniaAnalytics.sendMediaStreamEvent(String.valueOf(track.getTrackId()), "", "21", "", "1", 0, 0,
							"radio_live");
				}
			}
		});
	}

	public static final void logTrackEvent(Context context, String eventAction,
			Track track) {

	}

	public static final void logStringEvent(Context context,
			String eventAction, String eventLabel) {

	}

	public static final void logMapEvent(Context context, String eventAction,
			Map<String, String> eventLabel) {

	}

	public static final void logMediaDetails(Context context,
			String contentName, MediaType mediaType, Object details,
			Object artistDetails, String TabName) {
		CommonAnalytics.trackFavourited(mediaType, details, artistDetails,
				TabName);
	}

	/**
	 * A favourite taken back (from contentName, e.g. the player): the "Unfavourited" event with
	 * the song's id and title when details are a song's, and its kind. tag is the item the song
	 * was played from; it is not reported.
	 */
	public static final void logUnfavorite(Context context, String contentName, MediaType mediaType, Object details,
										   Object tag) {
		HashMap<String, Object> properties = new HashMap<>();
		if (details instanceof MediaTrackDetails) {
			properties.put(CommonAnalytics.contentId, ((MediaTrackDetails) details).getId());
			properties.put(CommonAnalytics.name, ((MediaTrackDetails) details).getTitle());
		}
		// The Category value is the media kind's display name from MediaType.getMediaItemName. A
		// null contentName is still put under the source key, since HashMap allows null values.
		properties.put("Category", MediaType.getMediaItemName(mediaType));
		properties.put(CommonAnalytics.source, contentName);
		CommonAnalytics.trackAnalyticsEvent("Unfavourited", properties);
	}

	public static final void logTrackAttribute(Context context,
			String playlistName, String category, Track trackDetails) {
		CommonAnalytics.trackAddedToPlaylist(category, trackDetails);
	}



	/**
	 * Reads the user id from DeviceInfo through the app-wide context. Any exception is reported
	 * and turned into a null return, so callers must handle null.
	 */
	public static final String getUserIdentifier(Context context) {
		try {
			final DeviceInfo deviceInfo = DeviceInfo
					.getInstance(IxtaniaMusicApp.getContext());
			return deviceInfo.getUserId();
		} catch (Exception e) {
			AppLogger.reportException(e);
			return null;

		}

	}

	/**
	 * Event names and user-attribute keys shared by the logging helpers. They are public, static
	 * and not final, so any code can change a value, and every later event or attribute built from
	 * it changes with it.
	 */
	public static String SPOTLIGHT_CLICKED = "Spotlight Clicked";
	public static String OPENED_PRO_PAGE = "Opened Tunebox Pro Page";
	public static String CLICKED_BACK_FROM_PRO_PAGE = "Clicked Back from Tunebox Pro Page";
	public static String SUBSCRIPTION_SUCCESSFUL = "Subscription Susscessful";
	public static String CONTENT_TYPE = "Content Type";
	public static String OFFLINE = "Offline";
	public static String MY_AUDIO_PLAYLIST = "My Audio Playlist";
	public static String OFFLINED_SONG = "Offlined Song";
	public static String OFFLINED_VIDEO = "Offlined Video";
	public static String CLICKED_PROMO_UNIT = "Clicked on Promo Unit";
	public static String CURRENT_CONNECTIVITY = "Current_Connectivity";
	public static String APP_USER_ID = "Tunebox ID";
	public static String COUNTRY_CODE = "country_code";
	public static String FIRST_NAME = "first_name";
	public static String LAST_NAME = "last_name";
	public static String PHONE = "phone";
	public static String SOURCE = "Source";
	public static String CATEGORY_SELECTED = "Category selected";
	public static String IMEI = "IMEI";
	public static String MOBILE_ADVERTISING_ID = "Mobile Advertising ID";
	public static String APP_CODE = "App Code";
	public static String EMAIL = "email";
	public static String LANGUAGE_CHANGED = "Language Changed";
	public static String LANGUAGES_SELECTED = "Languages Selected";
	public static String CONFIRMATION = "Confirmation";
	public static String FREE_TRIAL_TAKEN = "Free Trial Taken";
	public static String SILENT = "Silent";
	public static String ADDED_ON = "ADDED_ON";
	public static String SUCCESS = "Success";
	public static String SONG_CONSUMPTION = "Song_Consumption";

	/**
	 * Event names for the steps of requesting and validating a one-time password.
	 */
	public static String RETRY_OTP = "retry_otp";
	public static String INVALID_OTP_ERROR = "invalid_OTP_error";
	public static String VALIDATE_OTP_ERROR = "validate_otp_error";
	public static String TAP_OTP = "tap_OTP";
	public static String OTP_REQUEST = "OTP_request";
	public static String VALIDATE_OTP = "validate_otp";
	public static String MOBILE_OTP_REQUEST = "mobile_otp_request";
	public static String DOLBY_SUPPORT = "dolby_support";

	/**
	 * User-profile attribute keys for the device, the subscription, download counts and login
	 * state.
	 */
	public static String OS = "OS";
	public static String DEVICE_MODEL = "Device Model";
	public static String SUBSCRIPTION_STATUS = "Subscription Status";
	public static String SUBSCRIPTION_PLAN_TYPE = "Subscription Plan Type";
	public static String SUBSCRIPTION_START_DATE = "Subscription Start Date";
	public static String SUBSCRIPTION_END_DATE = "Subscription End Date";
	public static String SUBSCRIPTION_PAYMENT_SOURCE = "Subscription Payment Source";
	public static String SUBSCRIPTION_PAYMENT_SOURCE_DETAIL = "Subscription Payment Source Detail";
	public static String DOWNLOADED_SONGS_COUNT = "Number of Downloaded Songs";
	public static String DOWNLOADED_VIDEOS_COUNT = "Number of Downloaded Videos";
	public static String DOWNLOADED_ALBUMS_COUNT = "Number of Downloaded Albums";
	public static String DOWNLOADED_PLAYLISTS_COUNT = "Number of Downloaded Playlists";
	public static String DOWNLOADED_VIDEO_PLAYLISTS_COUNT = "Number of Downloaded Videos Playlists";
	public static String LOCAL_SONGS_COUNT = "Number of Local Songs";
	public static String USER_LOGGED_IN_STATUS = "User Logged In Status";
	public static String CLICKED_POPULAR_SEARCH = "Clicked Popular Search";
	public static String CLICKED_SEARCHED = "Clicked Searched";
	public static String SEARCH_RESULT_POPULATED = "Search Result Populated";
	public static String SEARCH_TAB_CLICKED = "Search Tab Clicked";
	public static String OS_VERSION = "OS Version";
	public static String DEVICE_NAME = "Device Name";
	public static String MOBILE_CARRIER = "Mobile Carrier";
	public static String PLAYLIST_NAME = "Playlist Name";
	public static String LOG_IN_SOURCE = "Log In Source";
	public static String LOGIN_SOURCE = "Login Source";
	/**
	 * FAVOURITED also serves as a prefix: logFavouritedItem, sendFavouritedItems and
	 * sendAppboyAttribute build or test names such as "Favourited_Artist" from it.
	 */
	public static String FAVOURITED = "Favourited";
	public static String PLAYER_SOURCE = "Player";
	public static String SONG_NAME = "Song Name";
	public static String AGE = "Age";

	/**
	 * Attribute keys for the last choices made in discovery.
	 */
	public static String LAST_DISCOVER_TEMPO = "Last_Discover_Tempo";
	public static String LAST_DISCOVER_MOOD = "Last_Discover_Mood";
	public static String LAST_DISCOVER_ERA_START = "Last_Discover_Era_Start";
	public static String LAST_DISCOVER_ERA_END = "Last_Discover_Era_End";
	public static String LAST_DISCOVER_PREFERENCE = "Last_Discover_Preference";
	public static String LAST_DISCOVER_ENGLISH_GENRE = "Last_Discover_English_Genre";
	public static String AGE_18_PLUS = "age 18 plus";
	public static String VIDEO_NAME = "Video Name";


	/**
	 * Play event names. PLAYED_LIVE_RADIO is the one logLiveRadioPlay passes along with its track.
	 */
	public static String PLAYED_ERA_RADIO = "Played Era Radio";
	public static String PLAYED_SONG_ONLINE = "Played Song Online";
	public static String PLAYED_VIDEO_ONLINE = "Played Video Online";
	public static String PLAYED_VIDEO_OFFLINE = "Played Video Offline";
	public static String PLAYED_ARTIST_RADIO = "Played Artist Radio";
	public static String PLAYED_SONG_OFFLINE = "Played Song Offline";
	public static String PLAYED_LIVE_RADIO = "Played Live Radio";
	public static String PLAYED_LOCAL_SONG = "Played Local Song";
	public static String PLAYED_ON_DEMAND_RADIO = "Played On Demand Radio";
	public static String PLAYED_DISCOVER = "Played Discover";
	public static String CREATED_PLAYLIST = "Created Playlist";
	public static String ADDED_TO_PLAYLIST = "Added to Playlist";
	public static String CURRENT_COINS_BALANCE = "Current Coins Balance";
	public static String NOTIFICATION_TOKEN = "Notification Token";
	public static String REGISTRATION_FLOW_STARTED = "Registration Flow Started";
	public static String REGISTRATION_INITIATED_VIA = "Registration Initiated Via";
	public static String REGISTRATION_SUCCESSFUL = "Registration Successful";

	public static String LOGGED_IN = "Logged in";
	public static String LOGGED_OUT = "Logged out";

	/**
	 * Attribute keys for the quality settings.
	 */
	public static String MUSIC_DOWNLOAD_QUALITY = "Music Download Quality";
	public static String VIDEO_DOWNLOAD_QUALITY = "Video Download Quality";
	public static String AUDIO_QUALITY = "Audio Quality";


	public static void logSearch(Context context, String SearchQuery) {

	}

	/**
	 * Records language choices along two paths. For AmplitudeAttributes it logs one
	 * LANGUAGES_SELECTED event and writes each value through setCustomAttribute. For
	 * AppboyAttributes it writes each value through sendAppboyAttribute. Map keys are ignored, so
	 * only the values are sent, all under the LANGUAGES_SELECTED name. A null context or a null
	 * map skips only its own part.
	 */
	public static void logLanguageAttributes(Context context, HashMap<String, String> AppboyAttributes,  HashMap<String, String> AmplitudeAttributes) {

		if(context != null && AmplitudeAttributes != null){
			// The event is logged once, even when the map is empty.
			AmplitudeTracker.logSimpleEvent(context, LANGUAGES_SELECTED, "");
			// HashMap iteration order is unspecified, so the order in which the values reach the
			// same attribute name is unspecified too.
			for (String atr: AmplitudeAttributes.keySet()) {
				setCustomAttribute(context, LANGUAGES_SELECTED, AmplitudeAttributes.get(atr));
			}
		}
		if(context != null && AppboyAttributes != null){
			for (String atr: AppboyAttributes.keySet()) {
				sendAppboyAttribute(context,LANGUAGES_SELECTED, AppboyAttributes.get(atr));
			}
		}
	}

	/**
	 * Writes the pair to the debug flag and the notice log first, then forwards it to
	 * CommonAnalytics.setUserDetail unless it is a favourite name. attributeName must be non-null,
	 * because its startsWith call is not guarded.
	 */
	public static void sendAppboyAttribute(final Context context,
												  final String attributeName, final String attribute) {

		logAppboyEvent("Appboy Attribute ::::: "+attributeName+": "+attribute);
		AppLogger.logNotice("Appboy Attribute :::::"+attributeName+": "+attribute);

		// Names that begin with FAVOURITED are dropped, except one equal to "Favourited_Artist"
		// ignoring case. So "Languages Selected" is sent, "Favourited_Song" is dropped and
		// "Favourited_Artist" is sent. startsWith is case-sensitive, so "favourited_song" does not
		// match the prefix and is sent.
		if (attributeName.startsWith(FAVOURITED) == false || (attributeName.startsWith(FAVOURITED) == true && attributeName.equalsIgnoreCase(FAVOURITED + "_Artist"))){
			CommonAnalytics.setUserDetail(context, attributeName, attribute);

		}
	}

	//store custom attributes
	public static final void setAttribute(final Context context,
										   final String attributeName,final String attribute) {
		// Any exception from the tracker is reported and swallowed here, so it never reaches the
		// caller.
		try {
			CommonAnalytics.setUserAttribute(context, attributeName, attribute);
		} catch (Exception exception) {
			AppLogger.reportException(exception);
		}
	}

	public static final void setLongAttribute(final Context context,
											   final String attributeName, final long attribute) {
		// A null name writes nothing and logs nothing.
		if (attributeName != null) {
			try {
				// The long is turned into its decimal string, so 42L is stored as "42" and -1L as
				// "-1".
				CommonAnalytics.setUserAttribute(context, attributeName, "" + attribute);
				// This is logged only after the write returns. A thrown exception skips this line
				// and goes to the report instead.
				logAppboyEvent("Appboy Attribute :::::"+attributeName+": "+attribute);
			} catch (Exception e) {
				AppLogger.reportException(e);
			}

		}

	}

	public static void logPlayback(Context context, String category) {

	}

	public static void logNavigation(Context context, String category) {

	}

	public static void logRegistration(Context context, String category) {

	}

	public static void logDownload(Context context,
												  String category) {

	}

	/**
	 * Stores the title of a newly offlined track as a user detail whose key includes the content
	 * type. It needs a track with details and a non-empty contentType, otherwise nothing is
	 * written. Any exception is reported rather than thrown.
	 */
	public static final void logOfflinedMedia(Context context,
											   Track track, String contentType)
	{
		try {
			if (track != null && track.details != null & !TextUtils.isEmpty(contentType)) {

				// The match is exact and case-sensitive. "Video" gives the key
				// "Offline_Video_Video Name", "Song" gives "Offline_Song_Song Name", and "video"
				// falls to the else branch as "Offline_video_Song Name".
				if (contentType.equals("Video")){
					CommonAnalytics.setUserDetail(context, OFFLINE + "_" + contentType + "_" + VIDEO_NAME,
							TextUtils.isEmpty(track.details.getTitle()) ? track.details.getAlbumName() : track.details.getTitle());
				}else {

					// Both branches store the title, or the album name when the title is null or
					// empty.
					CommonAnalytics.setUserDetail(context, OFFLINE + "_" + contentType + "_" + SONG_NAME,
							TextUtils.isEmpty(track.details.getTitle()) ? track.details.getAlbumName() : track.details.getTitle());

				}
			}



		}catch (Exception exception){
			AppLogger.reportException(exception);
		}
	}


	public static void logPromo(Context context, String category) {

	}

	/**
	 * Maps a split deep link path to an intent for the launching activity by setting a "code"
	 * extra and related extras on the intent passed in. Returns null for "home" and for a link with
	 * no path after the scheme and host, and otherwise always returns that same intent, which keeps
	 * any extras it arrived with when no branch matches. Index 0 of uriSegments is read before any
	 * size check, so an empty list throws, and a one-segment list that starts with a scheme name
	 * throws when index 1 is read.
	 */
	public static Intent buildDeeplinkIntent(Intent intent, List<String> uriSegments, Uri data, Context context) {

		// currentIndex moves past the segments already read. It starts at 0 and jumps to 2 when
		// the list begins with a scheme name followed by the fixed host.
		int currentIndex = 0;
		// Either of two scheme names matches, ignoring case, but only together with the exact host
		// as the second segment. Any other first segment is read as the type itself.
		if ((uriSegments.get(currentIndex).equalsIgnoreCase("tunebox") || uriSegments.get(currentIndex).equalsIgnoreCase("tuneboxmusic")) && uriSegments.get(currentIndex + 1).equalsIgnoreCase("www.tunebox.example")) {
			currentIndex +=2;
		}
		// Up to five segments are read in order into type and four sub-types, and each missing one
		// stays null. For example, scheme, host, "album", "x", "55" gives type "album", subType1
		// "x", subType2 "55" and null for the rest.
		String type = uriSegments.size() > currentIndex ? uriSegments.get(currentIndex++) : null;
		String subType1 = uriSegments.size() > currentIndex ? uriSegments.get(currentIndex++) : null;
		String subType2 = uriSegments.size() > currentIndex ? uriSegments.get(currentIndex++) : null;
		String subType3 = uriSegments.size() > currentIndex ? uriSegments.get(currentIndex++) : null;
		// The last read does not advance the index, and any segments after the fifth are ignored.
		String subType4 = uriSegments.size() > currentIndex ? uriSegments.get(currentIndex) : null;

		// A query string attached to the third segment is cut off, so "song/x/123?src=a" yields a
		// subType2 of "123". This runs only on subType2, and the selreto parsing below is skipped
		// whenever subType2 holds a '?'.
		if (subType2 != null && subType2.contains("?")) {
			subType2 = subType2.substring(0, subType2.indexOf('?'));
		}else if (subType1 != null && subType1.contains("selreto")) {
			// The selreto id comes from the query string and not from the path. If the link has
			// no '?', split returns one element and index 1 throws.
			String brandUrlWithoutBaseId = data.getSchemeSpecificPart();
			// getSchemeSpecificPart drops the scheme but keeps the host and path, so the text
			// after the first '?' is the query. The limit of 2 keeps any later '?' inside that
			// query. This parsing runs only when subType1 contains "selreto" case-sensitively, so
			// "SELRETO" skips it and the brand branch below uses the third path segment as the id.
			String brandQueryString = brandUrlWithoutBaseId.split("\\?", 2)[1];
			String[] brandQueryParts = brandQueryString.split("&");
			// subType2 stays empty when no "selreto_id" key with a value is found.
			subType2 = "";
			// The first "selreto_id" with a value wins; for example "?a=1&selreto_id=42" gives
			// "42".
			for (int i = 0; i < brandQueryParts.length; i++) {
				// Only the text before the second '=' is used as the value, so "selreto_id=4=2"
				// gives "4".
				String[] keyVal = brandQueryParts[i].split("=");
				if (keyVal[0].equalsIgnoreCase("selreto_id")
						&& keyVal.length > 1) { // in case the query doesn't have values (i.e.: ?redeem=&)
					subType2 = keyVal[1];
					break;
				}
			}
		}

		// A path that ends after the host segments has no type and opens home, like "home".
		AppLogger.logNotice(type + " :: " + subType1 + " ::: " + subType2);
		// Identify the URL type
		if (type == null || type.equalsIgnoreCase("home")) {
			return null;
		} else if (type.equalsIgnoreCase("mymusic")) {
			// These three types set only the code and do not return here. The later chain has no
			// branch for them, so they leave through the final return.
			intent.putExtra("code", "79");
		} else if (type.equalsIgnoreCase("foryou")) {
			intent.putExtra("code", "80");
		} else if (type.equalsIgnoreCase("blank")) {
			intent.putExtra("code", "-2");
		} else if (type.equalsIgnoreCase("podcasts")) {
			// A full podcast link needs all four sub-types. The name comes from subType1, the
			// title from subType3 and the id from subType4, while subType2 only has to be
			// non-empty.
			if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2) && !TextUtils.isEmpty(subType3) && !TextUtils.isEmpty(subType4)) {
				intent.putExtra("code", "90");
				intent.putExtra("content_type", "109");
				intent.putExtra("podcast_name", subType1);
				intent.putExtra("podcast_title", subType3);
				intent.putExtra("podcast_id", subType4);
				return intent;
			}else if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2) && TextUtils.isEmpty(subType3)) {

				// With exactly two sub-types, "explore" as the first opens a category named by the
				// second. Any other first sub-type is taken as a podcast name, with subType2 as
				// its id.
				if (subType1.equalsIgnoreCase("explore")) {
					intent.putExtra("code", "89");
					intent.putExtra("category_name", subType2);
					return intent;
				} else {
					intent.putExtra("code", "87");
					intent.putExtra("content_type", "109");
					intent.putExtra("podcast_name", subType1);
					intent.putExtra("content_id", "");
					intent.putExtra("podcast_id", subType2);
					return intent;
				}
			} else {
				// Any other shape sets "86" and falls through to the podcasts branch of the later
				// chain, which sets the code again. For example, "podcasts/a/b/c" ends with code
				// "87", content_type "0" and content_id "b".
				intent.putExtra("code", "86");
			}
		} else if (type.equalsIgnoreCase("alexa")) {
			intent.putExtra("code", "100");
			return intent;
		} else if (type.equalsIgnoreCase("deeplink")
				&& subType1.equalsIgnoreCase("selreto")) {
			// Reached only when subType1 equals "selreto" ignoring case. content_id is the
			// selreto_id value parsed above when that parsing ran, or an empty string if no key
			// had a value.
			intent.putExtra("code", "95");
			intent.putExtra("content_type", "brand_hub");
			intent.putExtra("content_id", subType2);
			return intent;
		} else {

			// type is non-null at this point, so this test only rules out an empty segment.
			if (!TextUtils.isEmpty(type)) {

				if (type.equalsIgnoreCase("playlists")) {

					// Three sub-types pick a bucket list by subType1. "browse" and "genre" carry
					// subType2 as the title and subType3 as the value, and any other word opens
					// code "65".
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2) && !TextUtils.isEmpty(subType3)) {
						if (subType1.equalsIgnoreCase("browse")) {
							intent.putExtra("code", "67");
							intent.putExtra("content_type", "browseBucketList");
							intent.putExtra("content_id", 0);
							intent.putExtra("artist_id", "");
							intent.putExtra("playlist_title",  TextUtils.isEmpty(subType2) ? "" : subType2);
							intent.putExtra("playlist_value",  TextUtils.isEmpty(subType3) ? "" : subType3);
						} else if (subType1.equalsIgnoreCase("genre")) {
							intent.putExtra("code", "66");
							intent.putExtra("content_type", "genreBucketList");
							intent.putExtra("content_id", 0);
							intent.putExtra("artist_id", "");
							intent.putExtra("playlist_title",  TextUtils.isEmpty(subType2) ? "" : subType2);
							intent.putExtra("playlist_value",  TextUtils.isEmpty(subType3) ? "" : subType3);
						} else {
							intent.putExtra("code", "65");
							intent.putExtra("content_type", "");
							intent.putExtra("content_id", 0);
							intent.putExtra("artist_id", "");
						}
					} else if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {
						// Two sub-types open a single playlist with subType2 as its id. Code "7"
						// also serves albums with content_type "1" and songs with "0" below.
						intent.putExtra("code", "7");
						intent.putExtra("content_type", "2");
						intent.putExtra("content_id", subType2);
						intent.putExtra("artist_id", "");

					} else {

						intent.putExtra("code", "65");
						intent.putExtra("content_type", "");
						intent.putExtra("content_id", 0);
						intent.putExtra("artist_id", "");
					}
					return intent;

				} else if (type.equalsIgnoreCase("album")) {
					// The id is always the segment two places after the type, and the one between
					// is not read, so "album/slug/55" gives content_id "55".
					intent.putExtra("code", "7");
					intent.putExtra("content_type", "1");
					intent.putExtra("content_id", subType2);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("song")) {
					intent.putExtra("code", "7");
					intent.putExtra("content_type", "0");
					intent.putExtra("content_id", subType2);
					intent.putExtra("artist_id", "");
					// The lyrics extra is added only when subType1 is exactly the case-sensitive
					// word "dynamic-lyrics".
					if (!TextUtils.isEmpty(subType1) && subType1.equals("dynamic-lyrics")) {
						intent.putExtra("extra", subType1);
					}
					return intent;
				} else if (type.equalsIgnoreCase("me")) {
					intent.putExtra("code", "17");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("live-radio")) {
					// When both sub-types are present, subType2 is the station id. Otherwise code
					// "11" is used, which "ondemand-radio" and "deeplink/radio-page" also use.
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {
						intent.putExtra("code", "13");
						intent.putExtra("content_id", subType2);

					} else {
						intent.putExtra("code", "11");
						intent.putExtra("content_type", "");
						intent.putExtra("content_id", 0);
						intent.putExtra("artist_id", "");
					}
					return intent;
				} else if (type.equalsIgnoreCase("ondemand-radio")) {
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {
						// Same two-way choice as live radio, but the id goes into the "Station_ID"
						// extra with code "44".
						intent.putExtra("code", "44");
						intent.putExtra("Station_ID", subType2);
					} else {
						intent.putExtra("code", "11");
						intent.putExtra("content_type", "");
						intent.putExtra("content_id", 0);
						intent.putExtra("artist_id", "");
					}

					return intent;
				} else if (type.equalsIgnoreCase("era-radio")) {
					// Without both sub-types this branch sets nothing and does not return. The
					// intent then passes through the later chain, which has no era-radio case, and
					// comes back with only the extras it arrived with.
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {
						intent.putExtra("code", "69");
						intent.putExtra("content_type", "");
						intent.putExtra("era_id", subType2);
						return intent;
					}
				} else if (type.equalsIgnoreCase("downloads-songs")) {
					// Each download and favourite list type maps to a fixed code with empty or
					// zero content extras. The same codes can also be reached as "deeplink/<name>"
					// below; for example, both "downloads-songs" and "deeplink/download_songs"
					// give "51".
					intent.putExtra("code", "51");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("downloads-ondevice")) {
					intent.putExtra("code", "53");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("downloads-videos")) {
					intent.putExtra("code", "52");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("downloads-playlists")) {
					intent.putExtra("code", "72");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("downloads-albums")) {
					intent.putExtra("code", "77");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("fav-songs")) {
					intent.putExtra("code", "54");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("fav-albums")) {
					intent.putExtra("code", "21");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("fav-playlists")) {
					intent.putExtra("code", "22");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("fav-videos")) {
					intent.putExtra("code", "23");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("fav-artists")) {
					intent.putExtra("code", "50");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("promocode")) {
					intent.putExtra("code", "48");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					try {
						// If reading the query throws, for example on a non-hierarchical Uri or a
						// null data, the exception is reported and the intent still returns with
						// code "48" and no coupon.
						if (!TextUtils.isEmpty(data.getQueryParameter("code"))) {
							intent.putExtra("coupon_code", data.getQueryParameter("code"));
						}
					} catch (Exception e) {
						AppLogger.reportException(e);
					}
					return intent;
				} else if (type.equalsIgnoreCase("myplaylists")) {
					intent.putExtra("code", "24");
					// content_type carries subType1 as given, which is null for a bare
					// "myplaylists" link.
					intent.putExtra("content_type", subType1);
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("audio-quality")) {
					intent.putExtra("code", "57");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("settings")) {
					// Only "settings/download", ignoring case, gets code "58". Any other sub-type,
					// or none, gets "27".
					if (!TextUtils.isEmpty(subType1) && subType1.equalsIgnoreCase("download")) {
						intent.putExtra("code", "58");
						intent.putExtra("content_type", "");
						intent.putExtra("content_id", 0);
						intent.putExtra("artist_id", "");
					} else {
						intent.putExtra("code", "27");
						intent.putExtra("content_type", "");
						intent.putExtra("content_id", 0);
						intent.putExtra("artist_id", "");
					}
					return intent;
				} else if (type.equalsIgnoreCase("moods")) {
					// Without a sub-type nothing is set, and the link falls through unchanged, as
					// with era-radio.
					if (!TextUtils.isEmpty(subType1)) {
						intent.putExtra("code", "68");
						intent.putExtra("content_type", "");
						intent.putExtra("mood_id", subType1);
						return intent;
					}
				} else if (type.equalsIgnoreCase("about")) {
					intent.putExtra("code", "33");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("faq")) {
					intent.putExtra("code", "32");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("feedback")) {
					intent.putExtra("code", "31");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.startsWith("payment")) {

					// This test is a case-sensitive prefix match, and the whole type segment is
					// passed as the weburl, so "payment-offer" is sent with weburl
					// "payment-offer".
					intent.putExtra("code", "20");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					intent.putExtra("weburl", type);

					return intent;
				} else if (type.equalsIgnoreCase("badges")) {

					intent.putExtra("code", "82");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");

					return intent;
				} else if (type.equalsIgnoreCase("leaderboard-7")) {

					intent.putExtra("code", "83");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");

					return intent;
				} else if (type.equalsIgnoreCase("leaderboard-all")) {

					intent.putExtra("code", "84");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");

					return intent;
				} else if (type.equalsIgnoreCase("live-tv")) {
					intent.putExtra("code", "76");
					intent.putExtra("content_type", "0");
					intent.putExtra("content_id", subType2);
					intent.putExtra("artist_id", "");
					return intent;
				} else if (type.equalsIgnoreCase("podcasts")) {
					intent.putExtra("code", "86");
					intent.putExtra("content_type", "0");
					intent.putExtra("content_id", subType2);
					intent.putExtra("artist_id", "");

					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2) && subType1.equalsIgnoreCase("podcasts")) {
						intent.putExtra("code", "87");
						intent.putExtra("content_type", "109");
						intent.putExtra("podcast_name", subType1);
						intent.putExtra("content_id", "");
						intent.putExtra("podcast_id", subType2);
					}

					return intent;
				} else if (type.equalsIgnoreCase("all")) {
					// Three sub-types pick a bucket by subType1, with subType2 as the title and
					// subType3 as the id. Albums, songs and playlists share code "73", and the two
					// video kinds use "74". An unlisted subType1 sets nothing and falls through
					// unchanged.
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2) && !TextUtils.isEmpty(subType3)) {

						if (subType1.equalsIgnoreCase("albums")) {
							intent.putExtra("code", "73");
							intent.putExtra("content_type", "1");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType3);
							return intent;

						} else if (subType1.equalsIgnoreCase("songs")) {
							intent.putExtra("code", "73");
							intent.putExtra("content_type", "21");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType3);
							return intent;
						} else if (subType1.equalsIgnoreCase("playlists")) {
							intent.putExtra("code", "73");
							intent.putExtra("content_type", "playlist");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType3);
							return intent;
						} else if (subType1.equalsIgnoreCase("videos")) {
							intent.putExtra("code", "74");
							intent.putExtra("content_type", "22");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType3);
							return intent;
						} else if (subType1.equalsIgnoreCase("video-playlist")) {
							intent.putExtra("code", "74");
							intent.putExtra("content_type", "video_pl");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType3);
							return intent;
						}

					} else if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {

						// With two sub-types, subType2 is the bucket id. "live-radio-52" gets a
						// fixed title, "podcasts" uses subType2 as both title and id, and any
						// other word gives code "88" with subType1 as the title.
						if (subType1.equalsIgnoreCase("live-radio-52")) {
							intent.putExtra("code", "73");
							intent.putExtra("content_type", "live_radio");
							intent.putExtra("bucket_title", "Live Radio");
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType2);
							return intent;
						} else if (subType1.equalsIgnoreCase("podcasts")) {
							intent.putExtra("code", "88");
							intent.putExtra("content_type", "109");
							intent.putExtra("bucket_title", subType2);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType2);
							return intent;
						} else {
							intent.putExtra("code", "88");
							intent.putExtra("content_type", "109");
							intent.putExtra("bucket_title", subType1);
							intent.putExtra("content_id", "");
							intent.putExtra("bucket_id", subType2);
							return intent;
						}

					}
				} else if (type.equalsIgnoreCase("artist-radio")) {

					// When a sub-type is missing, this falls through. The later chain matches
					// "artists" and "artist" only exactly, so nothing is set for "artist-radio".
					if (!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)) {
						intent.putExtra("code", "14");
						intent.putExtra("artist_id", subType2);
						return intent;
					}
				}

			}
		}
		// The later chain runs for every type that did not return above. type is non-null here,
		// because a null type already returned at the start.
		if (type.equalsIgnoreCase("music") && !TextUtils.isEmpty(subType1)) {
			// These are prefix tests: "container1…" gives code "60" and "container2…" gives "61",
			// each with subType2 as the weburl. Any other non-empty subType1 leaves the intent as
			// it came.
			if (subType1.startsWith("container1")) {
				// The web URL is the segment after the container, with or without the scheme and
				// host prefix; a link without one opens nothing.
				String url = subType2;
				if (!TextUtils.isEmpty(url)) {
					intent.putExtra("code", "60");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					intent.putExtra("weburl", url);
				}

			} else if (subType1.startsWith("container2")) {
				String url = subType2;
				if (!TextUtils.isEmpty(url)) {
					intent.putExtra("code", "61");
					intent.putExtra("content_type", "");
					intent.putExtra("content_id", 0);
					intent.putExtra("artist_id", "");
					intent.putExtra("weburl", url);
				}

			}
		} else if (type.equalsIgnoreCase("music")) {
			// Reached for "music" with no subType1. content_id is then subType2, which is null
			// when the path stops right after "music".
			intent.putExtra("code", "7");
			intent.putExtra("content_type", "0");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("videos")) {
			intent.putExtra("code", "4");
			intent.putExtra("content_type", "");
			intent.putExtra("content_id", 0);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("artist")) {

			// subType1 is read without a null check, so this branch expects at least one segment
			// after "artist". For the list pages the artist id is subType3, so
			// "artist/songs/name/42" gives content_type "song" and artist_id "42".
			if (subType1.equalsIgnoreCase("playlists")) {
				intent.putExtra("code", "71");
				intent.putExtra("content_type", "playlist");
				intent.putExtra("content_id", "");
				intent.putExtra("artist_id", subType3);

			} else if (subType1.equalsIgnoreCase("albums")) {

				intent.putExtra("code", "71");
				intent.putExtra("content_type", "album");
				intent.putExtra("content_id", "");
				intent.putExtra("artist_id", subType3);

			} else if (subType1.equalsIgnoreCase("songs")) {
				intent.putExtra("code", "71");
				intent.putExtra("content_type", "song");
				intent.putExtra("content_id", "");
				intent.putExtra("artist_id", subType3);
			} else if (subType1.equalsIgnoreCase("all")) {

				// Only "artist/all/artists/<title>/<id>" sets extras here. Any other subType2
				// leaves the intent as it came.
				if (subType2.equalsIgnoreCase("artists")) {
					intent.putExtra("code", "73");
					intent.putExtra("content_type", "artist_detail");
					intent.putExtra("bucket_title", subType3);
					intent.putExtra("content_id", "");
					intent.putExtra("bucket_id", subType4);
				}

			} else {

				// Any other subType1, such as a name slug, opens the artist page with subType2 as
				// the id, so "artist/name/42" gives code "70" and artist_id "42".
				intent.putExtra("code", "70");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", "");
				intent.putExtra("artist_id", subType2);
			}

		} else if (type.equalsIgnoreCase("videosalbum")) {
			// videosalbum takes its id from subType1, one segment earlier than most types.
			intent.putExtra("code", "59");
			intent.putExtra("content_id", subType1);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("artists")) {
			// Like most types here, artists and ondemand use subType2 as the id.
			intent.putExtra("code", "14");
			intent.putExtra("artist_id", subType2);
		} else if (type.equalsIgnoreCase("ondemand")) {
			intent.putExtra("code", "44");
			intent.putExtra("Station_ID", subType2);
		} else if (type.equalsIgnoreCase("album")) {
			intent.putExtra("code", "7");
			intent.putExtra("content_type", "1");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("playlists")) {
			intent.putExtra("code", "7");
			intent.putExtra("content_type", "2");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("song")) {
			intent.putExtra("code", "7");
			intent.putExtra("content_type", "0");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
			if (!TextUtils.isEmpty(subType1) && subType1.equals("dynamic-lyrics")) {
				intent.putExtra("extra", subType1);
			}
		} else if (type.equalsIgnoreCase("live-tv")) {
			intent.putExtra("code", "76");
			intent.putExtra("content_type", "0");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("podcasts")) {
			if(!TextUtils.isEmpty(subType1) && !TextUtils.isEmpty(subType2)){
				intent.putExtra("code", "87");
			}else {
				intent.putExtra("code", "86");
			}
			intent.putExtra("content_type", "0");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("video-playlist")) {
			intent.putExtra("code", "63");
			intent.putExtra("content_type", "0");
			intent.putExtra("content_id", subType2);
			intent.putExtra("artist_id", "");
		} else if (type.equalsIgnoreCase("video")) {
			// subType1 is read without a null check, so a bare "video" link needs a sub-type.
			if (subType1.equalsIgnoreCase("playlists")) {
				intent.putExtra("code", "63");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", subType3);
				intent.putExtra("artist_id", "");
			} else if (subType1.equalsIgnoreCase("all")) {

				if (subType2.equalsIgnoreCase("videos")) {
					intent.putExtra("code", "74");
					intent.putExtra("content_type", "22");
					intent.putExtra("bucket_title", subType3);
					intent.putExtra("content_id", "");
					intent.putExtra("bucket_id", subType4);
				} else if (subType2.equalsIgnoreCase("video-playlist")) {
					intent.putExtra("code", "74");
					intent.putExtra("content_type", "video_pl");
					intent.putExtra("bucket_title", subType3);
					intent.putExtra("content_id", "");
					intent.putExtra("bucket_id", subType4);
				}

			} else {
				// The id is one segment later when subType1 starts with "music". So
				// "video/music/slug/77" gives "77", and "video/slug/77" gives "77" as well.
				String contentID = !subType1.startsWith("music") ? subType2 : subType3;
				intent.putExtra("code", "8");
				intent.putExtra("content_id", contentID);
				intent.putExtra("artist_id", "");
			}
		} else if (type.equalsIgnoreCase("live-radio")) {
			intent.putExtra("code", "13");
			intent.putExtra("content_id", subType2);

		} else if (type.equalsIgnoreCase("artists") || type.equalsIgnoreCase("artist")) {
			intent.putExtra("code", "14");
			intent.putExtra("artist_id", subType2);

		} else if (type.startsWith("playlist-genre")) {
			// The prefix forms "playlist-genre…" and "playlist-browse…" take the title and value
			// from subType1 and subType2, one position earlier than "playlists/genre/…" above.
			intent.putExtra("code", "66");
			intent.putExtra("content_type", "genreBucketList");
			intent.putExtra("content_id", 0);
			intent.putExtra("artist_id", "");
			intent.putExtra("playlist_title", subType1);
			intent.putExtra("playlist_value", subType2);

		} else if (type.startsWith("playlist-browse")) {
			intent.putExtra("code", "67");
			intent.putExtra("content_type", "browseBucketList");
			intent.putExtra("content_id", 0);
			intent.putExtra("artist_id", "");
			intent.putExtra("playlist_title",  TextUtils.isEmpty(subType1) ? "" : subType1);
			intent.putExtra("playlist_value", TextUtils.isEmpty(subType2) ? "" : subType2);

		} else if (type.startsWith("homemore")) {
			// homemore and videomore read the content type from subType2, the title from subType1
			// and the bucket id from subType3. They differ only in using code "73" or "74".
			intent.putExtra("code", "73");
			intent.putExtra("content_type", subType2);
			intent.putExtra("bucket_title", subType1);
			intent.putExtra("content_id", "");
			intent.putExtra("bucket_id", subType3);

		} else if (type.startsWith("videomore")) {
			intent.putExtra("code", "74");
			intent.putExtra("content_type", subType2);
			intent.putExtra("bucket_title", subType1);
			intent.putExtra("content_id", "");
			intent.putExtra("bucket_id", subType3);

		} else if (type.startsWith("plans")) {
			// As with "payment…" above, the whole type segment becomes the weburl.
			intent.putExtra("code", "20");
			intent.putExtra("content_type", "");
			intent.putExtra("content_id", 0);
			intent.putExtra("artist_id", "");
			intent.putExtra("weburl", type);
		} else if (type.equalsIgnoreCase("deeplink")) {
			// A bare "deeplink" path never gets this far, because subType1 is dereferenced in the
			// selreto test above and throws there.
			if (subType1.startsWith("payment")) {
				// Here the weburl is subType1, the segment after "deeplink", not the type.
				intent.putExtra("code", "20");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
				intent.putExtra("weburl", subType1);
			} else if (subType1.startsWith("video-page")) {

				intent.putExtra("code", "4");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("radio-page")) {
				intent.putExtra("code", "11");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("playlist-page")) {
				intent.putExtra("code", "65");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("settings-page")) {
				intent.putExtra("code", "27");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("login")) {
				intent.putExtra("code", "-1");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("promo")) {
				// Same coupon handling as the "promocode" type: a non-empty "code" query parameter
				// becomes coupon_code. Because this is a prefix test for "promo",
				// "deeplink/promocode" also lands here.
				intent.putExtra("code", "48");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
				try {
					if (!TextUtils.isEmpty(data.getQueryParameter("code"))) {
						intent.putExtra("coupon_code", data.getQueryParameter("code"));
					}
				} catch (Exception e) {
					AppLogger.reportException(e);
				}
			} else if (subType1.startsWith("discover")) {
				intent.putExtra("code", "15");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("redeem")) {
				intent.putExtra("code", "28");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("rewards")) {
				intent.putExtra("code", "81");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("mycollection")) {
				intent.putExtra("code", "18");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("apptour")) {
				intent.putExtra("code", "10");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("feedback")) {
				intent.putExtra("code", "31");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("about")) {
				intent.putExtra("code", "33");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("faq")) {
				intent.putExtra("code", "32");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("myactivity")) {
				intent.putExtra("code", "16");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("myplaylist")) {
				intent.putExtra("code", "24");
				intent.putExtra("content_type", subType2);
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("myprofile")) {
				intent.putExtra("code", "17");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_songs")) {
				intent.putExtra("code", "54");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_albums")) {
				intent.putExtra("code", "21");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_playlist")) {
				intent.putExtra("code", "22");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_videos")) {
				intent.putExtra("code", "23");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_artists")) {
				intent.putExtra("code", "50");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("fav_video_playlist")) {
				intent.putExtra("code", "75");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("download_songs")) {
				intent.putExtra("code", "51");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("download_ondevice")) {
				intent.putExtra("code", "53");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("download_videos")) {
				intent.putExtra("code", "52");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("download_playlist")) {
				intent.putExtra("code", "72");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("download_album")) {
				intent.putExtra("code", "77");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			}
			// DOWNLOAD QUALITY
			else if (subType1.startsWith("audio_download_quality")) {
				intent.putExtra("code", "55");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("video_download_quality")) {
				intent.putExtra("code", "56");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("audio_quality")) {
				intent.putExtra("code", "57");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			}else if (subType1.startsWith("download_setting")) {

				intent.putExtra("code", "58");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("lang_selection")) {
				intent.putExtra("code", "78");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("my_stream")) {
				// my_stream shares code "16" with myactivity.
				intent.putExtra("code", "16");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", 0);
				intent.putExtra("artist_id", "");
			}  else if (subType1.startsWith("video-playlist-detail")) {
				// video-playlist-detail must be tested before video-playlist, because any name
				// that starts with the longer prefix also starts with the shorter one. Swapping
				// the two would send detail links to code "62".
				intent.putExtra("code", "63");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", subType2);
				intent.putExtra("artist_id", "");
			} else if (subType1.startsWith("video-playlist")) {
				intent.putExtra("code", "62");
				intent.putExtra("content_type", "");
				intent.putExtra("content_id", subType2);
				intent.putExtra("artist_id", "");
			}  else if (subType1.startsWith("artistpage")) {
				intent.putExtra("code","70");
				intent.putExtra("content_type","");
				intent.putExtra("content_id","");
				intent.putExtra("artist_id",subType2);
			}  else if (subType1.startsWith("artistmore")) {
				intent.putExtra("code","71");
				// artistmore passes subType2 through as the content type and subType3 as the
				// artist id, with no mapping of the kind as in the artist branch above.
				intent.putExtra("content_type",subType2);
				intent.putExtra("content_id","");
				intent.putExtra("artist_id",subType3);
			}
		}
		// Every path that did not return earlier ends here with the same intent, whether or not
		// any extra was set.
		return intent;
	}

	/**
	 * Maps internal screen keys to display names by exact, case-sensitive match. An unknown key,
	 * an empty string or null comes back unchanged; for example, "discovery" gives "Discover"
	 * while "Discovery" is returned as is.
	 */
	public static String getScreenName(String screenName) {
		// The guard keeps null out of the switch, which would throw on a null string.
		if(!TextUtils.isEmpty(screenName)){
			switch (screenName) {
				case "discovery": screenName = "Discover";
					break;
				case "auto_play": screenName = "Auto";
					break;
				case "deeplink": screenName = "Deeplink";
					break;
				case "Similar tab": screenName = "Similar Bucket";
					break;
				case "notification": screenName = "Notification";
					break;
				case "offline": screenName = "Offline";
					break;
				case "search": screenName = "Search";
					break;
				case "music": screenName = "Music Tab";
					break;
				case "video": screenName = "Video Tab";
					break;
				case "radio": screenName = "Radio Page";
					break;
				case "mystream": screenName = "My Stream";
					break;
				case "downloads": screenName = "Downloads";
					break;
				case "my_playlist": screenName = "My Playlist";
					break;
				case "playlist_page": screenName = "Playlist Page";
					break;
				case "song_detail": screenName = "Song Detail";
					break;
				case "playlist_detail": screenName = "Playlist Detail";
					break;
				case "musicvideos": screenName = "Music Detail Video";
					break;
				case "album_detail": screenName = "Album Detail";
					break;
				case "videoalbum": screenName = "Video Album";
					break;
				case "artist_detail": screenName = "Artist Page";
					break;
				case "artist_albums": screenName = "Artist Album";
					break;
				case "artist_songs": screenName = "Artist Songs";
					break;
				case "artist_playlists": screenName = "Artist Playlist";
					break;
				case "artist_radio": screenName = "Artist Radio";
					break;
				case "similar_album": screenName = "Similar Album";
					break;
				case "similar_playlist": screenName = "Similar Playlist";
					break;
				case "similar_video": screenName = "Similar Video";
					break;
				case "similar_artist": screenName = "Similar Artist Detail";
					break;
				// The three recommended album, playlist and song keys share one display name.
				case "recommended_album": screenName = "Recommendation Bucket";
					break;
				case "recommended_playlist": screenName = "Recommendation Bucket";
					break;
				case "recommended_song": screenName = "Recommendation Bucket";
					break;
				case "recommended_artist_radio": screenName = "Recommended Artists";
					break;
				// Several related-content keys all map to "Similar".
				case "video_related": screenName = "Similar";
					break;
				case "video_playlist": screenName = "Video Playlist";
					break;
				case "video_playlist_more": screenName = "Video Playlist More";
					break;
				case "video_bucket": screenName = "Video Bucket";
					break;
				case "video_bucket_more": screenName = "Video Bucket More";
					break;
				case "home_page_video_bucket": screenName = "Home Page Video Bucket";
					break;
				case "live_radio": screenName = "Live Radio Section";
					break;
				case "on_demand_radio": screenName = "On Demand Radio Section";
					break;
				case "mood_radio": screenName = "Mood Radio";
					break;
				case "my_favorites": screenName = "Favourite";
					break;
				case "my_favorites_albums": screenName = "My Favorites Albums";
					break;
				case "my_favorites_playlists": screenName = "My Favorites Playlists";
					break;
				case "my_favorites_songs": screenName = "My Favorites Songs";
					break;
				case "my_favorites_videos": screenName = "My Favorites Videos";
					break;
				case "my_favorites_video_playlists": screenName = "My Favorites Video Playlists";
					break;
				case "my_playlist_all": screenName = "My Playlist All";
					break;
				case "my_playlist_downloads": screenName = "My Playlist Downloads";
					break;
				case "my_playlist_favorites": screenName = "My Playlist Favorites";
					break;
				case "my_playlist_me": screenName = "My Playlist Me";
					break;
				case "userprofile": screenName = "User Profile";
					break;
				case "player_media_featured": screenName = "Featured";
					break;
				case "offline_song": screenName = "Offline Song";
					break;
				case "Video Player Similar": screenName = "Similar";
					break;
				case "Recently Played": screenName = "Recently Played";
					break;
				case "player_videos": screenName = "Music Player Videos";
					break;
				case "offline_video": screenName = "Offline Video";
					break;
				case "playeralbum": screenName = "Music Player Album";
					break;
				case "player_similar": screenName = "Similar";
					break;
				case "offline_playlist": screenName = "Offline Playlist";
					break;
				default:
					break;
			}
		}
		return screenName;
	}

	/**
	 * Maps a numeric quality code to a label: 1 is "Auto", 320 is "HD", 128 is "High" and 32 is
	 * "Low". Any other value, such as 64, 0 or -1, is "Medium".
	 */
	public static String getAudioQualityName(int qualityCode){
		if(qualityCode == 1)
			return "Auto";
		else if(qualityCode == 320)
			return "HD";
		else if(qualityCode == 128)
			return "High";
		else if(qualityCode == 32)
			return "Low";
		else
			return "Medium";
	}

	/**
	 * Writes the message through AppLogger.setDebugFlag. If that fails with either an Exception or
	 * an Error, the failure is reported and a second message is written with the original text and
	 * the failure message.
	 */
	public static final void logAppboyEvent(String trackSchedulerSource)
	{

		try{
			AppLogger.setDebugFlag(trackSchedulerSource, true);

		}catch (Exception e) {

			AppLogger.reportException(e);
			AppLogger.setDebugFlag("Appboy event fail ::: "+trackSchedulerSource+" :: "+e.getMessage(), true);
		} catch (Error e){
			AppLogger.reportError(e);
			AppLogger.setDebugFlag("Appboy event fail01 ::: "+trackSchedulerSource+" :: "+e.getMessage(), true);
		}

	}

	/**
	 * Hands a non-empty favourites list to Appboyservice under the attribute name FAVOURITED + "_"
	 * + media, for example "Favourited_Song" for media "Song". The list is cast to Serializable,
	 * so its class must implement it. A null or empty list starts nothing.
	 */
	public static void sendFavouritedItems(Context context,
										   List<MediaItem> outputList, String media) {

		if(outputList != null && outputList.size() > 0){
			Intent i = new Intent(context, Appboyservice.class);
			i.putExtra(Appboyservice.EXTRA_MEDIA_LIST, (Serializable) outputList);
			i.putExtra(Appboyservice.EXTRA_ATTRIBUTE_NAME, FAVOURITED+"_"+media);
			context.startService(i);
		}

	}

	/**
	 * Same hand-off as sendFavouritedItems, but with MY_AUDIO_PLAYLIST as the attribute name.
	 */
	public static void sendPlaylistItems(Context context,
										 List<MediaItem> outputList) {

		if(outputList != null && outputList.size() > 0){
			Intent i = new Intent(context, Appboyservice.class);
			i.putExtra(Appboyservice.EXTRA_MEDIA_LIST, (Serializable) outputList);
			i.putExtra(Appboyservice.EXTRA_ATTRIBUTE_NAME, MY_AUDIO_PLAYLIST);
			context.startService(i);
		}

	}

	/**
	 * Returns the consumption source of a track, based on where it was played
	 * from and its media type, or null if none applies.
	 */
	public static String getConsumptionSource(Track track) {
		// A null source or sub-source throws inside the try, and then the stack trace is printed
		// and null is returned.
		try {
			// Search is tested first, on both the source and the sub-source and against two enum
			// names. So a track whose source is search and whose sub-source is favorites is
			// treated as search.
			if (track.getSource().equals(PlaySource.search.toString())
					|| track.getSource().equals(SearchTabType.Search.toString())
					|| track.getSubSource().equals(PlaySource.search.toString())
					|| track.getSubSource().equals(SearchTabType.Search.toString())) {
				// A search track of any other media type leaves this chain and ends at the final
				// return of null.
				if (track.getMediaType() == MediaType.PLAYLIST) {
					return MusicTab.Search_Playlists.toString();
				} else if (track.getMediaType() == MediaType.ALBUM) {
					return MusicTab.Search_Albums.toString();
				} else if (track.getMediaType() == MediaType.TRACK) {
					return MusicTab.Search_Songs.toString();
				}
			} else if (track.getSource().equals(PlaySource.favorites.toString())
					|| track.getSubSource().equals(PlaySource.favorites.toString())) {
				if (track.getMediaType() == MediaType.PLAYLIST) {
					return MusicTab.Favorite_Playlists.toString();
				} else if (track.getMediaType() == MediaType.ALBUM) {
					return MusicTab.Favorite_Albums.toString();
				} else if (track.getMediaType() == MediaType.TRACK) {
					return MusicTab.Favorite_Songs.toString();
				} else if (track.getMediaType() == MediaType.ARTIST_OLD) {
					return MusicTab.Favorite_Artists.toString();
				}
				// Favourites of any other media kind get null explicitly.
				return null;
			} else if (track.getSource().equals(PlaySource.auto.toString())
					|| track.getSubSource().equals(PlaySource.auto.toString())) {
				return MusicTab.Auto.toString();
			} else if (track.getSource().equals(PlaySource.similar_tab.toString())
					|| track.getSubSource().equals(PlaySource.similar_tab.toString())) {
				return MusicTab.Similar_Tab.toString();
			} else {
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Writes the favourited title as a profile attribute keyed FAVOURITED + "_" + the media kind's
	 * name. Where the title comes from depends on the object's type: a MediaItem is checked first,
	 * and otherwise the details are cast according to mediaType. A wrong cast or a null access
	 * throws, is reported, and writes nothing.
	 */
	public static final void logFavouritedItem(Context context,
												String contentName, MediaType mediaType, Object mediaItem,
												Object mediaDetails) {
		try {
			// A MediaItem is used whatever the mediaType. Only albums use the album name instead
			// of the title.
			if (mediaItem != null && mediaItem instanceof MediaItem) {
				MediaItem item =((MediaItem)mediaItem);
				if(mediaType == MediaType.VIDEO_PLAYLIST){
					setCustomAttribute(context, FAVOURITED+"_"+MediaType.getMediaItemName(mediaType), item.getTitle());
				} else if(mediaType == MediaType.ALBUM){
					setCustomAttribute(context, FAVOURITED+"_"+MediaType.getMediaItemName(mediaType), item.getAlbumName());
				}else{
					setCustomAttribute(context, FAVOURITED+"_"+MediaType.getMediaItemName(mediaType), item.getTitle());
				}


			}else if(mediaType == MediaType.ALBUM || mediaType == MediaType.PLAYLIST){
				// mediaItem is assumed to be a MediaSetDetails for albums and playlists. A null
				// value reaches getTitle, and the resulting exception is reported.
				MediaSetDetails item = ((MediaSetDetails)mediaItem);
				setCustomAttribute(context, FAVOURITED+"_"+MediaType.getMediaItemName(mediaType), item.getTitle());
			}
			else if (mediaType == MediaType.TRACK || mediaType == MediaType.VIDEO) {
				MediaTrackDetails item = (MediaTrackDetails) mediaItem;
				// Unlike the album case, a null item is skipped quietly here, and contentName must
				// also be non-null.
				if (contentName != null && item != null) {
					setCustomAttribute(context, FAVOURITED + "_" + MediaType.getMediaItemName(mediaType), item.getTitle());
				}
			} else if ((mediaType == MediaType.ARTIST || mediaType ==  MediaType.ARTIST_OLD)
					&& contentName != null && mediaDetails != null) {
				// Artists take the title from mediaDetails, not mediaItem. When the kind's name is
				// "On Demand Radio", the key is "Favourited_On_Demand_Radio". Otherwise only
				// ARTIST_OLD is written, so a plain ARTIST with any other name writes nothing.
				if(MediaType.getMediaItemName(mediaType).equals("On Demand Radio") && !TextUtils.isEmpty(((MediaItem)mediaDetails).getTitle())){
					setCustomAttribute(context, FAVOURITED+"_On_Demand_Radio", ((MediaItem)mediaDetails).getTitle());
				} else if(mediaType ==  MediaType.ARTIST_OLD && mediaDetails != null && !TextUtils.isEmpty(((MediaItem)mediaDetails).getTitle())){
					setCustomAttribute(context, FAVOURITED+"_"+MediaType.getMediaItemName(mediaType), ((MediaItem)mediaDetails).getTitle());
				}
			}
		} catch (Exception exception) {
			AppLogger.reportException(exception);
		}
	}



	/**
	 * Forwards to CommonAnalytics.setUserProfileAttribute. Unlike setAttribute, any exception is
	 * swallowed without a report.
	 */
	public static final void setCustomAttribute(final Context context,
											  final String attributeName, final String attribute) {
		try {

			CommonAnalytics.setUserProfileAttribute(context, attributeName, attribute);

		}catch (Exception e){
		}
	}



}
