package androidx.collection;

/**
 * The SDK's global switch for its logcat output, under the name its log adapter reads; off until
 * set.
 */
public final class DebugFlags {
    public static volatile boolean loggingEnabled;

    private DebugFlags() {
    }
}
