package n4;

import java.util.concurrent.Executor;

/** A session's executor under its R8 name: runs on the session's application thread (the main thread). */
public class a_2 implements Executor {
    private final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());

    public a_2(Object session, int kind) {
    }

    @Override
    public void execute(Runnable command) {
        handler.post(command);
    }
}
