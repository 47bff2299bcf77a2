package fenronor.pd.internal;

import fenronor.pd.service.sensors.SensorType;

import java.util.EnumMap;
import java.util.Map;

/** The latest reading of each labelling sensor, by type. */
public final class SensorStore {
    public final Map<SensorType, Object> readings = new EnumMap<>(SensorType.class);

    SensorStore() {
        readings.put(SensorType.Accelerometer, new AccelerometerReading());
        readings.put(SensorType.Barometer, new BarometerReading());
        readings.put(SensorType.Location, new LocationReading());
    }
}
