package i.a.a;

/**
 * Stand-in for a library class known only by its R8 name: the older details screen calls
 * {@code k.g()} as each of its requests starts. No served library could be matched to it, so the
 * hook does nothing.
 */
public final class k {

    private k() {
    }

    public static void g() {
    }
}
