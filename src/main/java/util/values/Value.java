/*
 * Read interface; both implementations here return the same converted value from each method.
 */
package util.values;

public interface Value<T>  {
    T getValue();
    T toValue();
}
