package y5;

/** media3's library session implementation under its R8 name. */
public class j2_2 extends w2_2 {
    /** The controllers a library session has subscriptions for, and its pending subscription answers. */
    public final java.util.Set<r2_2.e_2> subscribed = new java.util.HashSet<>();
    public final Pending E = new Pending();

    /** Marks a controller as subscribed. */
    public void v(r2_2.e_2 controller) {
        subscribed.add(controller);
    }

    /** A subscription answer still to come. */
    public static final class Pending {
        public jc.n_2<?> h() {
            return jc.i_2.h(new app.async.z4_2(0));
        }
    }
}
