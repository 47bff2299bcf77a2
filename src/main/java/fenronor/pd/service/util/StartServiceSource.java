package fenronor.pd.service.util;

/** What asked the parking service to start. */
public enum StartServiceSource {
    Boot,
    User,
    AlarmReceiver
}
