/*
 * Empty generic interface with one type parameter and no methods.
 */
package kotlin.lazy;

public interface Marker<R>
{
}
