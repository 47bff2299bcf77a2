package app.async;

/**
 * media3's legacy media session stub under its R8 name: {@code g} the session it serves
 * (its player wrapper is {@code g.s}).
 */
public class i3_2 {
    public y5.w2_2 g;

    /** A legacy controller's request run on the session for the controller. */
    public interface g_2 {
        void D(y5.r2_2.e_2 controller);
    }
}
