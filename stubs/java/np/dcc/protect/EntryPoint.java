package np.dcc.protect;

/**
 * Stand-in for the code-protection loader np.dcc.protect.EntryPoint (outside code the repository
 * lacks). The real loader attaches the native bodies of the classes that call it; this one
 * registers nothing, so those bodies stay unbound and a call to one would throw
 * UnsatisfiedLinkError. No such class is handed where a user's tap would reach a native body.
 */
public final class EntryPoint {
    private EntryPoint() {
    }

    /** Would register the native bodies of class number {@code index}; does nothing here. */
    public static void stub(int index) {
    }
}
