package androidx.window.layout;

/** Jetpack WindowManager's layout tracker under its R8 name. */
public class u_2 {
    /** One registered listener: {@code c} is given each new layout. */
    public static class b_2 {
        public final androidx.core.util.Consumer<a0_2> c;

        public b_2(androidx.core.util.Consumer<a0_2> consumer) {
            this.c = consumer;
        }
    }
}
