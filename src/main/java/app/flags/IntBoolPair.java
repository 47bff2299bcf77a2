/*
 * Immutable count and flag, where the constructor takes the count first.
 */
package app.flags;

public final class IntBoolPair {
    public final boolean enabled;
    public final int count;

    public IntBoolPair(final int count, final boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }
}
