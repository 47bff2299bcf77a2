package fenronor.pd.internal;

import fenronor.pd.service.sensors.SensorType;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

/**
 * The sensors the accelerometer labelling turns on: accelerometer, barometer and GPS. Each
 * reading is kept in the sensor store (with its time) before it reaches the listener given.
 */
public final class BarometerCallback {
    public final SensorStore sensorStore = new SensorStore();
    private final Context context;
    private final SensorManager sensorManager;
    private SensorEventListener accelerometerListener;
    private SensorEventListener barometerListener;
    private LocationListener locationListener;

    public BarometerCallback(Context context) {
        this.context = context;
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** False when the phone has no accelerometer. */
    public boolean activateAccelerometer(final SensorEventListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor == null) {
            return false;
        }
        accelerometerListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                ((AccelerometerReading) sensorStore.readings.get(SensorType.Accelerometer)).lastUpdate = System.currentTimeMillis();
                listener.onSensorChanged(event);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                listener.onAccuracyChanged(sensor, accuracy);
            }
        };
        return sensorManager.registerListener(accelerometerListener, sensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /** The barometer; false when the phone has none. */
    public boolean activate(final SensorEventListener listener) {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
        if (sensor == null) {
            return false;
        }
        barometerListener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                BarometerReading reading = (BarometerReading) sensorStore.readings.get(SensorType.Barometer);
                reading.pressure = event.values[0];
                reading.altitude = SensorManager.getAltitude(SensorManager.PRESSURE_STANDARD_ATMOSPHERE, event.values[0]);
                reading.lastUpdate = System.currentTimeMillis();
                listener.onSensorChanged(event);
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                listener.onAccuracyChanged(sensor, accuracy);
            }
        };
        return sensorManager.registerListener(barometerListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /** GPS fixes; false without the location permission or a GPS provider. */
    public boolean activate(final LocationListener listener) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || !locationManager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) {
            return false;
        }
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                LocationReading reading = (LocationReading) sensorStore.readings.get(SensorType.Location);
                reading.location = location;
                reading.lastUpdate = System.currentTimeMillis();
                listener.onLocationChanged(location);
            }
        };
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0.0f, locationListener, Looper.getMainLooper());
        return true;
    }

    /** Turns off what the activations turned on. */
    public void deactivate() {
        if (accelerometerListener != null) {
            sensorManager.unregisterListener(accelerometerListener);
            accelerometerListener = null;
        }
        if (barometerListener != null) {
            sensorManager.unregisterListener(barometerListener);
            barometerListener = null;
        }
        if (locationListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(locationListener);
            locationListener = null;
        }
    }
}
