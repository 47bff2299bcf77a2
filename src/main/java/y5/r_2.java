package y5;

/** media3's media controller under its R8 name: {@code release()} lets go of its session. */
public class r_2 {
    public boolean released;

    public void release() {
        released = true;
    }
}
