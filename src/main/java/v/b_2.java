package v;

/** Takes a result, under its R8 name. */
public interface b_2<T> {
    void c(T result);
}
