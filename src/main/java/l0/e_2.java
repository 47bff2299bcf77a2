package l0;

/** A library helper under its R8 name: {@code a(value)} closes the value when it can be closed. */
public final class e_2 {
    private e_2() {
    }

    public static void a(Object value) {
        if (value instanceof AutoCloseable) {
            try {
                ((AutoCloseable) value).close();
            } catch (Exception ignored) {
            }
        }
    }
}
