package j3;

/** media3's listener set under its R8 name. */
public final class o_2 {
    private o_2() {
    }

    /** An event sent to each listener. */
    public interface a_2<T> {
        void invoke(T listener);
    }

    /** Told once an iteration of events is done, with the flags of the events sent. */
    public interface b_2<T> {
        void c(T listener, g3.o_2 flags);
    }
}
