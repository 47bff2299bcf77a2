package fenronor.pd.service;

/**
 * How a queued report is sent (GetRequest / PostRequest), under the binary name its callers use.
 */
public enum ParkingReporterTask$SendMethod {
    Get,
    Post
}
