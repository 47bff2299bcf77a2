package q0;

import java.util.concurrent.Executor;

/** camera2 interop's capture request options under their R8 name: {@code d} the camera's executor. */
public class c_2 {
    public final Executor d;

    public c_2(Executor executor) {
        this.d = executor;
    }

    /** Completes [completer] on this executor (o_2 kind 1). */
    public void b(k1.b_2.a_2<Object> completer) {
        d.execute(() -> completer.b(null));
    }
}
