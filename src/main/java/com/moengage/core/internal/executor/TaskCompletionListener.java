package com.moengage.core.internal.executor;

/**
 * Interface to be implemented to listen to task events.
 *
 */
public interface TaskCompletionListener {
    /**
     * Called only when the task tag is non-empty, after the tag has been released for requeueing.
     */
    void onTaskCompleted(String taskTag, TaskResult result);
}
