// Stands in for the MoEngage core's task queue (core module, not served): a task that is a Runnable
// runs on the queue's one background thread; others carry no work to run.
package com.moengage.core.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskManager {
    private static final TaskManager instance = new TaskManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskManager getInstance() {
        return instance;
    }

    public void execute(Task task) {
        if (task instanceof Runnable) {
            executor.execute((Runnable) task);
        }
    }
}
