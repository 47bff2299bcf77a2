// Stands in for media3-cast's SessionAvailabilityListener (androidx.media3:media3-cast is not
// served): told when a Cast session starts (a device to play on) and when it ends.
package androidx.media3.cast;

public interface SessionAvailabilityListener {
    void onCastSessionAvailable();

    void onCastSessionUnavailable();
}
