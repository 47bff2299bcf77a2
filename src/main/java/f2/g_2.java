package f2;

/** media3's listener set under its R8 name. */
public final class g_2 {
    private g_2() {
    }

    /** An event handed to one listener. */
    public interface a_2 {
        void accept(Object listener);
    }
}
