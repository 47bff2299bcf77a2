package com.moengage.core.internal.executor;

import com.moengage.core.manager.logger.Logger2;

import java.util.HashSet;
import java.util.Set;

/**
 * Tracks the tags of unique tasks so a second copy is rejected while the first is queued or
 * running.
 */
public class TaskManager2 {
    private static volatile TaskManager2 instance = null;

    // list of task tags that are already in the queue
    private Set<String> queuedTags = new HashSet<>();

    private TaskManager2() {
    }

    /**
     * Non-unique tasks always pass; unique ones pass only while their tag is absent from
     * queuedTags.
     */
    private boolean canQueue(Task2 task) {
        if (!task.isUnique()) {
            return true;
        }
        return !queuedTags.contains(task.getTaskTag());
    }

    /** Checks and records the tag as one step so concurrent callers cannot both pass. */
    private synchronized boolean tryQueueTag(Task2 task) {
        if (!canQueue(task)) {
            return false;
        }
        queuedTags.add(task.getTaskTag());
        return true;
    }

    /**
     * Double-checked lazy creation; the field is volatile, so another thread sees a fully built
     * instance.
     */
    public static TaskManager2 getInstance() {
        if (instance == null) {
            synchronized (TaskManager2.class) {
                if (instance == null) {
                    instance = new TaskManager2();
                }
            }
        }
        return instance;
    }

    /**
     * Add task at the end of the queue
     *
     * @param task Task to be added
     * @return true -> If task was queued false -> if task it self was null or was already added
     */
    public boolean addTaskToQueue2(Task2 task) {
        if (task == null) {
            return false;
        }

        // The tag is read before canQueue, so getTaskTag must work even for tasks that end up
        // rejected.
        Logger2.log("Core_TaskManager addTaskToQueue() Trying to add " + task.getTaskTag() + " to the queue");

        if (tryQueueTag(task)) {
            Logger2.log(task.getTaskTag() + " added to queue");

            // The tag is recorded for every queued task, unique or not, and is removed after
            // execution by TaskProcessor.
            // The tag is recorded before the processor can run the task, so removal after
            // execution always finds it.
            TaskProcessor.getInstance().addTask(task);

            return true;
        }

        Logger2.log("Core_TaskManager addTaskToQueue() Task is already queued. Cannot add it to queue. Task : " + task.getTaskTag());
        return false;
    }

    /**
     * Add task to the beginning of the queue. The task will be executed next whenever executor is free.
     * If an executor is currently running a task, this task will be executed after current one completes.
     *
     * @param task Task to be added at the beginning of queue
     * @return true -> If task was added false -> if task it self was null or was already added
     */
    public boolean addTaskToQueueBeginning2(Task2 task) {
        if (task == null) {
            return false;
        }

        Logger2.log("Core_TaskManager addTaskToQueueBeginning() Trying to add " + task.getTaskTag() + " to the queue");
        if (tryQueueTag(task)) {
            Logger2.log("Core_TaskManager addTaskToQueueBeginning() " + task.getTaskTag() + " added to beginning of queue");

            // Goes ahead of waiting tasks but never interrupts the one currently running.
            TaskProcessor.getInstance().addTaskToBeginning(task);
            return true;
        }

        Logger2.log("Core_TaskManager addTaskToQueueBeginning() : Task is already queued. Cannot add it to queue.");
        return false;
    }

    /**
     * Skips both the tag check and the serial queue; jobs run in parallel on the shared pool.
     */
    /** Runs the task at once beside the queue, unless a unique task of its tag is already queued. */
    public boolean startTask(Task2 task) {
        if (task == null || !tryQueueTag(task)) {
            return false;
        }
        TaskProcessor.getInstance().startTask(task);
        return true;
    }

    public void executeInBackground(BackgroundJob job) {
        TaskProcessor.getInstance().executeOnPool(job);
    }

    /**
     * Package-private: called by TaskProcessor once a task with a non-empty tag finishes, letting
     * the same unique tag be queued again.
     */
    synchronized void removeTaskFromList2(String tag) {
        Logger2.log("Core_TaskManager removeTaskFromList() : Removing tag from list: " + tag);
        queuedTags.remove(tag);
    }

    /**
     * Start a task ignoring existing queued tasks.
     *
     * @param task Task to be executed immediately
     * @return true -> If task was added false -> if task it self was null or was already added
     */
    public boolean startTask2(Task2 task) {
        if (task == null) {
            return false;
        }

        Logger2.log("Core_TaskManager startTask() : Try to start task " + task.getTaskTag());
        // Still obeys the uniqueness check, though the task bypasses the serial queue and runs at
        // once.
        if (tryQueueTag(task)) {
            Logger2.log("Core_TaskManager Starting task " + task.getTaskTag());
            TaskProcessor.getInstance().startTask(task);
            return true;
        }

        Logger2.log("Core_TaskManager startTask() : Cannot start task. Task is already in progress or queued. " + task.getTaskTag());
        return false;
    }
}
