/*
 * Names the SharedPreferences keys used to track playback and download milestones. The nested
 * StreamKeys class appends the current user id to each key prefix, so each user gets separate
 * entries. The id is read through SharedPrefHelper.AppSettings once, when StreamKeys is first
 * initialized, and the getters only return those precomputed strings.
 */
package app.data.preference;

public interface PlaybackKeys {

    /** Whether the first download is still to be reported to AppsFlyer. */
    String IS_FIRST_DOWNLOAD_AF_ANALYTICS = "is_first_download_af_analytics";

    /**
     * Points at the same singleton as StreamKeys.INSTANCE, so either reference reaches the
     * user-scoped keys.
     */
    public static final StreamKeys INSTANCE = StreamKeys.INSTANCE;

    // Preference keys scoped to the current user id
    public static final class StreamKeys {

        public static final StreamKeys INSTANCE = new StreamKeys();

        /**
         * Static initializers run once per class load, so if the user id changes after first
         * access these keys keep the old id; with id 42 this key is stream_10_video_map_42.
         */
        public static final String streamVideoMapKey = "stream_10_video_map_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String stream20MapKey = "stream_20_map_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String stream20Key = "stream_20_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String streamVideoKey = "stream_10_video_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String firstStreamKey = "first_stream_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String firstStreamVideoKey = "first_stream_video_" + SharedPrefHelper.AppSettings.getInstance().getUserId();

        public static final String firstDownloadKey = "first_download_" + SharedPrefHelper.AppSettings.getInstance().getUserId();
        public static final String firstDownloadVideoKey = "first_download_video_" + SharedPrefHelper.AppSettings.getInstance().getUserId();

        /**
         * This key and both download keys are reachable only as fields, since no getter returns
         * them.
         */
        public static final String completed20FreeDownloadsKey = "completed_20_free_downloads_" + SharedPrefHelper.AppSettings.getInstance().getUserId();

        public static final String getStream20MapKey() {
            return stream20MapKey;
        }
        public static final String getStream20Key() {
            return stream20Key;
        }
        public static final String getStreamVideoMapKey() {
            return streamVideoMapKey;
        }
        public static final String getStreamVideoKey() {
            return streamVideoKey;
        }
        public static final String getFirstStreamVideoKey() {
            return firstStreamVideoKey;
        }
        public static final String getFirstStreamKey() {
            return firstStreamKey;
        }
    }
}
