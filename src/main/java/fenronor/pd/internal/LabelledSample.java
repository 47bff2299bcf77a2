package fenronor.pd.internal;

import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager;
import fenronor.pd.service.accelerometerlabeling.AccelerometerLabellingManager$Label;

import android.location.Location;

/**
 * One labelled accelerometer sample with the barometer and GPS readings of its moment, written
 * out as the 18 fields AccelerometerLabellingManager.parseLabels reads back.
 */
public final class LabelledSample {
    public final float x;
    public final float y;
    public final float z;
    public final long timestamp;
    public final AccelerometerLabellingManager$Label label;
    public float pressure;
    public float altitude;
    public long barometerTime;
    public Location location;
    public long locationTime;
    public String activationMode;

    public LabelledSample(float x, float y, float z, long timestamp, AccelerometerLabellingManager$Label label) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.timestamp = timestamp;
        this.label = label;
    }

    public String serialize() {
        // the field separator parseLabels splits on
        String separator = AccelerometerLabellingManager.decodeString((short) 46, AccelerometerLabellingManager.lookupBytes[136], (short) 343);
        Location fix = location != null ? location : new Location("");
        Object[] fields = {label.name(), activationMode, x, y, z, timestamp, timestamp, pressure, altitude, barometerTime,
                (float) fix.getLatitude(), (float) fix.getLongitude(), fix.getAccuracy(), fix.getTime(),
                (float) fix.getAltitude(), fix.getSpeed(), fix.getBearing(), locationTime};
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < fields.length; i++) {
            if (i > 0) {
                line.append(separator);
            }
            line.append(fields[i]);
        }
        return line.toString();
    }
}
