package g3;

/** media3's Player under its R8 name. */
public final class j0_2 {
    private j0_2() {
    }

    /** The player's listener: each change the player reports, by its R8 name; none is required. */
    public interface c_2 {
        default void f0(Object value) {
        }

        /** The playback parameters changed. */
        default void N1(Object playbackParameters) {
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

        /** Several events at once. */
        default void q0(b_2 events) {
        }

        /** Play-when-ready changed, with its reason. */
        default void e1(Object playWhenReady, Object reason) {
        }

        default void g1(Object value) {
        }

        default void v0() {
        }
    }

    /** The events a player reports together: a set of event flags. */
    public static final class b_2 {
        public final o_2 a;

        public b_2(o_2 flags) {
            this.a = flags;
        }
    }
}
