package app.async;

import java.util.concurrent.Executor;

/** media3's session executor under its R8 name: runs the session's work where it is handed in. */
public final class m3_2 implements Executor {
    private final Object session;
    private final int kind;

    public m3_2(Object session, int kind) {
        this.session = session;
        this.kind = kind;
    }

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
