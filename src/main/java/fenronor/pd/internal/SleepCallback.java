package fenronor.pd.internal;

/** Told when the service's sleep mode turns on and off. */
public interface SleepCallback {
    void onActivated();

    void onDeactivated();
}
