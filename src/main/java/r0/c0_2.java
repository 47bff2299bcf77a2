package r0;

/** camera2's request options under their R8 name. */
public final class c0_2 {
    private c0_2() {
    }

    /** Takes a set of request options. */
    public interface a_2 {
        void a(b1_2 options);
    }
}
