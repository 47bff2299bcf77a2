package m9;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/** The analytics SDK's view index checker under its R8 name: {@code b} its scheduler, {@code d} its check. */
public final class a_2 {
    public static final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable d = () -> {
    };

    private a_2() {
    }
}
