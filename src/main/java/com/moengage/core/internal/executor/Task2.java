package com.moengage.core.internal.executor;

/**
 * Interface for all the tasks. Implement this for classes that needs to be added to task queue.
 *
 */
public interface Task2 {
    /**
     * Execute the task and return the result
     *
     * @return TaskResult object to determine the status of the task after execution.
     */
    TaskResult execute();

    /**
     * Check whether this task can be queued or not.
     * Return -> true if this task should not be queued if another same task already exist in the queue
     * Return -> false, If this task can be queued
     */
    boolean isUnique();

    /**
     * Tag of the task. This will be used in case the task is unique.
     * For the tasks that are unique, implementation MUST return same tag String every time.
     *
     * @return unique tag String that should uniquely identify this task from others
     */
    String getTaskTag();
}
