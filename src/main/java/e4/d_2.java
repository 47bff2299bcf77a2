package e4;

/** media3's loader task under its R8 name: {@code h} the callback told about it. */
public class d_2 {
    public Callback h;

    /** The loader's callback: {@code b} the task ended without a result, {@code c} it failed. */
    public interface Callback {
        void b(d_2 task);

        void c(d_2 task, java.io.IOException error);
    }
}
