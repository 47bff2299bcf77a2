package sc;

/** Firebase Auth's invalid-credentials exception under its R8 name. */
public class j_2 extends Exception {
    public j_2(String message) {
        super(message);
    }
}
