package y5;

/** media3's session stub under its R8 name. */
public final class l4_2 {
    private l4_2() {
    }

    /** Reads a value from the session's player. */
    public interface d_2 {
        Object j(t4_2 player, r2_2.g_2 eventProvider);
    }
}
