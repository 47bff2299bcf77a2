package sdk.core;

/**
 * The SDK's helper that registers its activity and process lifecycle observers for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class LifecycleHelper {
    public final String logTag = "Core_LifecycleHelper";
}
