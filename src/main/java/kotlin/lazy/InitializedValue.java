/*
 * Lazy value that is already computed. getValue returns the stored value, and toString prints it,
 * giving "null" for null.
 */
package kotlin.lazy;

import java.io.Serializable;

public final class InitializedValue<T> implements LazyValue<T>, Serializable
{
    public final T value;
    
    public InitializedValue(final T value) {
        this.value = value;
    }
    
    @Override
    public final T getValue() {
        return this.value;
    }
    
    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
