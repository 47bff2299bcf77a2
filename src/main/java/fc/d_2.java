package fc;

/** A consumer under its R8 name. */
public interface d_2 {
    void accept(Object value);
}
