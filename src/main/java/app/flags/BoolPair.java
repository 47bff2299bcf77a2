/*
 * Immutable pair of two booleans, stored in constructor order.
 */
package app.flags;

public final class BoolPair {
    public final boolean first;
    public final boolean second;

    public BoolPair(final boolean first, final boolean second) {
        this.first = first;
        this.second = second;
    }
}
