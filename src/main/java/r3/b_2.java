package r3;

/** ExoPlayer's analytics listener under its R8 name; each callback does nothing unless overridden. */
public interface b_2 {
    /** DRM keys removed. */
    default void E0() {
    }

    /** DRM keys restored. */
    default void K0() {
    }

    /** An audio track was initialised with the given configuration. */
    default void f1(a_2 eventTime, s3.l_2.a_2 config) {
    }

    /** When an event happened. */
    final class a_2 {
        public final long a;

        public a_2(long realtimeMs) {
            this.a = realtimeMs;
        }
    }
}
