package ee;

/** Firebase Remote Config's "fetch throttled" exception under its R8 name. */
public class d_2 extends Exception {
    public d_2(String message) {
        super(message);
    }
}
