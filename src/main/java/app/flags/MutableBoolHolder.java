/*
 * Mutable boolean holder, whose no-argument constructor leaves the value false.
 */
package app.flags;

public final class MutableBoolHolder {
    public boolean value;

    public MutableBoolHolder() {
    }

    public MutableBoolHolder(final boolean value) {
        this.value = value;
    }
}
