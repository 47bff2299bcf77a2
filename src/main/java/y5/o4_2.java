package y5;

/** media3's session utilities under their R8 name. */
public final class o4_2 {
    private o4_2() {
    }

    /** The player's state as the event provider reports it. */
    public static Object f(t4_2 player, r2_2.g_2 eventProvider) {
        return player;
    }
}
