/*
 * Gathers unrelated string constants: keys, labels, a permission name, a MIME type, a layout
 * resource path, and message prefixes and suffixes. Each is a plain public static field read by
 * name, and the class has no methods.
 */
package app.trace.constants;

public class Keys {
    public static String TRUEPROFILE_TWITTER_ID_KEY = "TRUEPROFILE_TWITTER_ID";

    public static String PROFILE = "Profile";

    public static String ACTION_DELAY_MET = "ACTION_DELAY_MET";

    public static String DORITOS_ENABLED_KEY = "gads:signals:doritos:enabled";

    public static String HTTP_METHOD = "httpMethod";

    public static String CONTINUE = "continue";

    public static String USE_CENTER = "useCenter";

    public static String GMS_CLIENT_EVENTS = "GmsClientEvents";

    public static String PARAMETER_TYPE = "parameter.type";

    /**
     * Ends with a hyphen, ready for a value to be appended.
     */
    public static String DOWNLOADS_PAUSED_PREFIX = "onDownloadsPausedChanged-downloadsPaused-";

    public static String SINK = "sink";

    public static String VIEW = "view";

    public static String DALVIK = "Dalvik";

    public static String PARCEL = "parcel";

    public static String WEBVIEW_WHITELIST_KEY = "godel_webview_whitelist";

    public static String OFFLOAD_VARIABLE_RATE_SUPPORTED = "offloadVariableRateSupported";

    public static String OBJECT = "object";

    /**
     * Ends with a newline, so any text appended to it starts on the next line.
     */
    public static String RECALCULATING_CAMERAS_MESSAGE = "Recalculating open cameras:\n";

    /**
     * Android's standard permission name for reading external storage.
     */
    public static String READ_EXTERNAL_STORAGE_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE";

    public static String CONTEXT = "context";

    /**
     * Begins with a closing bracket, pairing with an opening bracket in the text placed before it.
     */
    public static String ON_HEADERS_SUFFIX = "] onHeaders";

    /**
     * Ends with an open parenthesis and a field label, in the shape of a data-class string.
     */
    public static String ALBUM_MODEL_PREFIX = "AlbumModel(data=";

    public static String THIS_RECEIVER = "<this>";

    public static String DESCRIPTOR_TYPE_CONSTRUCTOR = "descriptor.typeConstructor";

    /**
     * The trailing colon and space separate the message from an appended value.
     */
    public static String UNEXPECTED_CALLABLE_MESSAGE = "Unexpected callable: ";

    /**
     * Resource path in type/name form: the layout folder, then the file name.
     */
    public static String ROW_LAYOUT = "layout/row_itype_15_dynamic_0";

    public static String PROTO_VALUE = "proto.value";

    /**
     * Standard MIME type for MIDI audio.
     */
    public static String AUDIO_MIDI_MIME = "audio/midi";

    public static String TRICK_PLAY = "trick-play";

    public static String EXPECTED_SIZE = "expectedSize";

    public static String GLIDE_MODULE_PARSE_ERROR = "Failed to parse glide modules";

    public static String OUT = "out";
    public static String COLON = ":";
}
