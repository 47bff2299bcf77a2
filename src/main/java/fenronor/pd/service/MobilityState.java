package fenronor.pd.service;

import android.location.Location;

/**
 * Shared mutable state of the service; fields are package-visible and written directly by the
 * service and its listeners.
 */
final class MobilityState
{
    private static int decodeCounter = 1;
    private static final byte[] encodedBytes = {30, 57, 0, 12, -12, -27, 1, -23, 3, -21, -15, 79, -78, -15, -20, 8, -11, -20, -3, -9};
    long lastSentTime;
    int sampleCount;
    long lastTimestamp;
    float speed;
    int errorCount;
    boolean active;
    int retryCount;
    boolean enabled;
    boolean ready;
    boolean paused;
    private MobilityService service;
    MobilityService$6 locationListener;
    float minDistance;
    float maxDistance;
    float bearing;
    long lastFixTime;
    int attemptCount;
    long lastUpdate;
    int accuracyLevel;
    int priority;
    MobilityService$14 networkListener;
    MobilityService$12 passiveListener;
    MobilityService$8 locationListener2;
    MobilityService$9 statusListener2;
    MobilityService$15 fusedListener;
    double lastLatitude;
    double lastLongitude;
    Location pendingLocation;
    double altitude;
    float horizontalAccuracy;
    double targetLatitude;
    float verticalAccuracy;
    long minTimeMillis;
    long sessionStart;
    long intervalMillis;
    String providerName;
    int statusCode;
    int batchSize;
    boolean hasFix;
    Location currentLocation;
    long lastGpsTime;
    boolean isMoving;
    MobilityService$5 sensorListener;
    MobilityService$25 wifiListener;
    MobilityService$23 cellListener;
    MobilityService$3 bluetoothListener;
    MobilityService$10 uploadListener;
    MobilityService$7 retryListener;
    MobilityService$1 timerListener;
    MobilityService$4 batteryListener;
    MobilityService$11 configListener;
    boolean wasStarted;
    boolean wasStopped;
    long startTime;
    long firstFixTime;
    long lastFixAttempt;
    int gpsStatus;
    int networkStatus;
    int passiveStatus;
    int fusedStatus;
    int counter;
    boolean hasError;
    int lastErrorCode;
    int lastProviderCode;
    String decodedTag;
    boolean isRunning;
    String lastMessage;
    boolean hasPendingUpload;
    
    private MobilityState(final MobilityService service) {
        this.service = service;
        this.locationListener = null;
        this.minDistance = 0.0f;
        this.maxDistance = 0.0f;
        this.bearing = 0.0f;
        this.lastFixTime = 0L;
        this.attemptCount = 0;
        this.lastUpdate = 0L;
        this.accuracyLevel = 0;
        this.priority = 1;
        this.networkListener = null;
        this.passiveListener = null;
        this.locationListener2 = null;
        this.statusListener2 = null;
        this.fusedListener = null;
        // -1000 is outside the valid latitude and longitude range, so it marks that no coordinate
        // has been stored yet.
        this.lastLatitude = -1000.0;
        this.lastLongitude = -1000.0;
        this.pendingLocation = null;
        this.altitude = 0.0;
        this.horizontalAccuracy = 0.0f;
        this.targetLatitude = 0.0;
        this.verticalAccuracy = 0.0f;
        this.minTimeMillis = 0L;
        this.sessionStart = 0L;
        this.intervalMillis = 0L;
        this.providerName = "";
        this.statusCode = 0;
        this.batchSize = 0;
        this.hasFix = false;
        this.currentLocation = null;
        this.lastGpsTime = 0L;
        this.isMoving = false;
        this.sensorListener = null;
        this.wifiListener = null;
        this.cellListener = null;
        this.bluetoothListener = null;
        this.uploadListener = null;
        this.retryListener = null;
        this.timerListener = null;
        this.batteryListener = null;
        this.configListener = null;
        this.wasStarted = false;
        this.wasStopped = false;
        this.startTime = 0L;
        // -1 marks that no fix or fix attempt has been recorded, as distinct from a time of 0.
        this.firstFixTime = -1L;
        this.lastFixAttempt = -1L;
        this.gpsStatus = 0;
        this.networkStatus = 0;
        this.passiveStatus = 0;
        this.fusedStatus = 0;
        this.counter = 0;
        this.hasError = false;
        // -1 means no error or provider code has been recorded yet.
        this.lastErrorCode = -1;
        this.lastProviderCode = -1;
        final byte b = MobilityState.encodedBytes[2];
        // All three arguments are the same table byte; the tag is decoded once per instance and
        // interned.
        this.decodedTag = decodeString(b, b, b).intern();
        this.isRunning = false;
        this.lastMessage = "";
        this.hasPendingUpload = false;
    }
    
    /**
     * The byte argument is ignored; it only gives a second constructor signature that forwards to
     * the private one.
     */
    MobilityState(final MobilityService service, final byte b) {
        this(service);
    }
    
    /**
     * These helpers reset one counter and always return 0, so callers can use them inside an
     * expression.
     */
    static int access$9100(final MobilityState state) {
        state.retryCount = 0;
        return 0;
    }
    
    static int access$9800(final MobilityState state) {
        state.statusCode = 0;
        return 0;
    }
    
    /**
     * Has no side effect and always returns 0.
     */
    static int access$12000() {
        return 0;
    }
    
    static int access$15600(final MobilityState state) {
        state.attemptCount = 0;
        return 0;
    }
    
    static int access$17500(final MobilityState state) {
        state.accuracyLevel = 0;
        return 0;
    }
    
    // Decodes an obfuscated string from the encoded table.
    private static String decodeString(final int n, final byte b, final int n2) {
        int pos = -1;
        final byte[] data = MobilityState.encodedBytes;
        // The start index 4 - 4*b and length 17 - 3*n must both stay inside encodedBytes for the
        // call to succeed.
        int index = 3 - b * 4;
        final int length = 17 - n * 3;
        int value = n2 * 4 + 97;
        final byte[] array = new byte[length];
        final int last = length - 1;
        while (true) {
            ++pos;
            ++index;
            array[pos] = (byte)value;
            if (pos == last) {
                return new String(array, 0);
            }
            // Each next byte is the previous value minus the table delta minus 10.
            value = value - data[index] - 10;
            // Empty branch: decodeCounter is read but never changed, so this has no effect.
            if ((MobilityState.decodeCounter + 59) % 2 != 0) {}
        }
    }
}
