package u0;

/** A material component's state under its R8 name. */
public final class a2_2 {
    private a2_2() {
    }

    /** An item's flags: {@code d} shown, {@code c} enabled. */
    public static final class a_2 {
        public boolean c;
        public boolean d;
    }
}
