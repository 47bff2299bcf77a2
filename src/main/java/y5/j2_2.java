package y5;

/** media3's library session implementation under its R8 name. */
public class j2_2 extends w2_2 {
    /** The controllers a library session has subscriptions for, and its pending subscription answers. */
    public final java.util.Set<r2_2.e_2> subscribed = new java.util.HashSet<>();
    public final Pending E = new Pending();
    /** The library session its callback is told of. */
    public final j2_2 D = this;

    /** Marks a controller as subscribed. */
    public r2_2.e_2 v(r2_2.e_2 controller) {
        subscribed.add(controller);
        return controller;
    }

    /** A subscription answer still to come. */
    public static final class Pending {
        public jc.n_2<?> h() {
            return jc.i_2.h(new app.async.z4_2(0));
        }

        /** The callback's answer for an item id: no item is known, so it answers none. */
        public jc.k_2 j(j2_2 session, r2_2.e_2 controller, String mediaId) {
            jc.k_2 answer = new jc.k_2();
            answer.set(null);
            return answer;
        }
    }
}
