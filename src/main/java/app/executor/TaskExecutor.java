package app.executor;

/**
 * Runs background work: executeSerially queues a task behind the ones given before it.
 */
public interface TaskExecutor {
    void executeSerially(Runnable runnable);
}
