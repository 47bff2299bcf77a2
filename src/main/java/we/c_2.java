package we;

/** Guava's Preconditions under its R8 name: {@code i} checks a state. */
public final class c_2 {
    private c_2() {
    }

    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }
}
