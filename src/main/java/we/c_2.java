package we;

/** Guava's Preconditions under its R8 name: {@code i} checks a state, {@code h} that a value is there. */
public final class c_2 {
    private c_2() {
    }

    public static void i(boolean expression) {
        if (!expression) {
            throw new IllegalStateException();
        }
    }

    public static <T> T h(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
