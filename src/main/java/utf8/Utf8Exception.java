package utf8;

/**
 * A string that is no valid UTF-8 byte string (or, in strict mode, a lone surrogate).
 */
public class Utf8Exception extends Exception {
    public Utf8Exception(String message) {
        super(message);
    }
}
