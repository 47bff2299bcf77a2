package app.async;

/** media3's session utilities under their R8 name. */
public final class o4_2 {
    private o4_2() {
    }

    /** Whether a new position may replace the current one (both of the same item). */
    public static boolean a(y4_2 position, y4_2 current) {
        return position.a == current.a;
    }

    /** The player's state as the event provider reports it. */
    public static Object f(t4_2 player, r2_2.g_2 eventProvider) {
        return player;
    }
}
