package core.lifecycle;

/**
 * The SDK's handler of activity start and resume for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class LifecycleManager {
    /** Held while the app-open work runs, so two passes don't overlap. */
    public static final Object lock = new Object();

    public final String tag = "Core_LifecycleManager";
}
