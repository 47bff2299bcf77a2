package rp;

/**
 * The SDK's data sync timing for one instance: the sync interval the sync-interval logs report.
 */
public class EventTiming {
    public long interval;
}
