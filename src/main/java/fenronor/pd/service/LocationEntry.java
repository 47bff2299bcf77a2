package fenronor.pd.service;

/** One fix the reporter sends in a batch. */
public final class LocationEntry {
    public long time;
    public double latitude;
    public double longitude;
    public float accuracy;
}
