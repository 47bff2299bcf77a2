package y5;

/** media3's media controller under its R8 name: {@code release()} lets go of its session. */
public class r_2 {
    public boolean released;

    public void release() {
        released = true;
    }

    /** The controller's listener: {@code c} is told of a change. */
    public interface b_2 {
        void c();
    }
}
