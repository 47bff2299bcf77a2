/*
 * Checked exception that carries only a caller-supplied message and no cause.
 */
package exceptions;

public final class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }
}
