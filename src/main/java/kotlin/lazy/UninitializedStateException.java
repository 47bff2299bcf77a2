/*
 * Unchecked exception that can be created with or without a message.
 */
package kotlin.lazy;

public final class UninitializedStateException extends RuntimeException
{
    public UninitializedStateException() {
    }
    
    public UninitializedStateException(final String s) {
        super(s);
    }
}
