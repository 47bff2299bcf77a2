package ma;

/** The transport runtime's synchronization guard under its R8 name. */
public final class b_2 {
    private b_2() {
    }

    /** Work run inside the guard. */
    public interface a_2 {
        Object execute();
    }
}
