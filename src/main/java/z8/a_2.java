package z8;

/** The analytics SDK's restrictive data filter under its R8 name: {@code b} enabled, {@code a} its starter. */
public final class a_2 {
    public static boolean b;
    public static final Starter a = new Starter();

    private a_2() {
    }

    public static final class Starter {
        private boolean started;

        public synchronized void a() {
            started = true;
        }
    }
}
