package c1;

/** A camera graph edge under its R8 name. */
public class x {
    /** Whether the edge is closed; {@code d()} closes it. */
    public boolean n;

    public void d() {
        n = true;
    }

    /** Lets go of what the edge holds before it is marked closed. */
    public void c() {
    }

    /** A settable future: {@code p} its completer. */
    public static class a_2 {
        public k1.b_2.a_2<Object> p;
    }
}
