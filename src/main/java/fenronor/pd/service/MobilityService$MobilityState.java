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
    /** The average gap between accelerometer events (ms), over the last 20. */
    long lastUpdate;
    /** The accelerometer listener's clock (elapsedRealtime) at this event and the last; -1 before the first. */
    long now;
    long prevTime = -1L;
    /** The gaps summed and counted towards the average. */
    long lastFixTime;
    int attemptCount;
    /** Every sampleInterval-th event reaches the filter and classifier; sampleCount counts up to it. */
    int sampleInterval = 1;
    int sampleCount;
    /** The sample's x, y and z acceleration. */
    float minDistance;
    float maxDistance;
    float bearing;

    static int access$15600(final MobilityService$MobilityState state) {
        state.attemptCount = 0;
        return 0;
    }

    static int access$17500(final MobilityService$MobilityState state) {
        state.sampleCount = 0;
        return 0;
    }
}
