/*
 * NullPointerException subtype that can be built with or without a message.
 */
package kotlin.lazy;

public final class NullValueException extends NullPointerException
{
    public NullValueException() {
    }
    
    public NullValueException(final String s) {
        super(s);
    }
}
