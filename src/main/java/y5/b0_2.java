package y5;

/** A media session step under its R8 name: runs {@code kind} on {@code target}. */
public final class b0_2 implements Runnable {
    private final Object target;
    private final int kind;

    public b0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (target instanceof Runnable) {
            ((Runnable) target).run();
        }
    }
}
