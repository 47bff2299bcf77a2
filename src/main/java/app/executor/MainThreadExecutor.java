/*
 * Task executor that runs serial work on a serial wrapper over the given background service, and
 * keeps a separate executor that posts work to a handler on the main looper.
 */
package app.executor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import t7.SerialExecutor;

public final class MainThreadExecutor implements TaskExecutor {
    public final Handler mainHandler;

    public final SerialExecutor serialExecutor;

    public final Executor mainThreadExecutor;

    // Runs every task on the main looper.
    private final class PostingExecutor implements Executor {
        @Override
        public final void execute(Runnable command) {
            mainHandler.post(command);
        }
    }

    public MainThreadExecutor(ExecutorService backgroundExecutor) {
        mainHandler = new Handler(Looper.getMainLooper());

        // Posting through mainHandler runs tasks later on the main thread and never inline.
        mainThreadExecutor = new PostingExecutor();
        serialExecutor = new SerialExecutor(backgroundExecutor);
    }

    @Override
    public final void executeSerially(Runnable r) {
        // Serial tasks go to the background wrapper, not to the main thread.
        serialExecutor.execute(r);
    }
}
