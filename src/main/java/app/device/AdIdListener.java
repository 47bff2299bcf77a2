package app.device;

/** Told when the device's advertising id becomes known or changes. */
public interface AdIdListener {
    void onAdIdChanged(String newAdId);
}
