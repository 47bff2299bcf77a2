package app.util3;

/**
 * Contains string constants that can be referenced in code.
 */
public class StringConstants {

    /**
     * The method name getAttributionTag.
     */
    public static String attributionTagMethodName = "getAttributionTag";

    /**
     * Error message for an unterminated string.
     */
    public static String unterminatedStringMessage = "Unterminated string";

    /**
     * Message that the collector has commanded the agent to disable.
     */
    public static String agentDisableMessage = "Collector has commanded Agent to disable.";

    /**
     * Captcha required error code.
     */
    public static String captchaRequiredCode = "CaptchaRequired";

    /**
     * Message for a null super state.
     */
    public static String superStateNullMessage = "superState must not be null";
    /**
     * The prefix for state names.
     */
    public static String stateConstantPrefix = "STATE_";
    /**
     * Same text as nameKey, so either field can stand for the other.
     */
    public static String nameFieldKey = "name";
    /**
     * The response key.
     */
    public static String responseKey = "response";
    /**
     * Compared or sent exactly as written, so the case must stay upper.
     */
    public static String providerHospitalCompareName = "PROVIDER_HOSPITAL_COMPARE";
    public static String messagesKey = "MESSAGES";
    /**
     * Message when the network is lost.
     */
    public static String networkLostMessage = "the network is lost";
    /**
     * Used as a log tag with the exact name RemoteModelUtils.
     */
    public static String remoteModelUtilsTag = "RemoteModelUtils";
    /**
     * The key for mood.
     */
    public static String moodKey = "Mood";
    /**
     * Log text kept as written, spelling included, so log searches still match.
     */
    public static String storyInvisibleLog = "setStoryDataInvisiable: currentTrack?.pType";
    public static String shareStoryLog = " share fb story : saveToInternalStorage file";
    /**
     * The number ten held as text, not as an int.
     */
    public static String tenString = "10";
    /**
     * The key for provider ID.
     */
    public static String providerIdKey = "providerId";
    /**
     * Error message when tracking an impression for a null ad.
     */
    public static String nullAdImpressionError = "Error: Can't track impression for a NULL ad.";
    public static String nameKey = "name";
    /**
     * Cast metadata key for the section start time in the container.
     */
    public static String sectionStartTimeKey = "com.google.android.gms.cast.metadata.SECTION_START_TIME_IN_CONTAINER";
    /**
     * Holds no characters; its length is zero.
     */
    public static String emptyString = "";
    public static String isPrimitiveTypeCheckName = "isPrimitiveTypeOrNullablePrimitiveType";
    public static String scarKey = "scar";
    /**
     * The colons belong to the key itself, so the whole string must match.
     */
    public static String gestureTaskTimeoutKey = "gads:gestures:task_timeout";
    /**
     * Holds the expression as literal text and does not look up any resource.
     */
    public static String contextGetStringExpression = "context.getString(R.string.discover_str_2)";
    /**
     * The key for actions.
     */
    public static String actionsKey = "actions";
    /**
     * The key for rating.
     */
    public static String ratingKey = "Rating";
    /**
     * An escaped newline sequence.
     */
    public static String newlineEscape = "\\n";
    /**
     * The key for the last interaction time.
     */
    public static String lastInteractionTimeKey = "last_interaction_time";
    /**
     * The key is case sensitive, with a capital D.
     */
    public static String headDataKey = "headData";
    public static String devtoolsServerName = "ChromeDevtoolsServer";
    /**
     * JSON fragment for the bottom field.
     */
    public static String bottomJsonField = ", \"bottom\":";
    /**
     * The leading comma and space let this go straight after a previous field.
     */
    public static String nameSeparator = ", name=";
    public static String notifyManagerAction = "notify_manager";
    public static String pushServiceKey = "$pushService";
    public static String enqueueActionName = "_enqueue_action";
    public static String mainActivityName = "MainActivity";
    /**
     * The number eighty-three held as text.
     */
    public static String eightyThreeString = "83";
    /**
     * One string containing a space, not two separate values.
     */
    public static String trueOneString = "true 1";
    /**
     * A Vivo device model.
     */
    public static String vivoDeviceModel = "VIVO 1920";
}
