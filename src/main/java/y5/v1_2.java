package y5;

/** media3's controller implementation's posted updates under their R8 name. */
public final class v1_2 {
    private v1_2() {
    }

    /** An update run on the controller. */
    public interface a_2 {
        void t(p1_2 controller);
    }
}
