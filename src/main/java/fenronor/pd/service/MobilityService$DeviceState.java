package fenronor.pd.service;

/** The phone's state (MobilityService.deviceState). */
final class MobilityService$DeviceState {
    /** 1 driving, 2 on foot, 0 still or unknown. */
    int mode;
    boolean wifiConnected;
    boolean charging;
    boolean headsetConnected;
}
