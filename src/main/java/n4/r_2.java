package n4;

import androidx.media3.common.Format;

/** A media source's format listener under its R8 name: {@code a_2.b} hears a downstream format ({@code d}). */
public final class r_2 {
    private r_2() {}

    public interface Listener {
        void d(Format format);
    }

    public static final class a_2 {
        public final Listener b;

        public a_2(Listener listener) {
            this.b = listener;
        }
    }
}
