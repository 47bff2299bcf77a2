package fenronor.pd.internal;

import fenronor.pd.service.util.Point;

import android.location.Location;

/** What the parking service knows of the user's movement, read-only. */
public interface MobilityInfo {
    float getBicycleProbability();

    Point getCurrentPoint();

    float getDrivingProbability();

    Location getLastLocation();

    Point getLastPoint();

    float getRunningProbability();

    float getWalkingProbability();

    boolean isDebugEnabled();

    boolean isInVehicle();

    boolean isLoggingEnabled();

    boolean isMoving();

    boolean isOnFoot();

    boolean isPoiNearby();

    boolean isSleepDetected();

    boolean isTracking();
}
