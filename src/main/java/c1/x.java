package c1;

/** A camera graph edge under its R8 name. */
public class x {
    /** A settable future: {@code p} its completer. */
    public static class a_2 {
        public k1.b_2.a_2<Object> p;
    }
}
