/*
 * Immutable holder for one boolean fixed at construction.
 */
package app.flags;

public final class BoolHolder {
    public final boolean value;

    public BoolHolder(final boolean value) {
        this.value = value;
    }
}
