package sdk.core;

/**
 * The SDK's helper that tracks the logout event and handles logout for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class LogoutHelper {
    public final String logTag = "Core_LogoutHelper";
}
