/*
 * Marker subtype of Value shared by ValueList and ValueMap; it adds no methods.
 */
package app.values;

public interface CollectionValue extends Value {
}
