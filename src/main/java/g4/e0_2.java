package g4;

/**
 * media3's progressive media period under its R8 name: {@code e0} set once it is released; {@code k0}
 * and its callback {@code O}, which DeferredAction kind 2 tells to go on loading unless k0 is set.
 */
public class e0_2 {
    public boolean e0;
    public boolean k0;
    public Callback O;

    /** The period's callback: {@code a} asks for loading to go on. */
    public interface Callback {
        void a(e0_2 period);
    }
}
