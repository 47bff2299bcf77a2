package fenronor.pd.internal;

import fenronor.pd.service.util.Point;

import android.location.Location;

/** Distances on the earth's surface. */
public final class DistanceUtils {
    private DistanceUtils() {
    }

    /** The distance in metres from a fix to a point. */
    public static double distance(Location location, Point point) {
        float[] result = new float[1];
        Location.distanceBetween(location.getLatitude(), location.getLongitude(), point.latitude, point.longitude, result);
        return result[0];
    }
}
