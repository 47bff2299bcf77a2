package jc;

import java.util.concurrent.Executor;

/** Guava's direct executor under its R8 name: runs each task at once on the calling thread. */
public enum d_2 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
