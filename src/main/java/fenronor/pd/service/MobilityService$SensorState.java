package fenronor.pd.service;

import android.location.Location;

/** What the location, GPS and Wi-Fi listeners last saw (MobilityService.sensorState). */
final class MobilityService$SensorState {
    boolean wasStarted;
    long startTime;
    String lastMessage = "";
    boolean hasPendingUpload;
    /** -1000 marks that no coordinate has been stored yet. */
    double lastLatitude = -1000.0;
    double lastLongitude = -1000.0;
    double altitude;
    float speed;
    float bearing;
    float accuracy;
    Location currentLocation;
    long locationTime;
    Location pendingLocation;
    int gpsStatusUpdates;
    boolean hasFix;
    String satelliteCounts = "";
}
