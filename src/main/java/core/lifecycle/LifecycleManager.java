package core.lifecycle;

/**
 * The SDK's handler of activity start and resume for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class LifecycleManager {
    public final String tag = "Core_LifecycleManager";
}
