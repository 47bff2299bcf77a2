// Stands in for the MoEngage core's initialisation state, which R8 moved under androidx.collection
// (MoEngage Android SDK, core module, not served): {@code e} is true once the SDK is initialised.
// Nothing in the app initialises MoEngage, so it stays false.
package androidx.collection;

public final class d_2 {
    public static volatile boolean e;

    private d_2() {
    }
}
