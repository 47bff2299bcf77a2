package sdk.core;

/**
 * The SDK's helper that answers the current user id and device id.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class UserHelper {
    public final String logTag = "Core_UserHelper";
}
