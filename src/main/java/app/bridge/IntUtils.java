package app.bridge;

/** Equality and hash of an int value, as a boxed Integer gives them. */
public final class IntUtils {
    private IntUtils() {
    }

    public static boolean equal(int a, int b) {
        return a == b;
    }

    public static int hash(int value) {
        return Integer.hashCode(value);
    }
}
