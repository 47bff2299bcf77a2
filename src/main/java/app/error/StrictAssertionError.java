/*
 * An AssertionError subtype that either leaves the message unset or passes a given message to the
 * superclass.
 */
package app.error;

public final class StrictAssertionError extends AssertionError {

    private static final long serialVersionUID = 1L;

    public StrictAssertionError() {

    }

    public StrictAssertionError(String message) {
        super(message);
    }
}
