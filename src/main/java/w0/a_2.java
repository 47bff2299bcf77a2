package w0;

import java.util.concurrent.Executor;

/** CameraX's executors under their R8 name: {@code d()} the direct executor (runs on the caller's thread). */
public final class a_2 {
    private a_2() {
    }

    /** The direct executor, under its other R8 name. */
    public static Executor a() {
        return d();
    }

    public static Executor d() {
        return Runnable::run;
    }
}
