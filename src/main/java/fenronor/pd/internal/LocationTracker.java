package fenronor.pd.internal;

import fenronor.pd.service.util.Point;

import android.content.SharedPreferences;
import android.location.Location;

/** The service's tracking: whether it runs, the last fix and the settings it runs with. */
public final class LocationTracker {
    /** Faster than this (m/s) counts as moving. */
    static final float MOVING_SPEED = 0.5f;

    public final SharedPreferences preferences;
    private Location last;
    private boolean tracking;

    public LocationTracker(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setTracking(boolean tracking) {
        this.tracking = tracking;
    }

    public void update(Location location) {
        if (location != null) {
            last = location;
        }
    }

    public boolean isTracking() {
        return tracking;
    }

    public boolean isMoving() {
        return last != null && last.hasSpeed() && last.getSpeed() > MOVING_SPEED;
    }

    /** The last fix as a point; null before the first. */
    public Point getPoint() {
        return last == null ? null : new Point(last.getLatitude(), last.getLongitude());
    }
}
