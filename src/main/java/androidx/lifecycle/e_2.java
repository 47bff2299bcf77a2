package androidx.lifecycle;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * Lifecycle's DispatchQueue under its R8 name: runnables wait in {@code d} and {@code a()} runs
 * them in order.
 */
public class e_2 {
    public final Queue<Runnable> d = new ArrayDeque<>();

    public void a() {
        Runnable next;
        while ((next = d.poll()) != null) {
            next.run();
        }
    }
}
