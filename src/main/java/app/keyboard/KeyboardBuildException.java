package app.keyboard;

/** A keyboard's layout could not be built from its source. */
public class KeyboardBuildException extends Exception {
    public KeyboardBuildException(String message) {
        super(message);
    }
}
