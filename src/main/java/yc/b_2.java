package yc;

/** Firebase's Deferred under its R8 name: a provider that may come later; {@code a} registers a handler for it. */
public interface b_2 {
    void a(a_2 handler);
}
