package e2;

/** androidx's Preconditions under its R8 name: {@code g} fails with the message when the state does not hold. */
public final class f_2 {
    private f_2() {
    }

    public static void g(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
