package com.ixtania.myplay.activity.data.audiocaching;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import android.content.Intent;

import com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaItem;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaSetDetails;
import com.ixtania.myplay.activity.data.dao.ixtania.MediaType;
import com.ixtania.myplay.activity.data.dao.ixtania.Track;
import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;
import com.ixtania.myplay.activity.player.PlayerService;
import com.ixtania.myplay.activity.ui.DownloadConnectingActivity;
import com.ixtania.myplay.activity.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Saves tracks and videos for offline play through the system DownloadManager and answers
 * whether caching is running or waiting.
 */
public class AudioCacheManager {

    private final Context context;

    public AudioCacheManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Whether one of the app's downloads is transferring now. */
    public static boolean isCachingActive(Context context) {
        return hasDownloads(context, DownloadManager.STATUS_RUNNING);
    }

    /** Whether one of the app's downloads is waiting to start or resume. */
    public static boolean isCachingPending(Context context) {
        return hasDownloads(context, DownloadManager.STATUS_PENDING | DownloadManager.STATUS_PAUSED);
    }

    /** Whether offline saving is open to the user: it comes with a subscription. */
    public static boolean isEnabled(Context context) {
        return isSubscribed(context);
    }

    public static boolean isSubscribed(Context context) {
        return UserPreferences.getInstance(context).isSubscribed();
    }

    /**
     * Whether to suggest saving songs before playback: the user may save (is subscribed) and has
     * not been told yet.
     */
    public static boolean shouldShowSavePrompt(Context context) {
        return isSubscribed(context) && !UserPreferences.getInstance(context).isSavePromptShown();
    }

    public static void setSavePromptShown(Context context) {
        UserPreferences.getInstance(context).setSavePromptShown(true);
    }

    /** Readies saving on the device: the folder the saved audio goes to. */
    public static void initialize(Context context) {
        new java.io.File(context.getFilesDir(), "audio_cache").mkdirs();
    }

    /** The folder where the player keeps the audio ad it downloaded. */
    public static String getCacheFolderPath() {
        return new java.io.File(com.ixtania.music.IxtaniaMusicApp.getAppContext().getFilesDir(), "audio_cache")
                .getAbsolutePath();
    }

    private static boolean hasDownloads(Context context, int statusFlags) {
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (dm == null) {
            return false;
        }
        try (Cursor c = dm.query(new DownloadManager.Query().setFilterByStatus(statusFlags))) {
            return c != null && c.getCount() > 0;
        }
    }

    /** Whether the app runs in offline mode, showing only what was saved on the device. */
    public static boolean isOffline(Context context) {
        return UserPreferences.getInstance(context).isOfflineMode();
    }

    /**
     * Saves an item offline: one already saved is announced as such; otherwise its download
     * starts (DownloadConnectingActivity asks the backend for its url).
     */
    public static void cacheMediaItem(android.app.Activity activity, MediaItem item, Track track) {
        if (activity == null || item == null) {
            return;
        }
        boolean video = item.getMediaContentType() == MediaContentType.VIDEO;
        String id = String.valueOf(item.getId());
        AudioCacheHolder.CacheState state = video ? AudioCacheManager2.getVideoCacheState(activity, id)
                : AudioCacheManager2.getMediaCacheState(activity, id);
        if (state == AudioCacheHolder.CacheState.CACHED && activity instanceof androidx.fragment.app.FragmentActivity) {
            handleAlreadyCached((androidx.fragment.app.FragmentActivity) activity, item.getId(),
                    video ? MediaContentType.VIDEO : MediaContentType.MUSIC);
            return;
        }
        activity.startActivity(new Intent(activity, DownloadConnectingActivity.class).putExtra("extra_media_item", item));
    }

    /** Saves the tracks of an album or playlist offline, each as part of the set. */
    public static void cacheTracks(android.app.Activity activity, java.util.List<Track> tracks, MediaSetDetails details) {
        if (tracks == null || details == null) {
            return;
        }
        MediaItem set = new MediaItem(details);
        for (Track track : tracks) {
            MediaItem item = new MediaItem(track.getId(), track.getTitle(), track.getAlbumName(), track.getArtistName(),
                    track.getImageUrl(), track.getBigImageUrl(), MediaType.TRACK.toString(), 0, set.getId(), null);
            cacheMediaItem(activity, item, track);
        }
    }

