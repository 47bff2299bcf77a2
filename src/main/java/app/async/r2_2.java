package app.async;

/** media3's media session under its R8 name. */
public class r2_2 {
    /** What a session's events come from. */
    public interface g_2 {
    }

    /** A controller connected to the session, with the media items results handed to it. */
    public static class e_2 {
        public final java.util.List<p_2> results = new java.util.ArrayList<>();
    }

    /** The session's state ({@code a}): its pending controller ({@code v}). */
    public final State a = new State();

    public static final class State {
        public Object v;
    }
}
