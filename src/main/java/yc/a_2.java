package yc;

/** Firebase's deferred handler under its R8 name: told the provider once it is available. */
public interface a_2 {
    void a(Object provider);
}
