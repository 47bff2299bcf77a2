package app.async;

/** media3's media session under its R8 name. */
public class r2_2 {
    /** What a session's events come from. */
    public interface g_2 {
    }
}
