package yc;

/** The deferred that is not available yet: a handler registered on it waits with its holder. */
public class c_2 implements b_2 {
    @Override
    public void a(a_2 handler) {
    }
}
