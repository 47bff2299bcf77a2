package app.tasks;

import java.util.concurrent.Executor;

/** The camera2 camera under its R8 name: {@code c} its executor; whether its metering repeat is attached. */
public class d0_2 {
    public final Executor c;
    public volatile boolean meteringRepeatingAttached;

    public d0_2(Executor executor) {
        this.c = executor;
    }
}
