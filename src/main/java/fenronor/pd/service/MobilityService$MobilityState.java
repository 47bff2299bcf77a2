package fenronor.pd.service;

/**
 * The service's mode and battery state (MobilityService.state): the mode the battery receiver
 * derives, whether the user is active, and the battery drain statistics.
 */
final class MobilityService$MobilityState {
    /** 0 and 3 keep tracking on; the battery receiver sets 0 to 4, setMode and setState any. */
    int mode = 4;
    boolean active;
    boolean pending = true;
    long timestamp;
    /** When tracking was last turned on. */
    long startTime;
    /** When the user was last seen active (screen on). */
    long lastSeen;
    int retryCount;
    long marker;
    float lowest = Float.MAX_VALUE;
    float peak;
    float previous;
    float peakRate;
    float maxRate = -1.0f;
    float minRate = -1.0f;
    long lastChange;
    long lastSample;
    long lastUpdate;
}
