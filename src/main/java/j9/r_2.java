package j9;

/** The analytics SDK's feature manager under its R8 name. */
public final class r_2 {
    private r_2() {
    }

    /** Told whether a feature is enabled. */
    public interface a_2 {
        void i(boolean enabled);
    }
}
