package u0;

/** CameraX's deferrable surface under its R8 name: {@code a} its lock, {@code d} its termination completer. */
public class j0_2 {
    public final Object a = new Object();
    public k1.b_2.a_2<Object> d;

    /** Terminates the surface (DeferredAction kind 0 posts it): the completer stored under the lock, if any, completes. */
    public void a() {
        k1.b_2.a_2<Object> completer;
        synchronized (a) {
            completer = d;
            d = null;
        }
        if (completer != null) completer.b(null);
    }
    /** The completer of its close. */
    public k1.b_2.a_2<Object> f;
}
