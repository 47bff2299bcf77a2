package m9;

import java.util.concurrent.atomic.AtomicBoolean;

/** The analytics SDK's codeless event manager under its R8 name: {@code a} starts it once. */
public final class c_2 {
    public static final AtomicBoolean a = new AtomicBoolean(false);

    private c_2() {
    }

    public static void a() {
    }
}
