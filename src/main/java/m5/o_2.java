package m5;

/** media3's subtitle parser under its R8 name. */
public interface o_2 {
    /** Makes subtitle parsers; {@link #a} is the default factory. */
    interface a_2 {
        a_2 a = new a_2() {
        };
    }
}
