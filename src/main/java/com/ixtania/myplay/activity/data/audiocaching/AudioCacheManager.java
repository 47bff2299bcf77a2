package com.ixtania.myplay.activity.data.audiocaching;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;

import com.ixtania.myplay.activity.datamanager.preferences.UserPreferences;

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
}
