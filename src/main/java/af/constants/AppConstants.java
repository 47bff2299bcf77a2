/*
 * Holds shared string values (map and preference keys, log tags, separators, message fragments and
 * JVM signature text) as public static fields that other code reads directly. The fields are not
 * final, so an assignment anywhere changes the value every later reader sees.
 */
package af.constants;

public class AppConstants {

    public static String SEPARATOR = ", ";
    public static String MIME_VIDEO_MP2P = "video/mp2p";
    public static String ZERO = "0";
    public static String RESPONSE_INFO_CLASS = "com.google.android.gms.ads.internal.client.IResponseInfo";
    public static String FACEBOOK_SERVICE_NAME = "FACEBOOK_APPLICATION_SERVICE";
    public static String MEASUREMENT_DYNAMITE_PACKAGE = "com.google.android.gms.measurement.dynamite";
    public static String STORE_PICTURE_ACTION = "storePicture";
    /**
     * Begins with a comma and space, so it reads correctly only when appended after a preceding
     * field in a longer text; the release date separator below works the same way.
     */
    public static String PLAY_COUNT_SEPARATOR = ", f_playcount=";
    public static String CODE_5006 = "5006";
    public static String PODCAST_LIFECYCLE_TAG = "PodcastLifecycle";
    public static String PERMISSION_UTILS_TAG = "PermissionUtils";
    public static String CSI_ENABLED_PER_SAMPLING_KEY = "gads:csi:enabled_per_sampling";

    public static String TTML_PARSER_TAG = "TtmlParser";
    public static String CONTENT_TYPE_STREAMING = "content_type_streaming";
    public static String MARK_UNSUPPORTED_MESSAGE = "Mark is currently unsupported";
    public static String ARGUMENTS_KEY = "arguments";
    public static String MOE_ACTION_ID = "moe_action_id";
    public static String RELEASE_DATE_SEPARATOR = ", releasedate=";
    public static String ONE = "1";
    public static String TRUECALLER_INVOKED_KEY = "truecaller_invoked";
    /**
     * Matches the parameter name Kotlin gives to property setters in its null-check messages.
     */
    public static String SET_PARAM_NAME = "<set-?>";
    public static String STATUS_COMPLETED = "COMPLETED";
    public static String RESTRICTED_DOWNLOAD_KEY = "restrictedDownload";
    public static String THIS_PLACEHOLDER = "<this>";
    /**
     * Ends with a space so the received value can be appended directly; the instantiate prefix
     * follows the same pattern, while the view id text starts with a space so it can follow a
     * name.
     */
    public static String ROW_ITYPE_15_ERROR_MESSAGE = "The tag for row_itype_15_dynamic is invalid. Received: ";
    public static String INSTANTIATE_ERROR_PREFIX = "Failed to instantiate ";
    public static String NAME_KEY = "name";
    public static String TYPE_KEY = "type";
    public static String SCANNER_AUTO_ZOOM_KEY = "scanner-auto-zoom";
    public static String EMPTY = "";

    public static String THUMBNAIL_IMG_KEY = "thumbnailImg";
    /**
     * Same text as the field above but a separate field, so reassigning one leaves the other
     * unchanged; the two empty-string fields relate the same way.
     */
    public static String THIS_PLACEHOLDER_ALT = "<this>";
    public static String PROPS_KEY = "props";
    public static String MUSIC_LABEL = "Music";
    public static String GET_DEFAULT_SIGNATURE = "getDefault()";
    public static String EMPTY_ALT = "";
    public static String FILTERS_KEY = "filters";
    /**
     * JVM method descriptor for a method named trim that takes no arguments and returns
     * java.lang.String.
     */
    public static String TRIM_SIGNATURE = "trim()Ljava/lang/String;";
    public static String ZZG_NAME = "zzg";
    public static String DOWNLOAD_FILES_LOG  = "  downloadAndSaveFiles() : downloading files for campaignId: ";
    public static String VIEW_ID_REQUIRED_SUFFIX = " requires a view id";
    public static String LAST_NAME_KEY = "last_name";
    /** Not in the pool as found: the owner's hidden string, left empty. */
    public static String EXTRA_COLUMN = "";
}
