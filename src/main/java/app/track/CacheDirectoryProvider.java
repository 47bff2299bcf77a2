/*
 * Builds a track folder path beside the external cache directory, and thumbnail file names.
 */
package app.track;

import android.content.Context;

public final class CacheDirectoryProvider {
    static public String[] BASE_URLS ={"http://test.com"};

    static public String getTrackDirectory(Context context) {
        String cachePath = context.getExternalCacheDir().getParentFile() + "/files/track/";
        return cachePath;
    }

    static public String getThumbnailName(String name) {
        // For example, "song" gives "audio_song.thbn".
        return "audio_" + name + ".thbn";
    }
}
