package com.ixtania.myplay.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import com.google.android.gms.cast.MediaStatus;
import com.ixtania.myplay.activity.communication.ResponseListener;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheHolder;
import com.ixtania.myplay.activity.data.audiocaching.AudioCacheManager2;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.DataManager;
import com.ixtania.myplay.activity.datamanager.content.model.ContentTag;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.playlist.PlaylistCM;
import com.ixtania.myplay.activity.ui.fragments.PlayerBarFragment;
import com.ixtania.myplay.activity.util.AppLogger;
import com.ixtania.myplay.activity.util.AppUtils2;
import com.ixtania.myplay.activity.util.AppboyEvents;
import com.ixtania.myplay.activity.util.ApsalarTracker;
import com.ixtania.myplay.activity.util.BufferingCallbacks;
import com.ixtania.myplay.activity.util.BundleHelper;
import com.ixtania.myplay.activity.util.ItemAcceptor;
import com.ixtania.myplay.activity.util.LanguageConfig;
import com.ixtania.myplay.activity.util.ObjectCallback;
import com.ixtania.myplay.activity.util.analytics.CommonAnalytics;
import com.ixtania.myplay.activity.util.analytics.IxtaniaAnalytics;
import com.ixtania.myplay.activity.util.cast.CastCallback;
import com.ixtania.myplay.activity.util.cast.ChromecastPlayback;
import java.util.ArrayList;

