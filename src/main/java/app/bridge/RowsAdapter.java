package app.bridge;

/**
 * The helpers for enums kept as plain ints, as PurchaseRecord's purchase state and SortableItem's
 * order use them: a value is its ordinal plus one, and 0 stands for none.
 */
public final class RowsAdapter {

    private RowsAdapter() {
    }

    /** The ordinal of a value (its position among the enum's values). */
    public static int ordinal(int value) {
        return value - 1;
    }

    /** The values of an enum of {@code count} constants, in ordinal order. */
    public static int[] values(int count) {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** Compares two values by their ordinals. */
    public static int compare(int first, int second) {
        return Integer.compare(ordinal(first), ordinal(second));
    }
}
