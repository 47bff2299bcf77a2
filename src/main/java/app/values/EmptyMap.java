/*
 * Provides an empty String-to-Value map with kind() 2. Its entry set is always empty, so
 * AbstractMap's lookups all miss, and readResolve returns the shared Value.EMPTY_MAP on
 * deserialization.
 */
package app.values;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class EmptyMap extends AbstractMap<String, Value> implements ValueMap, Serializable {
    private static final long serialVersionUID = -1461653546889072583L;

    private Object readResolve() {
        return Value.EMPTY_MAP;
    }

    @Override
    public final int kind() {
        return 2;
    }

    @Override
    public final Set<Map.Entry<String, Value>> entrySet() {
        return Collections.emptySet();
    }
}
