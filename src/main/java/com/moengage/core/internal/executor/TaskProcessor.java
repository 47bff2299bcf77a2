/*
 * Runs Task2 work on a cached thread pool in three ways: a serial queue, immediate runs beside it,
 * and plain background jobs. addTask and addTaskToBeginning push onto a deque and start the chain
 * when idle, and each finished task polls the next, so queued tasks run one at a time. After each
 * task its tag is released in TaskManager2 and, if it is not empty, the result goes to weakly held
 * completion listeners.
 */
package com.moengage.core.internal.executor;

import android.text.TextUtils;

import com.moengage.core.manager.logger.Logger2;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.BlockingDeque;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;

public class TaskProcessor {
    private static volatile TaskProcessor instance = null;

    private BlockingDeque<Task2> taskQueue;
    private ArrayList<WeakReference<TaskCompletionListener>> listeners;
    private ExecutorService executor;
    /**
     * Task at the head of the serial chain. Null means idle, which lets startNextIfIdle begin a
     * new chain.
     */
    private Task2 currentTask;
    private final Object listenersLock = new Object();

    private TaskProcessor() {
        executor = Executors.newCachedThreadPool();
        taskQueue = new LinkedBlockingDeque<>();
        listeners = new ArrayList<>();
    }

    /**
     * The finally block frees the tag even when execute throws, so that tag can be queued again.
     * Listeners are told only when execute returns normally. TextUtils.isEmpty also treats null as
     * empty.
     */
    private void executeTask(Task2 task) {
        TaskResult result;
        try {
            result = task.execute();
        } finally {
            if (!TextUtils.isEmpty(task.getTaskTag())) {
                TaskManager2.getInstance().removeTaskFromList2(task.getTaskTag());
            }
        }
        String tag = task.getTaskTag();
        if (!TextUtils.isEmpty(tag)) {
            notifyListeners(tag, result);
        }
    }

    public static TaskProcessor getInstance() {
        if (instance == null) {
            synchronized (TaskProcessor.class) {
                if (instance == null) {
                    instance = new TaskProcessor();
                }
            }
        }
        return instance;
    }


    /**
     * After task completion, notify all the registered listeners about it
     *
     * @param taskTag Tag of the task that has completed.
     * @param result  Result of the task after execution.
     */
    private void notifyListeners(String taskTag, TaskResult result) {
        if (listeners == null) {
            return;
        }
        synchronized (listenersLock) {
            // Cleared references are skipped but stay in the list. Callbacks run on the task's
            // pool thread while the lock is held.
            for (WeakReference<TaskCompletionListener> listener : listeners) {
                TaskCompletionListener target = listener.get();
                if (target != null) target.onTaskCompleted(taskTag, result);
            }
        }
    }

    /**
     * Polling an empty queue sets currentTask to null, which ends the chain. The finally in run
     * calls back here after every task, even a failing one. For example, with A and B queued, A
     * runs, then its thread polls B and submits it.
     */
    private synchronized void executeNextTask() {
        currentTask = taskQueue.poll();
        final Task2 task = currentTask;
        if (task != null) {
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        executeTask(task);
                    } finally {
                        executeNextTask();
                    }
                }
            });
        }
    }

    private synchronized void startNextIfIdle() {
        if (currentTask == null) {
            executeNextTask();
        }
    }

    /**
     * startNextIfIdle runs after the add, so an idle chain picks the new task up.
     */
    public void addTask(Task2 task) {
        if (task != null) {
            taskQueue.add(task);
            startNextIfIdle();
        }
    }


    public void addTaskToBeginning(Task2 task) {
        if (task != null) {
            // addFirst places the task ahead of waiting tasks, not ahead of the one already
            // running.
            taskQueue.addFirst(task);
            startNextIfIdle();
        }
    }

    /**
     * Jobs run straight on the pool with no tag, queue or listeners. An Exception is logged and
     * not rethrown.
     */
    void executeOnPool(final BackgroundJob job) {
        if (job == null) return;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    job.perform();
                } catch (Exception e) {
                    Logger2.error("Core_TaskProcessor run() : ", e);
                }
            }
        });
    }

    /**
     * WeakReference does not override equals, so only the reference returned by addListener is
     * found.
     */
    public void removeListener(WeakReference<TaskCompletionListener> listener) {
        if (listeners != null && listener != null) {
            synchronized (listenersLock) {
                int index = listeners.indexOf(listener);
                if (index != -1) {
                    listeners.remove(index);
                }
            }
        }
    }

    /**
     * Runs at once on the pool, beside the serial chain, and leaves currentTask unchanged.
     */
    public void startTask(final Task2 task) {
        executor.submit(new Runnable() {
            @Override
            public void run() {
                executeTask(task);
            }
        });
    }

    /**
     * The returned reference is the handle removeListener needs. A null listener gives null.
     */
    public WeakReference<TaskCompletionListener> addListener(TaskCompletionListener listener) {
        if (listener == null) return null;
        WeakReference<TaskCompletionListener> ref = new WeakReference<>(listener);
        synchronized (listenersLock) {
            listeners.add(ref);
        }
        return ref;
    }
}
