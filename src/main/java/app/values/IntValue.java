/*
 * Holds a Value whose kind() is the wrapped int itself. equals compares kinds, so any Value of any
 * class reporting the same kind is equal to it.
 */
package app.values;

import java.io.Serializable;

import app.bridge.IntUtils;
import app.ui.listeners.AppHelpers;

public final class IntValue implements Value, Serializable {
    public final int value;

    public IntValue(int i) {
        this.value = i;
    }

    @Override
    public final int kind() {
        // Returns the stored int, whereas EmptyList and EmptyMap report the fixed kinds 1 and 2.
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof Value) {
            return IntUtils.equal(this.value, ((Value) obj).kind());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes only the int, which keeps instances that are equal under equals above hashing
        // alike.
        return IntUtils.hash(this.value);
    }

    @Override
    public final String toString() {
        return AppHelpers.jsonTypeName(this.value).toLowerCase();
    }
}
