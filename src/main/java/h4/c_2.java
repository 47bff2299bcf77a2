package h4;

import java.util.concurrent.ExecutionException;

/**
 * media3's check of a library callback's answer under its R8 name: once the future is done, a
 * failed answer is logged for the session.
 */
public final class c_2 implements Runnable {
    private final Object session;
    private final jc.k_2 future;
    private final Object controller;
    private final int kind;

    public c_2(Object session, jc.k_2 future, Object controller, int kind) {
        this.session = session;
        this.future = future;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            future.get();
        } catch (InterruptedException | ExecutionException e) {
            android.util.Log.w("MediaLibrarySession", "Library callback " + kind + " failed for " + controller
                    + " on " + session, e);
        }
    }
}
