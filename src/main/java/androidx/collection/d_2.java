package androidx.collection;

/** A process-wide flag under its R8 name: {@code e} once the SDK is initialised. */
public final class d_2 {
    private d_2() {
    }

    public static volatile boolean e;
}
