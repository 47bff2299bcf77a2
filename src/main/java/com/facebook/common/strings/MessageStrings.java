/*
 * Groups unrelated text constants as public static String fields: lookup keys, log tags, error and
 * status messages, format patterns, class and method names, and separators. Other code reads them
 * by class name; nothing here computes or checks a value, and the class has no methods, only the
 * implicit constructor.
 */
package com.facebook.common.strings;

public class MessageStrings {
    public static String urlSuffix = "_url";
    public static String placeholderCode ="77777";
    /**
     * Expects two integer arguments; formatting with 5 and 3 gives "setShowActionsInCompactView:
     * action 5 out of bounds (max 3)".
     */
    public static String actionBoundsErrorFormat ="setShowActionsInCompactView: action %d out of bounds (max %d)";	
    public static String friendlyObstructionMethod ="isFriendlyObstructionFor";
    /**
     * Joined from three literals into one domain suffix that begins with a dot.
     */
    public static String doubleClickDomain ="." + "doubleclick" + ".net";
    public static String cloudWebSearchCloseEvent ="CLOUD_WEB_SEARCH_CLOSE" ;
    public static String baseFontNameKey ="BaseFontName";
    public static String stateKey ="state";
    public static String allowableAccountTypesKey ="allowableAccountTypes";
    public static String underlyingPropertyTypesKey ="underlyingPropertyNamesToTypes";
    public static String logsReadingFileTag ="LOGS_READING_FILE";
    public static String parcelKey ="parcel";
    public static String builderBuildText ="Builder().build()";
    /**
     * Opens with a single quote, so it closes a name quoted by text placed before it.
     */
    public static String programSuffix ="' in program";
    public static String publicKeyName ="publicKey";
    public static String implicitPropertyReturnType ="IMPLICIT_RETURN_TYPE_FOR_PROPERTY";
    /**
     * Ends with a space so the received tag value can be appended directly.
     */
    public static String invalidRowTagMessage ="The tag for row_itype_1 is invalid. Received: ";
    public static String errorKey ="error";
    public static String temporaryExperimentId ="gads:temporary_experiment_id:3" ;
    public static String removeAllMethod ="removeAll" ;
    public static String mapKeyName = "mapKey";
    public static String appOpenImmersiveKey = "gads:appopen:default_immersive";    
    public static String emptyString = "";
    /**
     * Spaces on both sides let it join a name and a value as "key = value".
     */
    public static String equalsSeparator = " = ";
    public static String bracketSpace ="] ";
    public static String missingVisibleProperty = "missingProperty(\"visible\", \"visible\", reader)";    
    public static String projectIdKey = "PROJECT_ID"	;
    public static String jpegInterchangeFormatTag ="JPEGInterchangeFormat"	;
    public static String nullImageUrlMessage ="Null imageUrl";
    public static String downloadAllName ="downloadAll";
    public static String connResponseToStringText ="connResponseSB.toString()";
    public static String triggerKey ="trigger";
    /**
     * Takes two %s arguments: formatting with "stop" and "player" gives "Unable to call stop on
     * player."
     */
    public static String callFailedFormat ="Unable to call %s on %s.";
    public static String closeParenSpace =" )";
    public static String setterMarker ="<set-?>";
    public static String nullCallbackMessage ="Connection progress callbacks cannot be null.";
    public static String discardQueueFullMessage ="Discarding data. Max runnable queue size reached";
    public static String jsonToStringText ="json.toString()";
    public static String ticketPriceListKey ="ticketPriceList";
    public static String forward30DrawableId ="forward30DrawableResId";
    public static String equalizerName ="equalizer";
    public static String sessionConfigTransformError="Cannot transform the SessionConfig";
    public static String androidFirebaseName ="ANDROID_FIREBASE";
    public static String inputKey ="input";
    public static String noMatchingElementMessage ="Array contains no element matching the predicate.";
    /**
     * The literal spans two source lines, but the value is a single line of text.
     */
    public static String smsRetrieverUnavailableMessage = 
			"SMS auto-retrieval unavailable; SmsRetriever will not start.";	
    public static String tagKey ="TAG"	;
    /**
     * Three separate period characters rather than a single ellipsis character.
     */
    public static String ellipsis ="...";
    public static String mediaSessionInterfaceName ="androidx.media3.session.IMediaSession";
    public static String toastStringText ="getString(R.string.toast_str_35)";



  


}