public class PlayerService extends MusicService implements ItemAcceptor, ObjectCallback, BufferingCallbacks, CastCallback,
        ResponseListener, com.tritondigital.ads.b_2.a_2 {
    public static boolean noInternetReported;
    PrefetchTask prefetchTask;
    private Context context;
    private volatile PlaybackState playbackState;
    private volatile Track currentTrack;
    private ServiceReceiver noisyReceiver;
    private ChromecastPlayback castController;
    UserPreferences playerSettings;
    private Object stateLock;
    private boolean castEnabled;
    private String sessionKey = null;
    private volatile PlayerMode playMode = PlayerMode.MUSIC;
    boolean mediaPlayerSelected = false;
    Runnable pendingTask = new Runnable() {
        @Override
        public void run() {
            startCastPlayback();
        }
    };
    private Handler mainHandler = new Handler();
    public long lastContentId = -1;
    boolean castActive = false;

    /**
     * Pauses local playback when the audio output becomes noisy (e.g. headphones unplugged),
     * unless the content is playing on a cast device.
     */
    private class AudioNoisyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the noisy-output broadcast is handled; other actions are ignored.
            if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
                PlayerService service = MusicService.playerService;
                if (service != null && service.isActive()) {
                    // Local audio is paused so it does not jump to the speaker, but cast playback
                    // is left running because it does not play on this device.
                    if (!MusicService.playerService.isCastPlaying()) {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Pause");
                        PlayerService.this.pausePlayback();
                        PlayerService.this.sendBroadcast(new Intent("com.ixtania.myplay.activity.intent.action.play_state_changed"));
                    } else {
                        AppLogger.logInfo("ACTION_AUDIO_BECOMING_NOISY", "ACTION_AUDIO_BECOMING_NOISY:: Player Not Pause because Cast Playing");
                    }
                }
            }
        }
    }

    /**
     * Prefetches the next and the previous tracks of the play queue, unless stopped or cancelled.
     */
    private class PrefetchTask implements Runnable {
        boolean stopRequested = false;
        boolean cancelled = false;

        /**
         * Cancelling also stops, so a running task exits at its next check.
         */
        public void cancel() {
            stop();
            cancelled = true;
        }

        public void stop() {
            stopRequested = true;
        }

        @Override
        public void run() {
            // The flags are checked before each prefetch so a stop or cancel between the two
            // requests skips the remaining one.
            if (stopRequested || cancelled)
                return;
            if (playQueue.hasNext() && !playerSettings.isOfflineMode()) {
                final Track nextTrack = playQueue.getNextTrack();
                if (nextTrack != null && !nextTrack.isLocal()) {
                    try {
                        prefetchTrack(nextTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return;
                    }
                }
            }
            if (stopRequested || cancelled)
                return;
            if (playQueue.hasPrevious() && !playerSettings.isOfflineMode()) {
                final Track prevoiusTrack = playQueue.getPreviousTrack();
                if (prevoiusTrack != null && !prevoiusTrack.isLocal()) {
                    try {
                        prefetchTrack(prevoiusTrack);
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Represent's the service's states.
     */
    public enum PlaybackState {
        IDLE, INTIALIZED, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED, COMPLETED_QUEUE
    }

    /**
     * Posts the stream start events to all analytics services for the current track.
     */
    private void logStreamStart() {
        this.sessionKey = AppUtils2.getSessionKey(this.getApplicationContext());
        LanguageConfig.PlaybackType playbackType;
        // A cast session counts as cast playback only while castActive is false; otherwise the
        // type is decided by the cached state.
        if (hasCastSession() && !this.castActive) {
            playbackType = LanguageConfig.PlaybackType.CAST;
        } else if (this.playerSettings.isOfflineMode()) {
            // In offline mode the cache manager is asked by track id, because the track's own
            // cached flag is only trusted when online.
            if (AudioCacheManager2.getTrackCacheState(context, "" + currentTrack.getId()) == AudioCacheHolder.CacheState.CACHED) {
                playbackType = LanguageConfig.PlaybackType.CACHED;
            } else {
                playbackType = LanguageConfig.PlaybackType.STREAM;
            }
        } else {
            if (currentTrack.isCached()) {
                playbackType = LanguageConfig.PlaybackType.CACHED;
            } else {
                playbackType = LanguageConfig.PlaybackType.STREAM;
            }
        }
        sendStreamAnalytics(false, playbackType == LanguageConfig.PlaybackType.CACHED, currentTrack.getSource(), !TextUtils.isEmpty(currentTrack.getSourceDetail()) ? currentTrack.getSourceDetail() : "", currentTrack.getOriginalTrack());
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted GA event");
        Bundle bundle = new Bundle();
        if (playbackType == LanguageConfig.PlaybackType.CACHED) {
            bundle.putString("stream_type", "offline");
        } else {
            bundle.putString("stream_type", "online");
        }
        bundle.putString("content_type", "song");
        bundle.putString("subscription_type", playerSettings.getSubscriptionType());
        bundle.putString("app_version", DataManager.getVersionName(context));
        bundle.putString("content_id", String.valueOf(currentTrack.getId()));
        String templateSource = currentTrack.getSource();
        String source = resolveSourceName(currentTrack, templateSource);
        // These radio and recommendation sources are added on top of the track's source list,
        // while notification, discover and auto play replace it with a single entry.
        if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
            // The key built here is "source1", the same key the next branch uses.
            bundle.putString("source" + 1, source);
            BundleHelper.putSources(bundle, currentTrack.getSourceList(), source);
        } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
            bundle.putString("source1", source);
        } else {
            BundleHelper.putSources(bundle, currentTrack.getSourceList(), "");
        }

        if (playerSettings.isLoggedIn()) {
            bundle.putString("login_type", "logged_in");
        } else {
            if (playerSettings.getLoginState().equalsIgnoreCase(AppboyEvents.LOGGED_OUT)) {
                bundle.putString("login_type", "logged_out");
            } else {
                bundle.putString("login_type", "silent");
            }
        }
        BundleHelper.logStreamEvent(context, bundle);
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted FA event");
        if (playMode == PlayerMode.MUSIC) {
            if (currentTrack.getContentTypeId() != null && currentTrack.getContentTypeId().equalsIgnoreCase("110")) {
                CommonAnalytics.trackStreamStart(context, "Podcast", String.valueOf(currentTrack.getId()));
            } else {
                CommonAnalytics.trackStreamStart(context, "Audio", String.valueOf(currentTrack.getId()));
            }
        } else {
            CommonAnalytics.trackStreamStart(context, "Radio", String.valueOf(currentTrack.getId()));
        }
        // Top artists radio posts "RPO" with "MPO" in place of the online or offline "SPO" value.
        if (playMode != PlayerMode.TOP_ARTISTS_RADIO) {
            if (playbackType == LanguageConfig.PlaybackType.CACHED) {
                ApsalarTracker.sendEventWithValue(this.getApplicationContext(), "SPO", "Offline");
                ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
                AppLogger.setTraceFlag("Apsalar Event posted. SPO Offline", true);
            } else {
                ApsalarTracker.sendEventWithValue(this.getApplicationContext(), "SPO", "Online");
                ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
                AppLogger.setTraceFlag("Apsalar Event posted. SPO", false);
            }
        } else {
            ApsalarTracker.sendEvent(this.getApplicationContext(), "RPO");
            ApsalarTracker.sendEvent(this.getApplicationContext(), "MPO");
            AppLogger.setTraceFlag("Apsalar Event posted. RPO", currentTrack.isCached());
        }
        AppLogger.logNotice("startLoggingEvent :::::::::::::::::::::::::: Posted Apsalar event");
        String currentPointer;
        final String streamingState = playbackType == LanguageConfig.PlaybackType.CACHED ? "0" : "1";
        String contentTypeAng = "21";
        String type;

        // A ContentTag or PlaylistCM tag is reported with its own id and type "55555"; other tags
        // are cast to MediaItem, so any other tag type would throw here.
        if (currentTrack.getTag() != null && currentTrack.getTag() instanceof ContentTag) {
            currentPointer = ((ContentTag) currentTrack.getTag()).getId() + "";
            type = "55555";
        } else if (currentTrack.getTag() != null && currentTrack.getTag() instanceof PlaylistCM) {
            currentPointer = ((PlaylistCM) currentTrack.getTag()).getId() + "";
            type = "55555";
        } else {
            MediaItem item = (MediaItem) currentTrack.getTag();
            if (item != null && item.getMediaType() == MediaType.PLAYLIST) {
                currentPointer = item.getId() + "";
                type = "55555";
            } else if (item != null && item.getMediaType() == MediaType.ALBUM && item.getId() != 0) {
                currentPointer = item.getId() + "";
                type = "1";
            } else if (currentTrack.getAlbumId() == 0) {
                currentPointer = "";
                type = "";
            } else {
                currentPointer = currentTrack.getAlbumId() + "";
                type = "1";
            }
        }
        String sourceStr = "";
        // The source list is copied so the additions and clearing below leave the track's own list
        // unchanged.
        if (currentTrack.getSourceList() != null && currentTrack.getSourceList().size() > 0) {
            ArrayList<String> sourceList = new ArrayList<>();
            sourceList.addAll(currentTrack.getSourceList());

            if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
                sourceList.add(source);
            } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
                sourceList.clear();
                sourceList.add(source);
            }
            sourceStr = CommonAnalytics.joinUniqueStrings(sourceList);
        } else if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
            sourceStr = currentTrack.getSourceLabel();
        } else if (!TextUtils.isEmpty(currentTrack.getSource())) {
            sourceStr = currentTrack.getSource();
        }
        // The play time is passed in whole seconds, e.g. 95400 ms gives 95.
        IxtaniaAnalytics.sendMediaStreamStartEvent(currentTrack.getId() + "", currentPointer, contentTypeAng, type, streamingState, (int) (PlayerBarFragment.getTrackPlayTime() / 1000), sourceStr);
    }

    /**
     * Stops the notification foreground state if the player is idle.
     */
    private void stopNotificationIfIdle() {
        AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + castEnabled + " :: " + isActive());
        if (castEnabled) {
            // With casting enabled the foreground state is dropped only when paused, when the
            // queue has completed, or when nothing is active, started or prepared; this keeps the
            // notification alive during remote playback.
            if (getPlaybackState() == PlaybackState.PAUSED || getPlaybackState() == PlaybackState.COMPLETED_QUEUE || (!isActive() && !isPlaybackStarted() && !isInitializedOrPrepared())) {
                AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 1");
                this.stopForeground(true);
            } else {
                AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 0");
            }
        } else if (!isActive()) {
            AppLogger.logNotice(":::::::::::::::::stopNotification::::::::::::::::::::::" + " 2");
            this.stopForeground(true);
        }
    }

    /**
     * Pauses the cast playback when the remote player is playing.
     */
    private void handlePauseRequest() {
        if (AppUtils2.isCastSupported(context)) {
            try {
                if (isCastReady()) {
                    // The remote player state is checked as well so pause is only sent while the
                    // receiver is actually playing.
                    if (isCastPlaying() && hasCastMedia() && getRemoteMediaClient().m().i0() == MediaStatus.PLAYER_STATE_PLAYING) {
                        AppLogger.logVerbose("PlayerService", "handlePauseRequest: mState=" + castController.getPlaybackState());
                        castController.pause();
                    }
                }
            } catch (Exception e) {
                AppLogger.reportException(e);
            }
        }
    }

    /**
     * Resolves the analytics source name of the given track, falling back to the given source.
     */
    public static String resolveSourceName(Track currentTrack, String source) {
        String name = null;
        // The label takes precedence; section or category fall back to the label helper, and only
        // if all of these yield nothing is the raw source mapped.
        if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
            name = currentTrack.getSourceLabel();
        } else if (!TextUtils.isEmpty(currentTrack.getSourceSection())) {
            name = AppboyEvents.getTrackSourceLabel(currentTrack);
        } else if (!TextUtils.isEmpty(currentTrack.getSourceCategory())) {
            name = AppboyEvents.getTrackSourceLabel(currentTrack);
        }

        if (TextUtils.isEmpty(name)) {
            // The raw source is dereferenced here, so the track must have a non-null source
            // whenever no label can be resolved.
            if (currentTrack.getSource().equals("recommended_album") || currentTrack.getSource().equals("recommended_playlist")
                    || currentTrack.getSource().equals("recommended_song")) {
                name = currentTrack.getSource();
            } else if (currentTrack.getSource().equals("recommended_artist_radio")) {
                name = "recommended_artists";
            } else if (currentTrack.getSource().equals("mood_radio")) {
                name = "radio_mood";
            } else if (currentTrack.getSource().equals("radio")) {
                // A radio source whose tag is neither an era nor an old artist item leaves the
                // name empty, and the given source is kept.
                MediaItem item = (MediaItem) currentTrack.getTag();
                if (item != null && item.isEra()) {
                    name = "radio_era";
                } else if (item != null && item.getMediaType() == MediaType.ARTIST_OLD) {
                    name = "radio_artist";
                }
            } else {
                name = AppboyEvents.getScreenName(currentTrack.getSource());
            }
        }
        if (!TextUtils.isEmpty(name)) {
            source = name;
        }

        // Display names are mapped to analytics keys case-insensitively; unmatched values are
        // returned as they are, and a null source would throw here.
        if (source.equalsIgnoreCase("Notification")) {
            source = "notification";
        } else if (source.equalsIgnoreCase("Discover")) {
            source = "discover";
        } else if (source.equalsIgnoreCase("Offline")) {
            source = "local_songs";
        } else if (source.equalsIgnoreCase("Search Songs") || source.equalsIgnoreCase("Search")) {
            source = "search_songs";
        } else if (source.equalsIgnoreCase("Search Albums")) {
            source = "search_albums";
        } else if (source.equalsIgnoreCase("Offline Song")) {
            source = "download_songs";
        } else if (source.equalsIgnoreCase("Auto")) {
            source = "auto_play";
        } else if (source.equalsIgnoreCase("Recently Played")) {
            source = "recently_played";
        } else if (source.equalsIgnoreCase("Music Tab")) {
            source = "music_home";
        } else if (source.equalsIgnoreCase("Music Player Album")) {
            source = "player_album";
        } else if (source.equalsIgnoreCase("My Playlist")) {
            source = "my_playlist";
        } else if (source.equalsIgnoreCase("Search Playlists")) {
            source = "search_playlists";
        } else if (source.equalsIgnoreCase("Artist Playlist")) {
            source = "artist_playlists";
        } else if (source.equalsIgnoreCase("Offline Music")) {
            source = "download_songs";
        } else if (source.equalsIgnoreCase("Playlist Detail")) {
            source = "playlist_detail";
        } else if (source.equalsIgnoreCase("Similar Album")) {
            source = "similar_album";
        } else if (source.equalsIgnoreCase("Complete Playlist")) {
            source = "complete_playlist";
        } else if (source.equalsIgnoreCase("Album Detail")) {
            source = "album_detail";
        } else if (source.equalsIgnoreCase("Artist Album")) {
            source = "artist_albums";
        } else if (source.equalsIgnoreCase("Spotlight")) {
            source = "spotlight";
        } else if (source.equalsIgnoreCase("Similar Playlist")) {
            source = "similar_playlist";
        } else if (source.equalsIgnoreCase("User Profile") || source.equalsIgnoreCase("userprofile")) {
            source = "user_profile";
        } else if (source.equalsIgnoreCase("Complete Album")) {
            source = "complete_album";
        } else if (source.equalsIgnoreCase("Favorite Songs")) {
            source = "my_favorites";
        } else if (source.equalsIgnoreCase("Similar")) {
            source = "similar_player";
        } else if (source.equalsIgnoreCase("Full Player")) {
            source = "full_player";
        }
        return source;
    }

    /**
     * The flag is always set before the check, so the posted branch is the one that runs and the
     * state is reset on the main thread.
     */
    private void clearPendingState() {
        if (!mediaPlayerSelected) {
            mediaPlayerSelected = true;
        }
        if (mediaPlayerSelected) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        AppLogger.logInfo("MediaPlayer", "Selected MediaPlayer:ExoMusicPlayer");
                        attachCastListeners();
                        playerController.onStopped();
                        playbackState = PlaybackState.IDLE;
                    } catch (Exception e) {
                        AppLogger.reportException(e);
                    }
                }
            });
        } else {
            AppLogger.logInfo("MediaPlayer", "Selected MediaPlayer:ExoMusicPlayer");
            attachCastListeners();
            if (playerController != null)
                playerController.onStopped();
            playbackState = PlaybackState.IDLE;
        }
    }

    /**
     * Reports a stream error of the current track to the analytics services.
     * A repeated "no internet connection" error is reported only once while the device stays offline.
     */
    private void reportLoadError(int errorType, int errorCode, int currentErrorCount) {
        // Every field below is read from the current track, so nothing is reported until a track
        // is set.
        if (currentTrack == null)
            return;

        String itemId = "";

        String type = "";
        // A non-null tag that is not a MediaItem, or a MediaItem that is neither a playlist nor an
        // album, leaves the item id and type empty; the album id is used only when there is no tag
        // at all.
        if (currentTrack.getTag() != null) {
            if (currentTrack.getTag() instanceof MediaItem) {
                MediaItem item = (MediaItem) currentTrack.getTag();
                if (item.getMediaType() == MediaType.PLAYLIST) {
                    itemId = item.getId() + "";
                    type = "55555";
                } else if (item.getMediaType() == MediaType.ALBUM) {
                    itemId = item.getId() + "";
                    type = "1";
                }
            }
        } else {
            if (currentTrack.getAlbumId() != 0) {
                itemId = currentTrack.getAlbumId() + "";
                type = "1";
            }
        }
        final String streamingState;
        String status;
        // Cached tracks count as offline with streaming state "0"; local and online tracks both
        // count as streaming state "1".
        if (currentTrack.isCached()) {
            status = "Offline";
            streamingState = "0";
        } else {
            if (currentTrack.isLocal()) {
                status = "Local";
            } else {
                status = "Online";
            }
            streamingState = "1";
        }
        String broadCastType = "Audio";
        if (currentTrack.getContentTypeId() != null && currentTrack.getContentTypeId().equalsIgnoreCase("110")) {
            broadCastType = "Podcast";
        }
        // Any mode other than MUSIC reports as "Radio", overriding the podcast check above.
        if (getPlayMode() != PlayerMode.MUSIC) {
            broadCastType = "Radio";
        }
        String contentTypeAng = "21";
        String errorTypeDescription;
        String first = String.valueOf(errorType);
        String second = String.valueOf(errorCode);
        String third = "NA";

        // Error mapping: -1/-1 means no connection (second "NA", third "0"); type 0 with codes 0,
        // 1, 2 maps to "Error-40", "Error-41", "Error-42"; codes -2 and -3 mean no url and move
        // the type into the third field.
        if (errorType == -1 && errorCode == -1) {
            errorTypeDescription = "no internet connection";
            third = "0";
            second = "NA";
        } else if (errorType == 0 && errorCode > -1) {
            if (errorCode == 0) {
                second = "Error-40";
            } else if (errorCode == 1) {
                second = "Error-41";
            } else if (errorCode == 2) {
                second = "Error-42";
            }
            errorTypeDescription = "non playable url";
        } else if (errorCode == -2 || errorCode == -3) {
            errorTypeDescription = "no url";
            second = "NA";
            third = first;
        } else {
            third = first;
            errorTypeDescription = "non playable url";
        }
        // A repeated "no internet connection" error is dropped while the network is still down;
        // the assignment clears the flag once the network is back, so the next such error is
        // reported again.
        if (noInternetReported && errorTypeDescription.equals("no internet connection")) {
            if ((noInternetReported = !AppUtils2.isNetworkAvailable())) {
                AppLogger.logDebug("MediaStreamError", "Blocked :: " + errorTypeDescription);
                return;
            }
        }
        // Any other error type resets the flag, so a later "no internet connection" error is
        // reported once more even if the device never came back online.
        noInternetReported = errorTypeDescription.equals("no internet connection");
        AppLogger.logDebug("MediaStreamError", "Reported :: " + errorTypeDescription);
        // The stream error event is skipped for local tracks, while the failure is still tracked
        // for all tracks below.
        if (!currentTrack.isLocal()) {
            String sourceStr = "";
            if (currentTrack.getSourceList() != null && currentTrack.getSourceList().size() > 0) {
                ArrayList<String> sourceList = new ArrayList<>();
                sourceList.addAll(currentTrack.getSourceList());
                String templateSource = currentTrack.getSource();
                String source = resolveSourceName(currentTrack, templateSource);
                if (!TextUtils.isEmpty(source) && (source.equals("radio_mood") || source.equals("radio_artist") || source.equals("radio_era") || source.equals("recommended_songs") || source.equals("discover_player_right"))) {
                    sourceList.add(source);
                } else if (!TextUtils.isEmpty(source) && (source.equals("notification") || source.equals("discover") || source.equals("auto_play"))) {
                    sourceList.clear();
                    sourceList.add(source);
                }
                sourceStr = CommonAnalytics.joinUniqueStrings(sourceList);
            } else if (!TextUtils.isEmpty(currentTrack.getSourceLabel())) {
                sourceStr = currentTrack.getSourceLabel();
            } else if (!TextUtils.isEmpty(currentTrack.getSource())) {
                sourceStr = currentTrack.getSource();
            }
            IxtaniaAnalytics.sendMediaStreamErrorEvent(currentTrack.getId() + "", contentTypeAng, itemId, type, third, second, sourceStr, streamingState, currentErrorCount);
        }
        CommonAnalytics.trackStreamFailed(status, broadCastType, currentTrack.getId(), errorTypeDescription, sessionKey, errorType, errorCode, currentErrorCount);
    }

    /**
     * The task is always cancelled, whatever the argument; the field is read once so it is not
     * looked up twice.
     */
    private void cancelPrefetch(boolean cancel) {
        PrefetchTask task = prefetchTask;
        if (task != null) {
            task.cancel();
        }
    }
}
