package w0;

import java.util.concurrent.Executor;

/** CameraX's executors under their R8 name: {@code d()} the direct executor (runs on the caller's thread). */
public final class a_2 {
    private a_2() {
    }

    public static Executor d() {
        return Runnable::run;
    }
}
