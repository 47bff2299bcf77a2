package androidx.room;

/**
 * Room's multi-instance invalidation client under its R8 name: {@code a} the database name,
 * {@code b} its invalidation tracker, {@code f} the observer it adds there, {@code h} the callback
 * it registers with the bound service {@code g}, which answers the client id {@code e}.
 */
public class e_2 {
    public final String a;
    public final InvalidationTracker b;
    public final InvalidationTracker.Observer f;
    public final IMultiInstanceInvalidationCallback h;
    public int e;
    public IMultiInstanceInvalidationService g;

    public e_2(String a, InvalidationTracker b, InvalidationTracker.Observer f, IMultiInstanceInvalidationCallback h) {
        this.a = a;
        this.b = b;
        this.f = f;
        this.h = h;
    }

    /** The client's own observer, which other instances' changes reach. */
    public abstract static class a extends InvalidationTracker.Observer {
        protected a(String[] tables) {
            super(tables);
        }
    }
}
