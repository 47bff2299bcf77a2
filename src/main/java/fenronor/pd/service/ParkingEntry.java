package fenronor.pd.service;

/** One parking event the reporter sends in a batch: its kind, value, status, place and time. */
public final class ParkingEntry {
    public int type;
    public int value;
    public int status;
    public double latitude;
    public double longitude;
    public String timestamp;
}
