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

    /* The period's seek map and its derived state (o_2 kind 6): the seek map {@code X}, the stream's
       ICY headers {@code P} (a live stream's seek map is unseekable), the duration {@code Y}, whether
       the length is unknown {@code Z}, the data type {@code a0}, whether prepared {@code T}, the
       listener {@code g} told the timeline changed. */
    public p4.d0_2 X;
    public Object P;
    public long Y;
    public boolean Z;
    public int a0;
    public boolean T;
    public Object g;

    /** Prepares once the seek map came: the period is prepared and its callback told. */
    public void A() {
        if (T || X == null) return;
        T = true;
        if (O != null) O.a(this);
    }
}
