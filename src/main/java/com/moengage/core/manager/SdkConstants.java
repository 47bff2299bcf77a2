package com.moengage.core.manager;

/**
 * SDK constants
 */
public final class SdkConstants {

	/**
	 * default SDK status
	 */
	public static boolean defaultEnabled = true;

	/**
	 * Event action identifier for in-app show event
	 */
	public static String inAppShownAction = "MOE_IN_APP_SHOWN";

	/**
	 * Event action identifier for in-app click event
	 */
	public static String inAppClickedAction = "MOE_IN_APP_CLICKED";

	/**
	 * Event action identifier for in-app auto dismiss event
	 */
	public static String inAppAutoDismissAction = "MOE_IN_APP_AUTO_DISMISS";

	/**
	 * Event action identifier for in-app dismiss event
	 */
	public static String inAppDismissedAction = "MOE_IN_APP_DISMISSED";

	/**
	 * Event action identifier for app rated event
	 */
	public static String appRatedAction = "MOE_APP_RATED";

	/**
	 * In-App payload key
	 */
	public static String inAppPayloadKey = "moe_inapp";

	/**
	 * Campaign identifier key of in-app
	 */
	public static String inAppCampaignIdKey = "moe_inapp_cid";

	/**
	 * One hour time in milliseconds
	 */
	public static long hourInMillis = 60 * 60 * 1000;

	/**
	 * Base tag string kept as a shared constant.
	 */
	public static String moeTag = "MoE";

	/**
	 * Event action identifiers for Content cards
	 */
	public static String cardDeliveredAction = "MOE_CARD_DELIVERED";
	public static String cardImpressionAction = "MOE_CARD_IMPRESSION";
	public static String cardClickedAction = "MOE_CARD_CLICKED";
	public static String cardDismissedAction = "MOE_CARD_DISMISSED";
	public static String cardInboxClickedAction = "MOE_CARD_INBOX_CLICKED";

	/**
	 * Marker meaning a numeric value has not been set.
	 */
	public static int unsetValue = -1;

	public static String encryptionFailedMessage = "Encryption failed!";

	/**
	 * Pattern for SimpleDateFormat, e.g. "Mar 05, 02:30 PM"; "hh" is a 12-hour clock with "a"
	 * giving AM or PM.
	 */
	public static String dateFormatPattern = "MMM dd, hh:mm a";
}
