/*
 * Contract for a holder whose single method returns its value.
 */
package kotlin.lazy;

public interface LazyValue<T>
{
    T getValue();
}
