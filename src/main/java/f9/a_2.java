package f9;

/** The analytics SDK's integrity check under its R8 name: {@code b} enabled, {@code a} its starter. */
public final class a_2 {
    public static boolean b;
    public static final Starter a = new Starter();

    private a_2() {
    }

    public static final class Starter {
        private boolean started;

        public synchronized void b() {
            started = true;
        }
    }
}
