package aq;

import com.google.common.base.Preconditions;

/**
 * Guava's Preconditions under the R8 name ImmutableIntArray calls: i checks an element index
 * against a size.
 */
public final class z0_2 {
    private z0_2() {
    }

    public static int i(int index, int size) {
        return Preconditions.checkElementIndex(index, size);
    }
}
