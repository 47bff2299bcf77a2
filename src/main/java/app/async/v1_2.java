package app.async;

/** media3's controller task list under its R8 name. */
public final class v1_2 {
    private v1_2() {
    }

    /** A step run on a session controller. */
    public interface a_2 {
        void t(p1_2 controller);
    }
}
