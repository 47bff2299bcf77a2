package app.dispatch5;

/** media3's Player under its R8 name, as this package names it. */
public final class j0_2 {
    private j0_2() {
    }

    /** The player's listener (g3.j0_2.c_2). */
    public interface c_2 extends g3.j0_2.c_2 {
    }
}
