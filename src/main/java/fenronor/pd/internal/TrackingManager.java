package fenronor.pd.internal;

/** Holds the service's location tracker. */
public final class TrackingManager {
    public final LocationTracker tracker;

    public TrackingManager(LocationTracker tracker) {
        this.tracker = tracker;
    }
}
