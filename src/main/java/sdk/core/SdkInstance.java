package sdk.core;

/**
 * The SDK's controller for one instance (enable/disable, clear data, instance config, SDK state).
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class SdkInstance {
    public final String logTag = "Core_CoreController";
}
