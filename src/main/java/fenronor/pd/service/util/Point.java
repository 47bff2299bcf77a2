package fenronor.pd.service.util;

/** A place by latitude and longitude, in degrees. */
public class Point {
    public final double latitude;
    public final double longitude;

    public Point(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
