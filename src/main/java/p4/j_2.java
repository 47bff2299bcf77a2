package p4;

import java.lang.reflect.Constructor;

/** media3's default extractors factory under its R8 name. */
public final class j_2 {
    /** The factory's lock for loading extension extractors. */
    public static final Object g = new Object();

    private j_2() {
    }

    public static final class a_2 {
        private a_2() {
        }

        /** Supplies the constructor of an extension extractor loaded by name. */
        public interface a_3 {
            Constructor<? extends n_2> b() throws ClassNotFoundException, NoSuchMethodException;
        }
    }
}
