package analytics;

/**
 * The SDK's tracker of events, install/update status and whitelisted events for one instance.
 * The tree holds only the log messages this class writes, which read its tag.
 */
public class AnalyticsTracker {
    public final String tag = "Core_AnalyticsTracker";
}
