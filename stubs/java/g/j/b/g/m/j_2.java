// Stands in for the MoEngage core's task manager under its R8 name (MoEngage Android SDK, core
// module, not served): the shared instance ({@code a_4}) the cards hook creates; {@code d} queues a
// task on the core's task queue (TaskManager2).
package g.j.b.g.m;

import com.moengage.core.internal.executor.Task2;
import com.moengage.core.internal.executor.TaskManager2;

public final class j_2 {
    public static j_2 a_4;

    /** Queues the task; false if it is null or a unique task of its tag is already queued. */
    public boolean d(Task2 task) {
        return TaskManager2.getInstance().addTaskToQueue2(task);
    }
}
