package g3;

/** media3's Player under its R8 name. */
public final class j0_2 {
    private j0_2() {
    }

    /** The player's listener: each change the player reports, by its R8 name; none is required. */
    public interface c_2 {
        default void f0(Object value) {
        }

        default void x1(Object value) {
        }

        default void M(Object value) {
        }

        default void V(Object value) {
        }

        default void I1(Object value) {
        }

        default void U1(Object value) {
        }

        default void Y0(Object value) {
        }

        default void g1(Object value) {
        }

        default void v0() {
        }
    }
}
