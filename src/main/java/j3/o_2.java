package j3;

/** media3's listener set under its R8 name. */
public final class o_2 {
    private o_2() {
    }

    /** An event sent to each listener. */
    public interface a_2<T> {
        void invoke(T listener);
    }
}
