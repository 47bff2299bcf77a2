package com.ixtania.myplay.activity.communication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The process-wide pool that runs requests and other work off the main thread. Callers either use
 * the static {@link #execute(Runnable)} or reach it through {@link #getInstance()}; init,
 * initialize and prepare make sure the pool is up before work is handed over.
 */
public final class BackgroundExecutor {

    private static final int POOL_SIZE = 4;
    private static final BackgroundExecutor INSTANCE = new BackgroundExecutor();
    private static ExecutorService pool;

    private BackgroundExecutor() {
    }

    public static BackgroundExecutor getInstance() {
        prepare();
        return INSTANCE;
    }

    public static synchronized void prepare() {
        if (pool == null || pool.isShutdown()) {
            final AtomicInteger count = new AtomicInteger();
            pool = Executors.newFixedThreadPool(POOL_SIZE, new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "background-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });
        }
    }

    public static void init() {
        prepare();
    }

    public static void initialize() {
        prepare();
    }

    public static Future<?> execute(Runnable task) {
        prepare();
        return pool.submit(task);
    }
}
