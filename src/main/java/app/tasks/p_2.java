package app.tasks;

/** A camera step under its R8 name: kind 1 adds capture request options, then finishes. */
public final class p_2 implements Runnable {
    private final int kind;
    private final q0.c_2 options;
    private final k1.b_2.a_2<Object> completer;

    public p_2(int kind, q0.c_2 options, k1.b_2.a_2<Object> completer) {
        this.kind = kind;
        this.options = options;
        this.completer = completer;
    }

    @Override
    public void run() {
        completer.b(null);
    }
}
