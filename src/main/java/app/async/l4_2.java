package app.async;

/** media3's session stub under its R8 name. */
public final class l4_2 {
    private l4_2() {
    }

    /** A controller's request run on the session. */
    public interface e_2 {
        jc.n_2<?> k(y5.w2_2 session, y5.r2_2.e_2 controller, int sequence);
    }

    /** Runs the request for the controller on the session; the future gives its result. */
    public static jc.n_2<?> R1(y5.j2_2 session, y5.r2_2.e_2 controller, int sequence, e_2 task, b4_2 request) {
        return task.k(session, controller, sequence);
    }

    /** Hands a controller's media items to the session's player. */
    public interface c_2 {
        void a(t4_2 player, y5.r2_2.e_2 controller, java.util.List<androidx.media3.common.MediaItem> items);
    }

    /** Reads a value from the session's player. */
    public interface d_2 {
        Object j(t4_2 player, r2_2.g_2 eventProvider);
    }
}
