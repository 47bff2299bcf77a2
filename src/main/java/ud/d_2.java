package ud;

/** A library worker thread under its R8 name: {@code c(flag)} its posted step. */
public class d_2 {
    public void c(boolean flag) {
    }
}