    /** The older screens' names for saving offline: an item, a set's tracks, or loose tracks. */
    public static void saveOffline(android.app.Activity activity, MediaItem item, Track track) {
        cacheMediaItem(activity, item, track);
    }

    public static void saveOffline(android.app.Activity activity, java.util.List<Track> tracks, MediaSetDetails details) {
        cacheTracks(activity, tracks, details);
    }

    public static void saveMediaSetOffline(android.app.Activity activity, java.util.List<Track> tracks, MediaSetDetails details) {
        cacheTracks(activity, tracks, details);
    }

    public static void saveTracksOffline(android.app.Activity activity, java.util.List<Track> tracks) {
        if (tracks == null) {
            return;
        }
        for (Track track : tracks) {
            cacheMediaItem(activity, com.ixtania.myplay.activity.util.AppUtils2.toMediaItem(track), track);
        }
    }

    /** Deletes the saved copy of a song or video. */
    public static void removeFromCache(android.app.Activity activity, String id, MediaContentType type) {
        if (type == MediaContentType.VIDEO) {
            AudioCacheManager2.deleteVideo(activity, id);
        } else {
            AudioCacheManager2.deleteTrack(activity, id);
        }
    }

    /**
     * Saves a video playlist offline: the playlist is kept (its videos and the response it came
     * in) as queued, and each video's download starts.
     */
    public static void cacheVideoPlaylist(android.app.Activity activity, ArrayList<MediaItem> videos, String response) {
        if (activity == null || videos == null || videos.isEmpty()) {
            return;
        }
        MediaItem first = videos.get(0);
        StringBuilder ids = new StringBuilder();
        for (MediaItem video : videos) {
            ids.append(ids.length() == 0 ? "" : ",").append(video.getId());
        }
        AudioCacheManager2.savePlaylist(activity, first.getPlaylistId(), first.getOfflinePlaylistName(), ids.toString(),
                null, response, AudioCacheHolder.CacheState.QUEUED);
        AudioCacheManager2.updatePlaylistTracks(activity, videos, first.getPlaylistId(), response);
        for (MediaItem video : videos) {
            cacheMediaItem(activity, video, null);
        }
    }

    /** Plays the saved copy of a song through the given player. */
    public static void cacheSong(android.app.Activity activity, long id, PlayerService service) {
        Track track = AudioCacheManager2.getTrack(activity, String.valueOf(id));
        if (track != null && service != null) {
            service.playNow(new ArrayList<>(Collections.singletonList(track)), 0);
        }
    }

    /** Plays one track now, through the older home screen's player while it runs. */
    public static void playTrack(android.app.Activity activity, MediaItem item, Track track) {
        if (track != null && HomeActivity.instance != null && HomeActivity.instance.playerService != null) {
            HomeActivity.instance.playerService.playNow(new ArrayList<>(Collections.singletonList(track)), 0);
        }
    }

    /**
     * Tells the user the item is already saved on the device.
     */
    public static void handleAlreadyCached(androidx.fragment.app.FragmentActivity activity, long id,
                                           com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType type) {
        if (activity == null) {
            return;
        }
        int message = type == com.ixtania.myplay.activity.data.dao.ixtania.MediaContentType.VIDEO
                ? com.ixtania.myplay.activity.R.string.already_offline_message_video
                : com.ixtania.myplay.activity.R.string.already_offline_message_song;
        com.ixtania.myplay.activity.util.AppUtils2.createToast(activity,
                com.ixtania.myplay.activity.util.AppUtils2.getTranslatedText(activity, activity.getString(message)), 0).show();
    }

    /** A track's system download failed: its saved copy is marked failed (the flag is the caller's, the state the same). */
    public void onTrackDownloadFailed(Track track, boolean notify) {
        DBOHandler.putTrack(context, String.valueOf(track.getId()), null, AudioCacheHolder.CacheState.FAILED, 0, null, null);
    }

    /** An item's system download failed: its saved copy is marked failed. */
    public void onMediaItemDownloadFailed(MediaItem item, boolean notify) {
        DBOHandler.putTrack(context, String.valueOf(item.getId()), null, AudioCacheHolder.CacheState.FAILED, 0, null, null);
    }

    /** A downloaded item was encrypted into the saving folder: it is saved at that path. */
    public void onDownloadSaved(String id, String filePath) {
        DBOHandler.putTrack(context, id, null, AudioCacheHolder.CacheState.CACHED, 100, filePath, null);
    }
}
