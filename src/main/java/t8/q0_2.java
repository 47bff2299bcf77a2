package t8;

/** The analytics SDK's settings under their R8 name: {@code b} whether codeless events are on. */
public final class q0_2 {
    private q0_2() {
    }

    public static boolean b() {
        return false;
    }
}
