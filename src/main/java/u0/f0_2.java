package u0;

import java.util.ArrayList;
import java.util.List;

/** CameraX's capture config under its R8 name: a request's template, options and callbacks. */
public class f0_2 {
    public final int template;
    public final boolean useRepeatingSurface;
    public final List<Object> configs;
    public final List<Object> callbacks;

    f0_2(a_2 builder) {
        this.template = builder.c;
        this.useRepeatingSurface = builder.f;
        this.configs = new ArrayList<>(builder.configs);
        this.callbacks = new ArrayList<>(builder.callbacks);
    }

    /** Its builder: {@code c} the template, {@code f} whether the repeating surface is used. */
    public static final class a_2 {
        public int c;
        public boolean f;
        final List<Object> configs = new ArrayList<>();
        final List<Object> callbacks = new ArrayList<>();

        /** Adds options. */
        public void c(Object config) {
            configs.add(config);
        }

        /** Adds a capture callback. */
        public void b(Object callback) {
            callbacks.add(callback);
        }

        public f0_2 d() {
            return new f0_2(this);
        }
    }
}
