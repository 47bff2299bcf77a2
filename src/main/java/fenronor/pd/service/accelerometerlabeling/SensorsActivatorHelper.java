package fenronor.pd.service.accelerometerlabeling;

import fenronor.pd.internal.BarometerCallback;
import fenronor.pd.service.sensors.SensorType;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationListener;

import java.util.EnumMap;
import java.util.Map;

/**
 * Turns on the sensors active labelling needs (accelerometer, barometer, GPS) and keeps whether
 * each delivers data; a sensor counts as activated once its first reading comes.
 */
public final class SensorsActivatorHelper {
    /** The helper's hidden string table is in no file: empty, and decode answers "" (README, hidden strings). */
    public static final byte[] encodedBytes = new byte[16];
    public static int callCounter;
    public static int callCounterNext = 1;

    public final BarometerCallback sensors;
    public final Map<SensorType, SensorsActivatorHelper$SensorActivationStatus> statuses = new EnumMap<>(SensorType.class);
    public boolean activated;
    public long lastActivation;

    public final SensorEventListener accelerometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            statuses.put(SensorType.Accelerometer, SensorsActivatorHelper$SensorActivationStatus.Activated);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public final SensorEventListener barometerListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            statuses.put(SensorType.Barometer, SensorsActivatorHelper$SensorActivationStatus.Activated);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public final LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            statuses.put(SensorType.Location, SensorsActivatorHelper$SensorActivationStatus.Activated);
        }
    };

    public SensorsActivatorHelper(BarometerCallback sensors) {
        this.sensors = sensors;
        reset();
    }

    public static String decode(int first, int second, int third) {
        return "";
    }

    /** Ready once the accelerometer delivers: the barometer and GPS are extras a sample may lack. */
    public boolean isReady() {
        return activated && statuses.get(SensorType.Accelerometer) == SensorsActivatorHelper$SensorActivationStatus.Activated;
    }

    public void deactivateSensors() {
        sensors.deactivate();
        activated = false;
    }

    public void reset() {
        deactivateSensors();
        for (SensorType type : SensorType.values()) {
            statuses.put(type, SensorsActivatorHelper$SensorActivationStatus.NotActivated);
        }
    }
}
