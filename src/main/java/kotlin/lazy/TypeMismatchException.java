/*
 * ClassCastException subtype that can be built with or without a detail message.
 */
package kotlin.lazy;

public final class TypeMismatchException extends ClassCastException {
    
    public TypeMismatchException() {
    }
    
    public TypeMismatchException(final String s) {
        super(s);
    }
}
