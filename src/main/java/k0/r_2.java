package k0;

/** A library state holder under its R8 name: its posted step {@code i(m.h)} applies the value its source holds. */
public class r_2 {
    public Source m;
    public Object applied;

    public void i(Object value) {
        applied = value;
    }

    /** Where the value comes from: {@code h} the value. */
    public static class Source {
        public Object h;
    }
}
