package fenronor.pd.internal;

/** When the accelerometer last delivered a sample. */
public final class AccelerometerReading {
    public long lastUpdate;
}
