package q0;

import java.util.concurrent.Executor;

/** camera2 interop's capture request options under their R8 name: {@code d} the camera's executor. */
public class c_2 {
    public final Executor d;

    public c_2(Executor executor) {
        this.d = executor;
    }
}
