package fenronor.pd.internal;

import android.location.Location;

/** The last GPS fix the labelling sensors had, and when it came. */
public final class LocationReading {
    public Location location;
    public long lastUpdate;
}
