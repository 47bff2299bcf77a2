/*
 * Read-only view of the ints in array from start (inclusive) to end (exclusive), with value-based
 * equals and hashCode and a compact serialized form. The only constructor covers the whole array,
 * so start is 0 here. writeReplace serializes a trimmed copy when the view is narrower than its
 * backing array. readResolve maps an empty result to the shared EMPTY instance.
 */
package app.primitives;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.Arrays;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] array;
    /**
     * Can be transient because the serialized form always starts at index 0: writeReplace copies
     * any view with start > 0. Deserialization restores the default 0, which is correct.
     */
    public final transient int start;
    public final int end;

    public ImmutableIntArray(int[] array) {
        this.array = array;
        this.start = 0;
        this.end = array.length;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
        int length = this.end - this.start;
        if (length != immutableIntArray.end - immutableIntArray.start) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            Preconditions.checkElementIndex(index, this.end - this.start);
            int value = this.array[this.start + index];
            Preconditions.checkElementIndex(index, immutableIntArray.end - immutableIntArray.start);
            if (value != immutableIntArray.array[immutableIntArray.start + index]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int i = this.start; i < this.end; i++) {
            // Same scheme as Arrays.hashCode over the view; for [1, 2] the hash goes 1, then 31 +
            // 1 = 32, then 32 * 31 + 2 = 994.
            hash = (hash * 31) + this.array[i];
        }
        return hash;
    }

    public Object readResolve() {
        return this.end == this.start ? EMPTY : this;
    }

    @Override
    public final String toString() {
        if (this.end == this.start) {
            return "[]";
        }
        // Capacity allows about five characters per element; for [7, 8, 9] the loop builds "[7, 8,
        // 9]".
        StringBuilder builder = new StringBuilder((this.end - this.start) * 5);
        builder.append('[');
        int[] values = this.array;
        int i = this.start;
        builder.append(values[i]);
        int end = this.end;
        while (true) {
            i++;
            if (i < end) {
                builder.append(", ");
                builder.append(values[i]);
            } else {
                builder.append(']');
                return builder.toString();
            }
        }
    }

    public Object writeReplace() {
        return (this.start > 0 || this.end < this.array.length) ? new ImmutableIntArray(Arrays.copyOfRange(this.array, this.start, this.end)) : this;
    }
}
