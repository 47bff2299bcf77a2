/*
 * Single shared marker object, created once when the class is initialized.
 */
package kotlin.lazy;

public final class UninitializedValue
{
    public static final UninitializedValue INSTANCE;
    
    static {
        INSTANCE = new UninitializedValue();
    }
    
    public UninitializedValue() {
    }
}
