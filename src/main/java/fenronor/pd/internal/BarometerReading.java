package fenronor.pd.internal;

/** The barometer's last pressure (hPa), the altitude it gives (m), and when it came. */
public final class BarometerReading {
    public float pressure;
    public float altitude;
    public long lastUpdate;
}
