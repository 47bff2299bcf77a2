package core.lifecycle;

/**
 * The SDK's handler of app open and app close for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class AppLifecycleManager {
    public final String tag = "Core_AppLifecycleManager";
}
