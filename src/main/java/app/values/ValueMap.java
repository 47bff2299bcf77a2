/*
 * Value that is also a String-keyed map of Values, implemented by EmptyMap.
 */
package app.values;

import java.util.Map;

public interface ValueMap extends CollectionValue, Map<String, Value> {
}
