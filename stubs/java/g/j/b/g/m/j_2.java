// Stands in for the MoEngage core's task manager under its R8 name (MoEngage Android SDK, core
// module, not served): one shared instance ({@code a_4}) that runs queued tasks one after another on
// a background thread.
package g.j.b.g.m;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class j_2 {
    public static j_2 a_4;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** Queues the task; true once it is queued. */
    public boolean d(Runnable task) {
        executor.execute(task);
        return true;
    }
}
