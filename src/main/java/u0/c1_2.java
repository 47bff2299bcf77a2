package u0;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * CameraX's LiveDataObservable under its R8 name: {@code a_2} an observer (active flag {@code a},
 * the target it hands values to {@code b}); {@code b_2} a result (value {@code a} or error {@code b}).
 */
public final class c1_2 {
    private c1_2() {}

    public static final class a_2 {
        public final AtomicBoolean a = new AtomicBoolean(true);
        public final Object b;

        public a_2(Object target) {
            this.b = target;
        }
    }

    public static final class b_2 {
        public final Object a;
        public final Throwable b;

        public b_2(Object value, Throwable error) {
            this.a = value;
            this.b = error;
        }
    }
}
