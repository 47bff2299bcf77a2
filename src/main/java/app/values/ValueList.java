/*
 * Value that is also a java.util.List of Values, implemented by EmptyList.
 */
package app.values;

import java.util.List;

public interface ValueList extends CollectionValue, List<Value> {
}
