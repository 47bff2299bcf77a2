package t0;

/** A library class under its R8 name whose step {@code c()} the merged runnable posts; it holds no state of its own here. */
public class j0_2 {
    public void c() {
    }
}
