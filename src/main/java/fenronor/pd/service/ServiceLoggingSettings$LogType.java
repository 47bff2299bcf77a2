package fenronor.pd.service;

/**
 * The kinds of log the service keeps (ServiceLoggingSettings names one per setting), under the
 * binary name its callers use.
 */
public enum ServiceLoggingSettings$LogType {
    GENERAL,
    ACCELEROMETER,
    FENRONOR_ACTIVITY_CLASSIFICATION,
    GOOGLE_ACTIVITY_RECOGNITION,
    SERVER_MESSAGES
}
