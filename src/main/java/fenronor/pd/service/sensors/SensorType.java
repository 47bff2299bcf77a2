package fenronor.pd.service.sensors;

/** The sensors the accelerometer labelling reads. */
public enum SensorType {
    Accelerometer,
    Barometer,
    Location
}
