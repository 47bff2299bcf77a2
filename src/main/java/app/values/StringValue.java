/*
 * Value variant that exposes its content as text through a single accessor.
 */
package app.values;

public interface StringValue extends Value {
    String text();
}
